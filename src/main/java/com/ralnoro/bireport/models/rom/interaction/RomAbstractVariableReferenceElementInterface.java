/*
 * Declares read access to the two variable reference lists, plus an init() step.
 */
package com.ralnoro.bireport.models.rom.interaction;

import java.util.List;

public interface RomAbstractVariableReferenceElementInterface {
	List<RomVariableName> getVariableList();
	List<RomObjectReference> getVariableObjectList();
	void init();
}
