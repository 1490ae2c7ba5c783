/*
 * Pairs a variable reference with an optional level reference, both typed as
 * RomPromptValueReferenceInterface. JsonIgnoreType makes Jackson skip properties of this type, so
 * it lives only in memory and is not part of the JSON form. The three constructors cover no
 * references, a variable only, and a variable with a level; any reference not supplied is null.
 */
package com.ralnoro.bireport.models.rom.interaction;

import com.fasterxml.jackson.annotation.JsonIgnoreType;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.iface.data.RomPromptValueReferenceInterface;
import com.ralnoro.bireport.models.rom.iface.interaction.RomObjectReferenceInterface;

/**
 * A reference to a variable object and a level object.
 */
@JsonIgnoreType
public class RomObjectReference extends RomReportElement implements RomObjectReferenceInterface {

	/*
	 * ================================================================================ INSTANCE DATA
	 * ================================================================================
	 */

	private RomPromptValueReferenceInterface variableObject;
	/**
	 * Null whenever the object was built with the no-argument or one-argument constructor and
	 * setLevelObject was not called.
	 */
	private RomPromptValueReferenceInterface levelObject;

	/*
	 * ================================================================================ GETTERS AND SETTERS
	 * ================================================================================
	 */

	public RomPromptValueReferenceInterface getVariableObject() {
		return variableObject;
	}

	public RomPromptValueReferenceInterface getLevelObject() {
		return levelObject;
	}

	/**
	 * No validation; null is accepted and replaces the current reference.
	 */
	public void setVariableObject(RomPromptValueReferenceInterface variableObject) {
		this.variableObject = variableObject;
	}

	public void setLevelObject(RomPromptValueReferenceInterface levelObject) {
		this.levelObject = levelObject;
	}

	/*
	 * ================================================================================ CONSTRUCTORS
	 * ================================================================================
	 */

	public RomObjectReference() {
		// Explicit nulls, the same as the field defaults.
		variableObject = null;
		levelObject = null;
	}

	public RomObjectReference(RomPromptValueReferenceInterface variableObject) {
		// Variable-only form; the level stays null until setLevelObject is called.
		this.variableObject = variableObject;
		levelObject = null;
	}

	public RomObjectReference(
			RomPromptValueReferenceInterface variableObject,
			RomPromptValueReferenceInterface levelObject
	) {
		// Both arguments are stored as given, including null.
		this.variableObject = variableObject;
		this.levelObject = levelObject;
	}

}
