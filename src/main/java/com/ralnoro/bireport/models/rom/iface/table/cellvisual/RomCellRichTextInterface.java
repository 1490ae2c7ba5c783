/*
 * Empty marker interface, so implementing it adds no methods or constants to a class.
 */
package com.ralnoro.bireport.models.rom.iface.table.cellvisual;

public interface RomCellRichTextInterface {

}
