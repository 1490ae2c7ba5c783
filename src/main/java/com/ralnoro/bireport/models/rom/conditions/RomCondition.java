/*
 * Represents a condition: a list of RomIf branches plus optional condition variables, on top of
 * the fields inherited from RomAbstractConditional. The variables sit in a RomConditionVariables
 * wrapper that is hidden from JSON. JSON sees only the wrapper's list, flattened into a
 * "conditionVariables" array. init creates an empty if list but leaves the wrapper null until
 * variables are set.
 */
package com.ralnoro.bireport.models.rom.conditions;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSubTypes;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.annotation.JsonTypeName;
import com.ralnoro.bireport.models.rom.iface.conditions.RomConditionInterface;

import java.util.ArrayList;
import java.util.List;

@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, include = JsonTypeInfo.As.PROPERTY, property = "@element")
@JsonTypeName("Condition")

public class RomCondition extends RomAbstractConditional implements RomConditionInterface {

  public static final String ElementName="Condition";
  
  @JsonTypeInfo(use = JsonTypeInfo.Id.NAME, include = JsonTypeInfo.As.PROPERTY, property = "@element")
  @JsonSubTypes({  @JsonSubTypes.Type(value = RomIf.class, name = "If") })
  @JsonProperty("ifList")
  private List<RomIf> _ifList;
  
  @JsonIgnore
  private RomConditionVariables conditionVariables;
    
    

  @Override
  @JsonProperty("ifList")
  public List<RomIf> getIfList() {
    return _ifList;
  }

  @Override
  @JsonProperty("ifList")
  public void setIfList(List<RomIf> ifList) {
    this._ifList = ifList;
  }  
  
  @Override
  public void init() {
    super.init();
    if (_ifList == null) {
      _ifList = new ArrayList<RomIf>();
    }
  }
  
  @Override
  @JsonIgnore
  public RomConditionVariables getConditionVariables() {
    return conditionVariables;
  }

  @Override
  @JsonIgnore
  public void setConditionVariables(RomConditionVariables cv) {
    this.conditionVariables = cv;
  }  
  
  @JsonProperty("conditionVariables")  
  public List<RomConditionVariable> getConditionVariableList() {
    // With no wrapper set this returns null rather than an empty list.
    if (conditionVariables != null) {
      return conditionVariables.getConditionVariableList();
    }
    return null;
  }
  
  @JsonProperty("conditionVariables")
  public void setConditionVariableList(List<RomConditionVariable> conditionVariableList) { 
    // Creates the wrapper on first use, so reading JSON works even though init never builds it. An
    // existing wrapper, such as one passed to setConditionVariables, is reused and only its list
    // is replaced.
    if (conditionVariables == null) {
      conditionVariables = new RomConditionVariables(); 
    }
    conditionVariables.setConditionVariableList(conditionVariableList);
  } 
  
}
