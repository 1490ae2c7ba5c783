package com.ralnoro.bireport.models.version;

import com.ralnoro.bireport.models.SASReport;
import com.ralnoro.bireport.models.Utils;
import com.ralnoro.bireport.models.version.convert82to83.Converter82to83;

/**
 * Version 8.2 to 8.3 transform
 *
 */
public class Transform82to83 {
	/**
	 * This uses the conversion patterns to look for things to fix.
	 *
	 * @param report The report definition
	 * @param startVersion The version number of the schema being read
	 * @param finalVersion The version number final state of this report or exported JSON
	 * @throws ConversionException if a problem is encountered
	 */
	public static void transform(SASReport report, String startVersion,
			String finalVersion) throws ConversionException {
		// The modified flag is assigned but not returned or checked.
		boolean modified = false;

		// A null report is rejected before conversion starts.
		if (report == null) {
			throw new ConversionException(Utils.getMessage("bireport.models.version.converter.not.report.txt"));
		}

		Converter82to83  converter = new Converter82to83();
		modified = converter.convert(report, startVersion, finalVersion);
	}

}
