/*
 * Default attribute values and the JSON class-property key shared by report object model elements.
 */
package com.ralnoro.bireport.models.rom.constants;

public abstract class RomElementConstants {

	public static final String DEFAULT_NAME_ATTRIBUTE = null;
	public static final String DEFAULT_LABEL_ATTRIBUTE = "";
	public static final String CLASS_JSON_PROPERTY = "@element";
	
}
