/*
 * Gives a table cell its rich text from RomRichTextContainingInterface, plus a RomCellVisuals
 * object that is read and set through its own accessor pair.
 */
package com.ralnoro.bireport.models.rom.iface.table;

import com.ralnoro.bireport.models.rom.iface.text.RomRichTextContainingInterface;
import com.ralnoro.bireport.models.rom.table.RomCellVisuals;

public interface RomCellInterface extends RomRichTextContainingInterface {

    public RomCellVisuals getCellVisuals();

    public void setCellVisuals(RomCellVisuals v);

}
