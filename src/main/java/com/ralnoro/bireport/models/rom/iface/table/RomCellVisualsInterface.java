/*
 * Holds a position string for nested elements and a raw, untyped content list, so callers must
 * cast its entries.
 */
package com.ralnoro.bireport.models.rom.iface.table;

import java.util.List;

public interface RomCellVisualsInterface {

    public String getNestedElementPosition();

    public void setNestedElementPosition(String v);

    public List getContentList();

    public void setContentList(List v);

}
