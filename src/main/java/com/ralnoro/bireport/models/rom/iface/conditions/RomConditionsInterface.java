/*
 * A report element that keeps conditions and ranges in two separate lists, one of RomCondition and
 * one of RomRange, each with its own getter and setter.
 */
package com.ralnoro.bireport.models.rom.iface.conditions;

import com.ralnoro.bireport.models.rom.conditions.RomCondition;
import com.ralnoro.bireport.models.rom.conditions.range.RomRange;
import com.ralnoro.bireport.models.rom.iface.RomReportElementInterface;

import java.util.List;

public interface RomConditionsInterface extends RomReportElementInterface {

  public List<RomCondition> getConditionList();

  public void setConditionList(List<RomCondition> list);

  public List<RomRange> getRangeList();

  public void setRangeList(List<RomRange> list);
}
