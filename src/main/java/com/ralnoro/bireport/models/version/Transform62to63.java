package com.ralnoro.bireport.models.version;

import com.ralnoro.bireport.models.SASReport;
import com.ralnoro.bireport.models.Style;
import com.ralnoro.bireport.models.Utils;
import com.ralnoro.bireport.models.media.MediaScheme;
import com.ralnoro.bireport.models.media.MediaSchemes;
import com.ralnoro.bireport.models.media.Stylesheet;

import java.util.List;
import java.util.Map;

/**
 * This class consists of the transforms from 6.2 to 6.3.
 * 
 *
 */
public class Transform62to63 {

	/**
	 * The main transform from 6.2 to 6.3.
	 * 
	 * @param report the report to transform
	 * @param startVersion the version of the report before the transform
	 * @param finalVersion the version of the report after the transform
	 * @throws ConversionException if there is no report
	 */
	public static void transform(SASReport report, String startVersion, String finalVersion) throws ConversionException {
		// error check first.
		if (report == null) {
			throw new ConversionException(Utils.getMessage("bireport.models.version.converter.not.report.txt"));
		}
		
		thickenZeroThicknessLines(report, startVersion, finalVersion);
	}
	
	/**
	 * In all graph styles, set all line thicknesses of zero magnitude to 1px. 
	 * 
	 * @param report the report to transform
	 * @param startVersion the version of the report before the transform
	 * @param finalVersion the version of the report after the transform
	 */
	private static void thickenZeroThicknessLines(SASReport report, String startVersion, String finalVersion) {
		MediaSchemes mediaSchemes = report.getMediaSchemes();
		if (mediaSchemes == null) return;
		List<MediaScheme> schemes = mediaSchemes.getMediaSchemeList();
		for (MediaScheme scheme : schemes) {
			Stylesheet sheet = scheme.getStylesheet();
			if (sheet == null) continue;
			Map<String,Style> map = sheet.getStyles();
			List<String> names = sheet.getStyleNames();
			for (String name : names) {
				Style style = map.get(name);
				if (style == null || !isGraphStyle(style)) continue;
				String value = style.getProperty("line-thickness");
				// Only the exact value "0px" is changed; other zero spellings stay as they are.
				if (value == null || !"0px".equals(value)) continue;
				style.putProperty("line-thickness", "1px");
				// A transform entry is added for each style changed, not once per report.
				VersionHistoryUtils.addTransform(report, startVersion, finalVersion, 
						"3.1.0", "3.1.1", "ChangedLineThickness");
			}
		}
	}
	

	/**
	 * Determine if the style provided is a graph data style.
	 * 
	 * @param style a style
	 * @return true if the style is a graph data style
	 */
	private static boolean isGraphStyle(Style style) {
		String name = style.getStyleName();
		// Matching is by substring and is case sensitive.
		return name.indexOf("GraphDataStyle") >= 0;
	}
}
