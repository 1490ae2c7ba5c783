/*
 * Describes a report element that holds a list of item group contents.
 */
package com.ralnoro.bireport.models.rom.iface.data.live;

import com.ralnoro.bireport.models.rom.data.live.RomItemGroupsContentInterface;
import com.ralnoro.bireport.models.rom.iface.RomReportElementInterface;

import java.util.List;

public interface RomItemGroupsInterface
  extends RomReportElementInterface {
  /**
   * Elements are typed by RomItemGroupsContentInterface, so the list takes any implementation of
   * that interface rather than one concrete class.
   */
  public List<RomItemGroupsContentInterface> getItemGroupsContentInterfaceList();

  public void setItemGroupsContentInterfaceList(List<RomItemGroupsContentInterface> itemGroupsContentInterfaceList);

}
