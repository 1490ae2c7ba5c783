package com.ralnoro.bireport.models.rom.constants;

/**
 * Constants for text templates in a rom object.
 * 
 */
public class RomTextTemplateConstants {

	/**
	 * Lowercase template kind names, compared exactly.
	 */
	public static final String SUMMARY = "summary";
	public static final String DETAIL = "detail";
	public static final String OTHER = "other";
	
}
