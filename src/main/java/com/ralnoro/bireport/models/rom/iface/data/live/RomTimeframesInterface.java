/*
 * Describes a report element holding a list of timeframes, read and replaced as a whole through
 * one getter and setter.
 */
package com.ralnoro.bireport.models.rom.iface.data.live;

import com.ralnoro.bireport.models.rom.data.live.RomTimeframe;
import com.ralnoro.bireport.models.rom.iface.RomReportElementInterface;

import java.util.List;

public interface RomTimeframesInterface
  extends RomReportElementInterface {
  public List<RomTimeframe> getTimeframes();

  public void setTimeframes(List<RomTimeframe> romTimeframeList);
}
