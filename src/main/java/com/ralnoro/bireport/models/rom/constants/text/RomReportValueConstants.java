/*
 * Holds the string keys for report-level values: the author, report name and description, and the
 * modified and created dates.
 */
package com.ralnoro.bireport.models.rom.constants.text;

public abstract class RomReportValueConstants {
	public static final String AUTHOR = "Author";
	public static final String REPORT_NAME = "ReportName";
	public static final String REPORT_DESCRIPTION = "ReportDescription";
	public static final String REPORT_MODIFIED_DATE = "ReportModifiedDate";
	public static final String REPORT_CREATED_DATE = "ReportCreatedDate";

}
