package com.ralnoro.bireport.models.rom.constants.interaction;

/**
 * <p>Defines specific values used by the ROM IInteractionElementReference objects.
 */
public class RomInteractionElementReferenceConstants {

	public static final String PURPOSE_SOURCE = "source";
	public static final String PURPOSE_TARGET = "target";
	/**
	 * The purpose used when a reference sets none; it aliases PURPOSE_SOURCE, so both always hold
	 * the same string.
	 */
	public static final String DEFAULT_PURPOSE = PURPOSE_SOURCE;
	
}
