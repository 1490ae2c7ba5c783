package com.ralnoro.bireport.models.version;

import com.ralnoro.bireport.models.SASReport;
import com.ralnoro.bireport.models.Utils;
import com.ralnoro.bireport.models.version.convert83to75.Converter83to75;

/**
 * Version 8.3 to 7.5 transform
 *
 */
public class Transform83to75 {
	/**
	 * This uses the conversion patterns to look for things to fix.
	 *
	 * @param report The report definition
	 * @throws ConversionException if a problem is encountered
	 */
	public static void transform(SASReport report)
			throws ConversionException {
		// This transform takes no version arguments, so it records nothing through startVersion or
		// finalVersion.
		boolean modified = false;

		// A null report is rejected before conversion starts.
		if (report == null) {
			throw new ConversionException(Utils.getMessage("bireport.models.version.converter.not.report.txt"));
		}

		Converter83to75  converter = new Converter83to75();
		modified = converter.convert(report);
	}

}
