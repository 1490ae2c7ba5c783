/*
 * Common base for data-bound table cell visuals such as spark lines and cell rich text. It keeps a
 * name, a data string with its RomDataDefinition object, and a response name with its
 * RomBusinessItem object. In each pair only the string goes to JSON, and setting one side never
 * updates the other. The result definition list is not stored here at all but forwarded to a
 * RomResultDefinitionDelegate created with the instance, so reads and writes by name or by object
 * all go to that one delegate.
 */
package com.ralnoro.bireport.models.rom.table.cellvisual;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSubTypes;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.ralnoro.bireport.models.json.TypescriptIgnore;
import com.ralnoro.bireport.models.json.TypescriptReference;
import com.ralnoro.bireport.models.json.TypescriptReferenceList;
import com.ralnoro.bireport.models.rom.RomInternallyReferringInterface;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.data.live.RomBusinessItem;
import com.ralnoro.bireport.models.rom.data.live.RomDataDefinition;
import com.ralnoro.bireport.models.rom.data.live.definition.RomResultDefinition;
import com.ralnoro.bireport.models.rom.delegates.resultDefinitionDelegates.RomResultDefinitionDelegate;
import com.ralnoro.bireport.models.rom.delegates.resultDefinitionDelegates.RomResultDefinitionDelegateInterface;
import com.ralnoro.bireport.models.rom.iface.RomUniquelyNamedElementInterface;
import com.ralnoro.bireport.models.rom.iface.table.cellvisual.RomAbstractDataCellVisualInterface;

import java.util.List;

@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, include = JsonTypeInfo.As.PROPERTY, property = "@element")
@JsonSubTypes(value = { 
    @JsonSubTypes.Type(value = RomSparkLine.class, name = "SparkLine"),
    @JsonSubTypes.Type(value = RomSparkKPI.class, name = "SparkKPI"),
    @JsonSubTypes.Type(value = RomSparkValue.class, name = "SparkValue"), 
    @JsonSubTypes.Type(value = RomCellRichText.class, name = "CellRichText")})
public abstract class RomAbstractDataCellVisual extends RomReportElement implements RomAbstractDataCellVisualInterface, RomCellVisualsContentInterface, RomUniquelyNamedElementInterface, RomInternallyReferringInterface, RomResultDefinitionDelegateInterface {
  
  // Plain JSON property with no default, so it stays null until read or set.
  @JsonProperty
  private String name;
  
  // Excluded from JSON. The resultDefinitionList property is written through getDummy instead,
  // which returns the same delegate list.
  @Override
  @JsonIgnore
  public List<String> getResultDefinitionList() {
    return resultDefinitionDelegate.getResultDefinitionList();
  }
  // Initialized with the object and never reassigned in this class, so the forwarding methods
  // never find it null.
  @JsonIgnore
  private RomResultDefinitionDelegate resultDefinitionDelegate = new RomResultDefinitionDelegate();

  @TypescriptReferenceList(bys="byNames", relation="resultDefinitionList", purpose="Result")
   private List<String> dummyRresultDefinitionList;
   
   @TypescriptReferenceList(bys="byObjects", relation="resultDefinitionList", purpose="Result")
   private List<RomResultDefinition> dummyResultDefinitionObjectList;
   
  // Supplies the JSON value for resultDefinitionList, pairing with setResultDefinitionList, which
  // Jackson uses to read it.
  @TypescriptReferenceList(bys="byNames", relation="resultDefinitionList", purpose="Result")
  @JsonProperty("resultDefinitionList")
  public List<String> getDummy() {
    return resultDefinitionDelegate.getResultDefinitionList();
  }
  
  
  // Hands the names to the delegate; this class keeps no copy of its own.
  @Override
  @TypescriptReferenceList(bys="byNames", relation="resultDefinitionList", purpose="Result")
  @JsonProperty(value="resultDefinitionList")
  public void setResultDefinitionList(List<String> visualElementList) {
    resultDefinitionDelegate.setResultDefinitionList(visualElementList);
  }
  @Override
  @TypescriptReferenceList(bys="byObjects", relation="resultDefinitionList", purpose="Result")
  @JsonIgnore
  public List<RomResultDefinition> getResultDefinitionObjectList() {
    return resultDefinitionDelegate.getResultDefinitionObjectList();
  }
  // Passes object references to the same delegate. It is never serialized, so only the name list
  // appears in JSON.
  @Override
  @TypescriptReferenceList(bys="byObjects", relation="resultDefinitionList", purpose="Result")
  @JsonIgnore
  public void setResultDefinitionObjectList(List<RomResultDefinition> visualElementObjectList) {
    resultDefinitionDelegate.setResultDefinitionObjectList(visualElementObjectList);
  }
  @Override
  @JsonProperty
  public String getName() {
    return name;
  }
  @Override
  @JsonProperty
  public void setName(String name) {
    this.name=name;
  }

  @TypescriptIgnore
  @JsonProperty
  private String data;

  @TypescriptIgnore
  @JsonProperty
  public String getData() {
    return data;
  }

  @TypescriptIgnore
  @Override
  @JsonProperty
  public void setData(String data) {
    this.data = data;
  }

  // Runtime counterpart of data. It is not serialized, so after reading JSON it stays null until
  // setDataObject is called.
  @TypescriptIgnore
  @JsonIgnore
  private RomDataDefinition dataObject;

  @TypescriptIgnore
  @Override
  @JsonIgnore
  public RomDataDefinition getDataObject() {
    return dataObject;
  }

  @TypescriptIgnore
  @Override
  @JsonIgnore
  public void setDataObject(RomDataDefinition dataObject) {
    this.dataObject = dataObject;
  }
  
  // Name form of the response reference, and the string that JSON carries.
  @TypescriptReference(by="byName",relation="response", purpose="Response")
  @JsonProperty
  private String response;

  @TypescriptReference(by="byName",relation="response")
  @JsonProperty
  @Override
  public String getResponse() {
    return response;
  }

  @Override
  @TypescriptReference(by="byName",relation="response")
  @JsonProperty
  public void setResponse(String response) {
    this.response = response;
  }

  // Object form of response. It is not serialized and not derived from the name here, so it must
  // be set separately.
  @TypescriptReference(by="byObject",relation="response", purpose="Response")
  @JsonIgnore
  private RomBusinessItem responseObject;

  @Override
  @TypescriptReference(by="byObject",relation="response")
  @JsonIgnore
  public RomBusinessItem getResponseObject() {
    return this.responseObject;
  }

  @Override
  @TypescriptReference(by="byObject",relation="response")
  @JsonIgnore
  public void setResponseObject(RomBusinessItem response) {
    this.responseObject = response;
  }

  @Override
  public void init() {
    super.init();
  }
}
