/*
 * Holds the string keys for export settings (paper, orientation, margins, fit, image scaling, page
 * numbers, appendix, contents and cover page, and empty rows and columns), plus the format name
 * "pdf". Each field is a compile-time constant, so dependent classes compile the value in and must
 * be recompiled after a value changes.
 */
package com.ralnoro.bireport.models.rom.constants.export;

public class RomExportPropertiesConstants {

	// ePUB file specific properties
	public static final String paperType = "paperType";
	public static final String paperHeight = "paperHeight";
	public static final String paperWidth = "paperWidth";
	public static final String orientation = "orientation";
	public static final String marginLeft = "marginLeft";
	public static final String marginRight = "marginRight";
	public static final String marginTop = "marginTop";
	public static final String marginBottom = "marginBottom";
	public static final String fitOption = "fitOption";
	
	// ePUB image specific properties
	public static final String scalable = "scalable";

	// ePUB file specific properties
	public static final String showPageNumbers = "showPageNumbers";
	public static final String showAppendix = "showAppendix";
	public static final String tableOfContents = "tableOfContents";
	public static final String showCoverPage = "showCoverPage";
	public static final String coverPageText = "coverPageText";
	public static final String appendixDisplay = "appendixDisplay";

    // PDF Properties
    public static final String showEmptyRowsAndColumns = "showEmptyRowsAndColumns";
    public static final String showPrintedTableOfContents = "showPrintedTableOfContents";

    // PDF format constant
	public static final String PDF = "pdf";
}
