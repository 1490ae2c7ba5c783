/*
 * Describes one data mapping inside a table cell visual. It pairs a source data definition and
 * business item with a target data definition and business item. Each of the four links is held
 * twice: as a name string that Jackson reads and writes, and as a resolved object marked
 * JsonIgnore, so only the names travel in the JSON. Nothing here turns a name into its object. The
 * object setters must be called by other code, and until then the object getters return null.
 */
package com.ralnoro.bireport.models.rom.table.cellvisual;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSubTypes;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.ralnoro.bireport.models.json.TypescriptReference;
import com.ralnoro.bireport.models.rom.RomInternallyReferringInterface;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.data.live.RomBusinessItem;
import com.ralnoro.bireport.models.rom.data.live.RomDataDefinition;
import com.ralnoro.bireport.models.rom.iface.table.cellvisual.RomDataMappingInterface;

@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, include = JsonTypeInfo.As.PROPERTY, property = "@element")
@JsonSubTypes({
	@JsonSubTypes.Type(value=RomDataMapping.class, name="DataMapping")	
})
public class RomDataMapping extends RomReportElement implements RomDataMappingInterface, RomInternallyReferringInterface {
	public static final String ElementName = "DataMapping";

    // The source links form two pairs: sourceData with sourceDataObject, and sourceVariable with
    // sourceVariableObject. TypescriptReference gives both sides of a pair the same relation and
    // purpose, and the by value tells the name side from the object side.
    @TypescriptReference(by="byName", relation="sourceData", purpose="SourceData") 
    @JsonProperty private String sourceData;
	
    @Override
    @TypescriptReference(by="byName", relation="sourceData") 
    @JsonProperty public String getSourceData() { return sourceData; }
	
    @Override
    @TypescriptReference(by="byName", relation="sourceData") 
    @JsonProperty public void setSourceData(String value) {  sourceData = value; }

    // This is set apart from sourceData. Changing the name leaves this object as it was, so a
    // caller that renames the link must also reset or re-resolve the object.
    @TypescriptReference(by="byObject", relation="sourceData", purpose="SourceData") 
    @JsonIgnore private RomDataDefinition sourceDataObject;
    
    @Override
    @TypescriptReference(by="byObject", relation="sourceData") 
    @JsonIgnore public RomDataDefinition getSourceDataObject() { return sourceDataObject; }
    
    @Override
    @TypescriptReference(by="byObject", relation="sourceData") 
    @JsonIgnore public void setSourceDataObject(RomDataDefinition value) {  sourceDataObject = value; }
    
    @TypescriptReference(by="byName", relation="sourceVariable", purpose="SourceVariable") 
    @JsonProperty private String sourceVariable;
	
    @Override
    @TypescriptReference(by="byName", relation="sourceVariable") 
    @JsonProperty public String getSourceVariable() { return sourceVariable; }
	
    @Override
    @TypescriptReference(by="byName", relation="sourceVariable") 
    @JsonProperty public void setSourceVariable(String value) {  sourceVariable = value; }

    // This holds a business item, unlike sourceDataObject, which holds a data definition; the name
    // side has the same split between data and variable.
    @TypescriptReference(by="byObject", relation="sourceVariable", purpose="SourceVariable") 
    @JsonIgnore private RomBusinessItem sourceVariableObject;
    
    @Override
    @TypescriptReference(by="byObject", relation="sourceVariable") 
    @JsonIgnore public RomBusinessItem getSourceVariableObject() { return sourceVariableObject; }
    
    @Override
    @TypescriptReference(by="byObject", relation="sourceVariable") 
    @JsonIgnore public void setSourceVariableObject(RomBusinessItem value) {  sourceVariableObject = value; }
    
    // The target pairs mirror the source pairs field for field, with the same rules for names and
    // objects.
    @TypescriptReference(by="byName", relation="targetData", purpose="TargetData") 
    @JsonProperty private String targetData;
	
    @Override
    @TypescriptReference(by="byName", relation="targetData") 
    @JsonProperty public String getTargetData() { return targetData; }
	
    @Override
    @TypescriptReference(by="byName", relation="targetData") 
    @JsonProperty public void setTargetData(String value) {  targetData = value; }

    @TypescriptReference(by="byObject", relation="targetData", purpose="TargetData") 
    @JsonIgnore private RomDataDefinition targetDataObject;
    
    @Override
    @TypescriptReference(by="byObject", relation="targetData") 
    @JsonIgnore public RomDataDefinition getTargetDataObject() { return targetDataObject; }
    
    @Override
    @TypescriptReference(by="byObject", relation="targetData") 
    @JsonIgnore public void setTargetDataObject(RomDataDefinition value) {  targetDataObject = value; }
    
    @TypescriptReference(by="byName", relation="targetVariable", purpose="TargetVariable") 
    @JsonProperty private String targetVariable;
	
    @Override
    @TypescriptReference(by="byName", relation="targetVariable") 
    @JsonProperty public String getTargetVariable() { return targetVariable; }
	
    @Override
    @TypescriptReference(by="byName", relation="targetVariable") 
    @JsonProperty public void setTargetVariable(String value) {  targetVariable = value; }

    @TypescriptReference(by="byObject", relation="targetVariable", purpose="TargetVariable") 
    @JsonIgnore private RomBusinessItem targetVariableObject;
    
    @Override
    @TypescriptReference(by="byObject", relation="targetVariable") 
    @JsonIgnore public RomBusinessItem getTargetVariableObject() { return targetVariableObject; }
    
    @Override
    @TypescriptReference(by="byObject", relation="targetVariable") 
    @JsonIgnore public void setTargetVariableObject(RomBusinessItem value) {  targetVariableObject = value; }
    
	// This adds nothing to the inherited setup, and the four object links are left as they are.
	@Override
	public void init() {
	    super.init();
	}
}
