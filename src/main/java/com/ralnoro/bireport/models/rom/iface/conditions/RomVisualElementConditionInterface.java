/*
 * Attaches a condition to a visual element. The condition is named by a reference string and also
 * held as a RomAbstractConditionalInterface object. The attachment carries its own parameters,
 * graph usage, alertable states and scopes, along with an attribute map string, hidden and
 * non-visual flags, and the variable it applies to, which is given both as a string and as an
 * object.
 */
package com.ralnoro.bireport.models.rom.iface.conditions;

import com.ralnoro.bireport.models.rom.conditions.RomAlertableStates;
import com.ralnoro.bireport.models.rom.conditions.RomConditionParameters;
import com.ralnoro.bireport.models.rom.conditions.RomConditionScopes;
import com.ralnoro.bireport.models.rom.conditions.RomGraphConditionUsage;
import com.ralnoro.bireport.models.rom.iface.data.RomBusinessItemOrPromptDefinitionInterface;

public interface RomVisualElementConditionInterface {
  
  public String getAttributeMap();
  
  public void setAttributeMap(String value);
  
  public String getReference();
  
  public void setReference(String value);
  
  public RomAbstractConditionalInterface getReferenceObject();
  
  public void setReferenceObject(RomAbstractConditionalInterface referenceObject);
  
  public RomConditionParameters getConditionParameters();
  
  public void setConditionParameters(RomConditionParameters conditionParameters);
  
  public RomGraphConditionUsage getGraphConditionUsage();
  
  public void setGraphConditionUsage(RomGraphConditionUsage graphConditionUsage);
  
  public RomAlertableStates getAlertableStates();
  
  public void setAlertableStates(RomAlertableStates alertableStates);
  
  public RomConditionScopes getConditionScopes();
  
  public void setConditionScopes(RomConditionScopes conditionScopes);
  
  /**
   * Each flag comes in a primitive form and a Boolean form; only the Boolean getter and setter can
   * carry an unset value, and there is no primitive setter.
   */
  public boolean isNonVisual();

  public Boolean isNonVisualAsBoolean();
  
  public void setNonVisual(Boolean nonVisual);
  
  public boolean isHidden();

  public Boolean isHiddenAsBoolean();
  
  public void setHidden(Boolean hidden);
  
  public String getApplyToVariable();
  
  public void setApplyToVariable(String applyToVariable);

  /**
   * Object form of applyToVariable, typed to accept either a business item or a prompt definition.
   */
  public RomBusinessItemOrPromptDefinitionInterface getApplyToVariableObject();
  
  public void setApplyToVariableObject(RomBusinessItemOrPromptDefinitionInterface applyToVariableObject);
}
