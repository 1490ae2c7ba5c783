/*
 * Models a spark KPI cell visual: a gauge type plus three links, to a target business item, to a
 * condition and to an action. Each link is stored as a name, which Jackson writes in the order
 * gaugeType, target, condition, action. It is also stored as an object marked JsonIgnore, which
 * stays null until a caller resolves it through the object setter. The name and the object of a
 * link are separate fields, so renaming a link does not clear its old object.
 */
package com.ralnoro.bireport.models.rom.table.cellvisual;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.annotation.JsonTypeName;
import com.ralnoro.bireport.models.json.TypescriptReference;
import com.ralnoro.bireport.models.rom.RomActionSourceInterface;
import com.ralnoro.bireport.models.rom.RomInternallyReferringInterface;
import com.ralnoro.bireport.models.rom.actions.RomAbstractAction;
import com.ralnoro.bireport.models.rom.data.live.RomBusinessItem;
import com.ralnoro.bireport.models.rom.iface.conditions.RomAbstractConditionalInterface;
import com.ralnoro.bireport.models.rom.iface.table.cellvisual.RomSparkKPIInterface;

@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, include = JsonTypeInfo.As.PROPERTY, property = "@element")
@JsonTypeName(value = "SparkKPI")
@JsonPropertyOrder({
	"gaugeType", "target", "condition", "action"	
})
public class RomSparkKPI extends RomAbstractDataCellVisual implements RomActionSourceInterface, RomSparkKPIInterface, RomInternallyReferringInterface {
	public static final String ElementName = "SparkKPI";
	
    // This is a plain string with no reference tag, and the class does not check its value.
    @JsonProperty private String gaugeType;
	
    @Override
    @JsonProperty public String getGaugeType() { return gaugeType; }
	
    @Override
    @JsonProperty public void setGaugeType(String value) { this.gaugeType = value; }
	
    // Unlike the data mapping fields, these references carry no purpose value, only the relation
    // and whether the side is by name or by object.
    @TypescriptReference(by="byName", relation="target") 
    @JsonProperty private String target;
	
    @Override
    @TypescriptReference(by="byName", relation="target") 
    @JsonProperty public String getTarget() { return target; }
	
    @Override
    @TypescriptReference(by="byName", relation="target") 
    @JsonProperty public void setTarget(String value) {  target = value; }

    @TypescriptReference(by="byObject", relation="target") 
    @JsonIgnore private RomBusinessItem targetObject;
    
    @Override
    @TypescriptReference(by="byObject", relation="target") 
    @JsonIgnore public RomBusinessItem getTargetObject() { return targetObject; }
    
    @Override
    @TypescriptReference(by="byObject", relation="target") 
    @JsonIgnore public void setTargetObject(RomBusinessItem value) {  targetObject = value; }
    
    @TypescriptReference(by="byName", relation="condition") 
    @JsonProperty private String condition;
	
    @Override
    @TypescriptReference(by="byName", relation="condition") 
    @JsonProperty public String getCondition() { return condition; }
	
    @Override
    @TypescriptReference(by="byName", relation="condition") 
    @JsonProperty public void setCondition(String value) {  condition = value; }

    // It is typed by an interface, so any conditional implementation can be attached; the action
    // link uses the abstract action class instead.
    @TypescriptReference(by="byObject", relation="condition") 
    @JsonIgnore private RomAbstractConditionalInterface conditionObject;
    
    @Override
    @TypescriptReference(by="byObject", relation="condition") 
    @JsonIgnore public RomAbstractConditionalInterface getConditionObject() { return conditionObject; }
    
    @Override
    @TypescriptReference(by="byObject", relation="condition") 
    @JsonIgnore public void setConditionObject(RomAbstractConditionalInterface value) {  conditionObject = value; }
    
    @TypescriptReference(by="byName", relation="action") 
    @JsonProperty private String action;
	
    @Override
    @TypescriptReference(by="byName", relation="action") 
    @JsonProperty public String getAction() { return action; }
	
    @Override
    @TypescriptReference(by="byName", relation="action") 
    @JsonProperty public void setAction(String value) {  action = value; }

    // This is the resolved action for the visual. JsonIgnore keeps it out of the JSON, so after a
    // report is read only the name in action is filled.
    @TypescriptReference(by="byObject", relation="action") 
    @JsonIgnore private RomAbstractAction actionObject;
    
    @Override
    @TypescriptReference(by="byObject", relation="action") 
    @JsonIgnore public RomAbstractAction getActionObject() { return actionObject; }
    
   
    @Override
    @TypescriptReference(by="byObject", relation="action") 
    @JsonIgnore public void setActionObject(RomAbstractAction value) {  actionObject = value; }
    
	// This only runs the setup of RomAbstractDataCellVisual, and the links are not resolved here.
	@Override
	public void init() {
	    super.init();
	}
}
