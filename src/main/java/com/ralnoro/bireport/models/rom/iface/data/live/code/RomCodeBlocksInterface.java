/*
 * Holds an ordered sequence of RomCodeBlock entries, read and replaced as a whole through one list
 * getter and setter.
 */
package com.ralnoro.bireport.models.rom.iface.data.live.code;

import com.ralnoro.bireport.models.rom.data.live.code.RomCodeBlock;

import java.util.List;

/**
 * Sequence of code blocks.
 *
 *
 */
public interface RomCodeBlocksInterface {

    List<RomCodeBlock> getCodeBlockList();

    void setCodeBlockList(final List<RomCodeBlock> codeBlockList);
}
