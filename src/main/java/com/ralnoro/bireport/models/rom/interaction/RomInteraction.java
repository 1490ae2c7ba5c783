/*
 * Models a named interaction that links to an action and a timeframe. Each link is held both by
 * name, which is serialized, and as a resolved object, which Jackson ignores. It also carries a
 * type, a data stage, a derived flag and a list of element references. Jackson tags it with
 * "@element" set to "Interaction", and properties are written in a declared order. Only init()
 * gives the reference list a default, and the other fields stay null until set.
 */
package com.ralnoro.bireport.models.rom.interaction;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.annotation.JsonTypeName;
import com.ralnoro.bireport.models.json.TypescriptReference;
import com.ralnoro.bireport.models.rom.RomActionSourceInterface;
import com.ralnoro.bireport.models.rom.RomInternallyReferringInterface;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.actions.RomAbstractAction;
import com.ralnoro.bireport.models.rom.data.live.RomTimeframe;
import com.ralnoro.bireport.models.rom.iface.RomUniquelyNamedElementInterface;
import com.ralnoro.bireport.models.rom.iface.interaction.RomInteractionInterface;

import java.util.ArrayList;
import java.util.List;

@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, include = JsonTypeInfo.As.PROPERTY, property = "@element")
@JsonTypeName(RomInteraction.ElementName)
@JsonPropertyOrder({"name","type","derived","action","dataState","timeframe","elementReferenceList"})
public class RomInteraction extends RomReportElement 
							implements RomInteractionInterface, RomActionSourceInterface,
							RomUniquelyNamedElementInterface,
							RomInternallyReferringInterface {
	public static final String ElementName = "Interaction";
	// This list is serialized as "elementReferenceList" rather than under the field name, and it
	// stays null until init() or the setter supplies a list.
	@JsonProperty("elementReferenceList")
	private List<RomInteractionElementReference> interactionElementReferenceList = null;
	@JsonProperty
	private String type = null;
	@JsonProperty
	private String name = null;
	@JsonProperty
	private String dataStage = null;
	// The flag is boxed so JSON can leave it absent. isDerived() returns it through the inherited
	// coerce helper, while isDerivedAsBoolean() returns the raw value, null included.
	@JsonProperty("derived")
	private Boolean derived;

	@Override
	@JsonIgnore
	public boolean isDerived() { return coerce(derived); }
	@Override
	@JsonProperty("derived")
	public Boolean isDerivedAsBoolean() { return derived; }
	@Override
	@JsonProperty("derived")
	public void setDerived(Boolean derived) { this.derived = derived; }

	@Override
	@JsonProperty("elementReferenceList")
	public List<RomInteractionElementReference> getInteractionElementReferenceList() {
		return interactionElementReferenceList;
	}
	@Override
	@JsonProperty("elementReferenceList")
	public void setInteractionElementReferenceList(
			List<RomInteractionElementReference> interactionElementReferenceList) {
		this.interactionElementReferenceList = interactionElementReferenceList;
	}
	@Override
	@JsonProperty
	public String getType() {
		return type;
	}
	@Override
	@JsonProperty
	public void setType(String type) {
		this.type = type;
	}
	// Only the action name reaches JSON. After reading JSON the object is null until
	// setActionObject is called, and setting either one leaves the other unchanged.
	@TypescriptReference(by="byObject", relation="action",purpose="Action")
	@JsonIgnore
	private RomAbstractAction actionObject = null;
	@TypescriptReference(by="byName", relation="action",purpose="Action")
	@JsonProperty
	private String action = null;
	// The timeframe uses the same name/object split as the action: only the name is serialized,
	// and this class never keeps the two in step.
	@TypescriptReference(by="byName", relation="timeframe")
	@JsonProperty
	private String timeframe;
	@TypescriptReference(by="byObject", relation="timeframe")
	@JsonIgnore
	private RomTimeframe timeframeObject;

	@Override
	@TypescriptReference(by="byObject", relation="action",purpose="Action")
	@JsonIgnore
	public RomAbstractAction getActionObject() {
		return actionObject;
	}
	
	@Override
	@TypescriptReference(by="byObject", relation="action",purpose="Action")
	@JsonIgnore
	public void setActionObject(RomAbstractAction actionObject) {
		this.actionObject = actionObject;
	}

	@Override
	@TypescriptReference(by="byName", relation="action",purpose="Action")
	@JsonProperty
	public String getAction() {
		return action;
	}
	
	@Override
	@TypescriptReference(by="byName", relation="action",purpose="Action")
	@JsonProperty
	public void setAction(String action) {
		this.action = action;
	}
	
	@Override
	public void init() {
		super.init();
		if(interactionElementReferenceList==null)
			interactionElementReferenceList = new ArrayList<RomInteractionElementReference>();
	}
	@Override
	@JsonProperty
	public String getName() {
		return name;
	}
	@Override
	@JsonProperty
	public void setName(String name) {
		this.name = name;
	}

	@Override
	@TypescriptReference(by="byName", relation="timeframe")
	@JsonProperty
	public String getTimeframe() {
		return timeframe;
	}
	@Override
	@TypescriptReference(by="byName", relation="timeframe")
	@JsonProperty
	public void setTimeframe(String timeframe) {
		this.timeframe = timeframe;
	}
	@Override
	@TypescriptReference(by = "byObject", relation = "timeframe")
	@JsonIgnore
	public RomTimeframe getTimeframeObject() {
		return timeframeObject;
	}
	@Override
	@TypescriptReference(by = "byObject", relation = "timeframe")
	@JsonIgnore
	public void setTimeframeObject(RomTimeframe timeframeObject) {
		this.timeframeObject = timeframeObject;
	}

	@Override
	@JsonProperty
	public String getDataStage() {
		return dataStage;
	}
	@Override
	@JsonProperty
	public void setDataStage(String dataStage) {
		this.dataStage = dataStage;
	}
}
