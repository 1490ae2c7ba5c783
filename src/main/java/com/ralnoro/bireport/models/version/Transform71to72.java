package com.ralnoro.bireport.models.version;

import com.ralnoro.bireport.models.SASReport;

/**
 * This class consists of the transforms from 7.1 to 7.2.
 * 
 * 
 */
public class Transform71to72 {

	/**
	 * The main transform from 7.1 to 7.2. The report is left unchanged.
	 * 
	 * @param report the report to transform
	 * @param startVersion the version of the report before the transform
	 * @param finalVersion the version of the report after the transform
	 * @throws ConversionException never thrown here
	 */
	public static void transform(SASReport report, String startVersion, String finalVersion) throws ConversionException {
	}
}
