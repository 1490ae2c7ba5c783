/*
 * Classifies a report from its created application name and its history serialized as XML text,
 * returning a new object whose source and version fields start as unknown and production. The name
 * decides the source; the history text refines the Explorer case and alone decides the version.
 */
package com.ralnoro.bireport.models.version.convert82to83;

import com.ralnoro.bireport.models.SASReport;
import com.ralnoro.bireport.models.history.History;
import com.ralnoro.bireport.models.util.ReportLogger;
import com.ralnoro.bireport.models.xml.XML;

/**
 * Determine source of report from its created application name and history.
 * Possibilities:<br>
 * 1) E2R OR R2R<br>
 * 2) E2R internal<br>
 * 3) R2R<br>
 * 4) from scratch<br>
 *
 *
 */
public class PromotionInputType {

	ReportLogger reportLogger = new ReportLogger(this.getClass().getName());


	public static final String SOURCE_UNKNOWN = "unknown";
	public static final String SOURCE_E2R_OR_R2R = "e2r or r2r";
	public static final String SOURCE_E2R_INTERNAL = "e2r internal";
	public static final String SOURCE_R2R = "r2r";
	public static final String SOURCE_FROM_SCRATCH = "from scratch";

	public static final String VERSION_PRODUCTION = "production";
	public static final String VERSION_FIXUP = "fixup";

	/**
	 * Stays unknown when the created application name is null or contains none of the checked
	 * phrases.
	 */
	public String source = SOURCE_UNKNOWN;
	public String version = VERSION_PRODUCTION;

	/**
	 * Determine promotion input type (source and version).
	 * @param report - the report.
	 * @return promotion input type
	 */
	public static PromotionInputType findPromotionInputType(SASReport report) {
		PromotionInputType retval = new PromotionInputType();

		String createdApplication = report.getCreatedApplicationName();
		History history = report.getHistory();
		String historyStr = null;
		if (history != null) {
			historyStr = XML.getXMLAsString(history);
		}

		// Order matters: the Explorer and Designer names also contain "Visual Analytics", so they
		// must be tested before the general phrase, or they would be classed as from scratch.
		if (createdApplication != null) {
			if (createdApplication.contains("Visual Analytics Explorer")) {
				// Explorer reports are e2r or r2r only when the history text contains a Versions
				// element; with no history or no such element, they count as e2r internal.
				if (historyStr != null && historyStr.contains("<Versions")) {
					retval.source = SOURCE_E2R_OR_R2R;
				} else {
					retval.source = SOURCE_E2R_INTERNAL;
				}
			} else if (createdApplication.contains("Visual Analytics Designer")) {
				retval.source = SOURCE_R2R;
			} else if (createdApplication.contains("Visual Analytics")) {
				retval.source = SOURCE_FROM_SCRATCH;
			}
		}

		boolean foundVersion = false;
		// Both substrings must appear. Example: history text containing "3.2.6_to_4.1.0_" and
		// "Fixup" gives version fixup; missing either leaves version production.
		if (historyStr != null && historyStr.contains("3.2.6_to_4.1.0_") && historyStr.contains("Fixup")) {
			retval.version = VERSION_FIXUP;
			foundVersion = true;
		}

		
		return retval;
	}

}
