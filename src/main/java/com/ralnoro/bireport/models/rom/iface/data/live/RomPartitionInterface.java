/*
 * Describes a partition by two strings, a purpose and a value, each with a getter and setter.
 */
package com.ralnoro.bireport.models.rom.iface.data.live;

public interface RomPartitionInterface {

  public String getPurpose();

  public void setPurpose(String purpose);

  public String getValue();

  public void setValue(String value);
}
