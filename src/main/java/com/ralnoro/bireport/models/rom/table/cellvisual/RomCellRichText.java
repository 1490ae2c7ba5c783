/*
 * Concrete cell visual written to and read from JSON under the "@element" name CellRichText. It
 * adds no state of its own, and its init only runs the inherited set-up from
 * RomAbstractDataCellVisual.
 */
package com.ralnoro.bireport.models.rom.table.cellvisual;

import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.annotation.JsonTypeName;
import com.ralnoro.bireport.models.rom.iface.table.cellvisual.RomCellRichTextInterface;

@JsonTypeInfo(
    use = JsonTypeInfo.Id.NAME,
    include = JsonTypeInfo.As.PROPERTY,
    property = "@element"
)
@JsonTypeName("CellRichText")
public class RomCellRichText extends RomAbstractDataCellVisual implements RomCellRichTextInterface {
  public final static String ElementName = "CellRichText";
  @Override
  public void init() {
    super.init();
  }

}
