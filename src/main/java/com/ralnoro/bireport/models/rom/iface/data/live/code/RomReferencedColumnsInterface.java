/*
 * Wraps a list of RomReferencedColumn entries so the referenced-column group can be read or
 * replaced together.
 */
package com.ralnoro.bireport.models.rom.iface.data.live.code;

import com.ralnoro.bireport.models.rom.data.live.code.RomReferencedColumn;

import java.util.List;

public interface RomReferencedColumnsInterface {

    List<RomReferencedColumn> getReferencedColumnList();

    void setReferencedColumnList(final List<RomReferencedColumn> referencedColumnList);
}
