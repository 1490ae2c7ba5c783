/*
 * Holds the fallback value Unknown for a report's application name.
 */
package com.ralnoro.bireport.models.rom.constants;

public abstract class RomSASReportConstants {

	public static final String SASREPORT_UNKNOWN_APPLICATION = "Unknown";
	
}
