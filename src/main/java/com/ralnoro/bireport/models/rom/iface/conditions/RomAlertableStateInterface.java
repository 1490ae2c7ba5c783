/*
 * Describes an alertable state as a name, a label and a clause, with an evaluation interval and a
 * hold interval that each have their own strategy and unit strings. The clause is held both as
 * text and as an untyped Object.
 */
package com.ralnoro.bireport.models.rom.iface.conditions;

public interface RomAlertableStateInterface {
  
  public String getName();
  
  public void setName(String name);
  
  public String getLabel();

  public void setLabel(String label);

  /**
   * Each interval comes in a primitive form and an Integer form, and only the Integer getter and
   * setter can carry null for an unset value.
   */
  public int getEvaluationInterval();

  public Integer getEvaluationIntervalAsInteger();

  public void setEvaluationInterval(Integer value);
  
  public void setEvaluationInterval(int value);

  public int getHoldInterval();

  public Integer getHoldIntervalAsInteger();

  public void setHoldInterval(Integer value);
  
  public void setHoldInterval(int value);
  
  public String getClause();
  
  public void setClause(String value);
  
  public Object getClauseObject();
  
  public void setClauseObject(Object value);
  
  public String getEvaluationStrategy();
  
  public void setEvaluationStrategy(String value);
  
  public String getIntervalUnit();
  
  public void setIntervalUnit(String value);
  
  public String getHoldIntervalStrategy();
  
  public void setHoldIntervalStrategy(String value);
  
  public String getHoldIntervalUnit();
  
  public void setHoldIntervalUnit(String value);
}
