/*
 * Carries only a type string and has no supertype and no other members.
 */
package com.ralnoro.bireport.models.rom.iface.table.cellvisual;

public interface RomSparkValueInterface {

    public String getType();

    public void setType(String v);

}
