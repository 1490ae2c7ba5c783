/*
 * Holds two references typed by RomPromptValueReferenceInterface, a variable object and a level
 * object, each with its own getter and setter and set independently of the other.
 */
package com.ralnoro.bireport.models.rom.iface.interaction;

import com.ralnoro.bireport.models.rom.iface.data.RomPromptValueReferenceInterface;

public interface RomObjectReferenceInterface {
	public RomPromptValueReferenceInterface getVariableObject() ;
	public RomPromptValueReferenceInterface getLevelObject() ;
	public void setVariableObject(RomPromptValueReferenceInterface variableObject) ;
	public void setLevelObject(RomPromptValueReferenceInterface levelObject) ;
}
