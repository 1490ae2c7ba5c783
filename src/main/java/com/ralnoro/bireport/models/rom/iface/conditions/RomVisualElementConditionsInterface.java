/*
 * Holds condition attachments as one list of RomVisualElementCondition, which the accessors get
 * and set as a whole.
 */
package com.ralnoro.bireport.models.rom.iface.conditions;

import com.ralnoro.bireport.models.rom.conditions.RomVisualElementCondition;

import java.util.List;

public interface RomVisualElementConditionsInterface {

  public List<RomVisualElementCondition> getConditionList();

  public void setConditionList(List<RomVisualElementCondition> list);
}
