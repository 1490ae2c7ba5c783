/*
 * Describes a report element for a timeframe, made of a name, a label and a temporal data item
 * held both as a string and as a RomDataItem object.
 */
package com.ralnoro.bireport.models.rom.iface.data.live;

import com.ralnoro.bireport.models.rom.data.live.RomDataItem;
import com.ralnoro.bireport.models.rom.iface.RomReportElementInterface;

public interface RomTimeframeInterface
  extends RomReportElementInterface {

  public String getName();

  public void setName(String name);

  /**
   * The string and the object form below are separate properties; through this interface, setting
   * one does not set the other.
   */
  public String getTemporalDataItem();

  public void setTemporalDataItem(String temporalDataItem);

  public RomDataItem getRomDataItem();

  public void setRomDataItem(RomDataItem romDataItem);

  public String getLabel();

  public void setLabel(String label);
}
