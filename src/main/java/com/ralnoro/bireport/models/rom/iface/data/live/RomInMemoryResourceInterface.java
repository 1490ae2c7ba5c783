/*
 * Describes an in-memory resource by a resource name and a label, each a string with a getter and
 * setter.
 */
package com.ralnoro.bireport.models.rom.iface.data.live;

public interface RomInMemoryResourceInterface {
  public String getResourceName();

  public void setResourceName(String resourceName);

  public String getLabel();

  public void setLabel(String label);
}
