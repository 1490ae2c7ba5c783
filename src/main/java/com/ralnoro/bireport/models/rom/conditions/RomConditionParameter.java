/*
 * Ties a variable name to a parameter, to a data definition and to a list of result definitions.
 * Each reference is held as a name that JSON carries (parameter, data, resultDefinitionList) and
 * as a resolved object kept out of JSON (parameterObject, dataObject, the result-definition object
 * list). The result-definition lists are not fields of this class; they live in a
 * RomResultDefinitionDelegate and the four accessors forward to it. Setting a name never changes
 * its object, or the other way round, so callers must keep the two forms in step.
 */
package com.ralnoro.bireport.models.rom.conditions;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSubTypes;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.ralnoro.bireport.models.json.TypescriptCustom;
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
import com.ralnoro.bireport.models.rom.iface.conditions.RomConditionParameterInterface;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import java.util.List;

@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, include = JsonTypeInfo.As.PROPERTY, property = "@element")
@JsonSubTypes({ @JsonSubTypes.Type(value = RomConditionParameter.class, name = "ConditionParameter")})

@TypescriptCustom(noSetter = "parameter", noGetter = "parameter", noDeepCopy = "parameter")
@SuppressFBWarnings({  "SE_BAD_FIELD" })
public class RomConditionParameter extends RomReportElement implements RomConditionParameterInterface, RomInternallyReferringInterface,
    RomResultDefinitionDelegateInterface {

  public static final String ElementName="ConditionParameter";

  // Non-null from construction onward, because it is set here and has no setter. The
  // result-definition accessors therefore work even while Jackson is still filling the object.
  @JsonIgnore
  private RomResultDefinitionDelegate resultDefinitionDelegate = new RomResultDefinitionDelegate();

  // TypeScript code generation for navigating between RomObjects
  // Note: These fields have the same name as their actual implementation, except that the name begins with "dummy"
  @TypescriptReferenceList(bys = "byNames", relation = "resultDefinitionList", purpose = "Result")
  private List<String> dummyResultDefinitionList;

  @TypescriptReferenceList(bys = "byObjects", relation = "resultDefinitionList", purpose = "Result")
  private List<RomResultDefinition> dummyResultDefinitionObjectList;

  // Plain string with no object counterpart, unlike parameter and data.
  @JsonProperty
  private String variable;

  @TypescriptReference(by = "byName", relation = "parameter", purpose = "Parameter")
  @JsonProperty
  private String parameter;

  @TypescriptReference(by = "byObject", relation = "parameter", purpose = "Parameter")
  @JsonIgnore
  private RomBusinessItem parameterObject;

  // Both forms of data are hidden from the TypeScript generator, yet this string still goes to
  // JSON as "data".
  @TypescriptIgnore
  @JsonProperty
  private String data;

  @TypescriptIgnore
  @JsonIgnore
  private RomDataDefinition dataObject;

  @Override
  @TypescriptReferenceList(bys = "byNames", relation = "resultDefinitionList")
  @JsonProperty("resultDefinitionList")
  public List<String> getResultDefinitionList() {
    return resultDefinitionDelegate.getResultDefinitionList();
  }

  @Override
  @TypescriptReferenceList(bys = "byNames", relation = "resultDefinitionList")
  @JsonProperty("resultDefinitionList")
  public void setResultDefinitionList(List<String> resultDefinitionList) {
    resultDefinitionDelegate.setResultDefinitionList(resultDefinitionList);
  }

  @Override
  @TypescriptReferenceList(bys = "byObjects", relation = "resultDefinitionList")
  @JsonIgnore
  public List<RomResultDefinition> getResultDefinitionObjectList() {
    return resultDefinitionDelegate.getResultDefinitionObjectList();
  }

  @Override
  @TypescriptReferenceList(bys = "byObjects", relation = "resultDefinitionList")
  @JsonIgnore
  public void setResultDefinitionObjectList(List<RomResultDefinition> resultDefinitionObjectList) {
    resultDefinitionDelegate.setResultDefinitionObjectList(resultDefinitionObjectList);
  }


  @Override
  @JsonProperty
  public String getVariable() {
    return variable;
  }

  @Override
  @JsonProperty
  public void setVariable(String variable) {
    this.variable = variable;
  }
  @Override
  @TypescriptReference(by = "byName", relation = "parameter")
  @JsonProperty
  public String getParameter() {
    return parameter;
  }
  @Override
  @TypescriptReference(by = "byName", relation = "parameter")
  @JsonProperty
  public void setParameter(String parameter) {
    this.parameter = parameter;
  }

  @TypescriptReference(by = "byObject", relation = "parameter")
  @JsonIgnore
  public RomBusinessItem getParameterObject() {
    return this.parameterObject;
  }

  @TypescriptReference(by = "byObject", relation = "parameter")
  @JsonIgnore
  public void setParameterObject(RomBusinessItem parameterObject) {
    this.parameterObject = parameterObject;
  }


  @Override
  @TypescriptIgnore
  @JsonProperty
  public String getData() {
    return data;
  }

  @Override
  @TypescriptIgnore
  @JsonProperty
  public void setData(String data) {
    this.data = data;
  }

  @Override
  @TypescriptIgnore
  @JsonIgnore
  public RomDataDefinition getDataObject() {
    return dataObject;
  }

  @Override
  @TypescriptIgnore
  @JsonIgnore
  public void setDataObject(RomDataDefinition dataObject) {
    this.dataObject = dataObject;
  }

  @Override
  public void init() {
    super.init();
  }

}
