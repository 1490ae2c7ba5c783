package com.ralnoro.bireport.models.rom.iface.data.result;

import com.ralnoro.bireport.models.rom.data.result.RomAbstractRelationalVariable;

import java.util.List;

/**
 * Interface with all the methods for the RomVariables object
 *
 */
public interface RomVariablesInterface {
	/**
	 * The list is typed to the abstract relational variable, so it can hold any of its subtypes.
	 */
	public List<RomAbstractRelationalVariable> getVariableList();
	public void setVariableList(List<RomAbstractRelationalVariable> variableList);
}
