/*
 * Describes a resource by a table type and a resource location, each a string with a getter and
 * setter.
 */
package com.ralnoro.bireport.models.rom.iface.data.live;

public interface RomResourceInterface {
  public String getTableType();

  public void setTableType(String tableType);

  public String getResourceLocation();

  public void setResourceLocation(String resourceLocation);
}
