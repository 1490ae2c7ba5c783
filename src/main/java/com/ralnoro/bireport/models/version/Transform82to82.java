package com.ralnoro.bireport.models.version;

import com.ralnoro.bireport.models.SASReport;
import com.ralnoro.bireport.models.Utils;
import com.ralnoro.bireport.models.version.convert82to82.Converter82to82;

public class Transform82to82 {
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
		// The result of convert is kept here but never used, so callers cannot tell whether
		// anything changed.
		boolean modified = false;

		// A null report is rejected before the converter runs.
		if (report == null) {
			throw new ConversionException(Utils.getMessage("bireport.models.version.converter.not.report.txt"));
		}

		Converter82to82  converter = new Converter82to82();
		modified = converter.convert(report, startVersion, finalVersion);
	}

}
