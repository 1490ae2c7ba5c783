/*
 * Declares the label, name and tooltip accessors that report actions share, on top of the
 * report-element contract it extends.
 */
package com.ralnoro.bireport.models.rom.iface.actions;

import com.ralnoro.bireport.models.rom.iface.RomReportElementInterface;

public interface RomAbstractActionInterface extends RomReportElementInterface {
  
  public String getLabel();
  
  public void setLabel(String label);
  
  public String getName();
  
  public void setName(String name);

  public String getTooltip();
  
  public void setTooltip(String tooltip);
}
