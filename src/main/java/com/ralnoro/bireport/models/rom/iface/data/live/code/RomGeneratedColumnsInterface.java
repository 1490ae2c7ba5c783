/*
 * Wraps a list of RomGeneratedColumn entries so the group can be read or replaced as a whole.
 */
package com.ralnoro.bireport.models.rom.iface.data.live.code;

import com.ralnoro.bireport.models.rom.data.live.code.RomGeneratedColumn;

import java.util.List;

public interface RomGeneratedColumnsInterface {

    List<RomGeneratedColumn> getGeneratedColumnList();

    void setGeneratedColumnList(final List<RomGeneratedColumn> generatedColumnList);
}
