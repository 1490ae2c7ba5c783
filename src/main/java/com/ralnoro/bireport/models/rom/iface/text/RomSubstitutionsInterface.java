/*
 * Declares a container holding a list of substitutions, read and replaced as one list.
 */
package com.ralnoro.bireport.models.rom.iface.text;

import com.ralnoro.bireport.models.rom.text.RomSubstitution;

import java.util.List;

public interface RomSubstitutionsInterface {
	List<RomSubstitution> getSubstitutionList();
	void setSubstitutionList(List<RomSubstitution> list);
}
