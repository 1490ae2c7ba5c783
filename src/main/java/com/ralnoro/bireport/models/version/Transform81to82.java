package com.ralnoro.bireport.models.version;

import com.ralnoro.bireport.models.SASReport;
import com.ralnoro.bireport.models.Utils;
import com.ralnoro.bireport.models.version.convert81to82.Converter81to82;

public class Transform81to82 {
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
		// The converter's return value is stored but never read, so this method gives no sign of
		// whether the report changed.
		boolean modified = false;

		// A null report is rejected with a ConversionException before any converter is created.
		if (report == null) {
			throw new ConversionException(Utils.getMessage("bireport.models.version.converter.not.report.txt"));
		}

		Converter81to82  converter = new Converter81to82();
		modified = converter.convert(report, startVersion, finalVersion);
	}

}
