package com.ralnoro.bireport.models.version.convert82to83;

import com.ralnoro.bireport.models.SASReport;
import com.ralnoro.bireport.models.StackNavigationControl;
import com.ralnoro.bireport.models.Style;
import com.ralnoro.bireport.models.VisualContainer;
import com.ralnoro.bireport.models.VisualElement;
import com.ralnoro.bireport.models.media.MediaScheme;
import com.ralnoro.bireport.models.media.Stylesheet;
import com.ralnoro.bireport.models.version.VersionHistoryUtils;

import java.util.List;
import java.util.Map;

/**
 * Convert the stackNavigationControl style to an element<br>
 *
 */
public class StackNavigationControl82to83 {

	private SASReport report;
	private String startVersion;
	private String finalVersion;

	private StackNavigationControl82to83() {
	}

	private int numberOfConversions = 0;

	/**
	 * Constructor requires report, start, and final versions.
	 * 
	 * @param reportArg
	 * @param startVersionArg
	 * @param finalVersionArg
	 */
	public StackNavigationControl82to83(SASReport reportArg, String startVersionArg, String finalVersionArg) {
		report = reportArg;
		startVersion = startVersionArg;
		finalVersion = finalVersionArg;
	}

	/**
	 * Converts the stacknavigation control style to an element if found and removes
	 * the style.
	 * 
	 */
	public void convertStyleToStackNavigationControlElement() {
		Style style;

		// Only the first media scheme is examined; an empty scheme list would fail here rather
		// than return.
		MediaScheme mediaScheme = report.getMediaSchemes().get(0);
		if (mediaScheme == null) {
			return;
		}
		Stylesheet styleSheet = mediaScheme.getStylesheet();
		if (styleSheet == null) {
			return;
		}

		Map<String, Style> map = styleSheet.getStyles();
		List<String> names = styleSheet.getStyleNames();
		// Styles are removed while iterating over the name list, which relies on getStyleNames
		// returning a list separate from the one removeStyle changes.
		for (String name : names) {
			style = map.get(name);
			String id = findStackNavigationControlSID(style);
			if (id != null) {
				// Found the style element, migrate to the element.
				VisualContainer visualContainer = findVisualContainer(id);
				if (visualContainer != null) {
					String horizontalPosition = style.getProperty("horizontal-position");
					String verticalPosition = style.getProperty("vertical-position");
					String buttonType = style.getProperty("button-type");
					StackNavigationControl stackNavigationControl = new StackNavigationControl();
					stackNavigationControl.setHorizontalPostion(horizontalPosition);
					stackNavigationControl.setVerticalPosition(verticalPosition);
					stackNavigationControl.setButtonType(buttonType);
					visualContainer.setStackNavigationControl(stackNavigationControl);
				}

				// Drop the style (don't preserve it).
				styleSheet.removeStyle(name);
				numberOfConversions++;
			}
		}
		if (numberOfConversions > 0) {
			// The transform is recorded once, and only when at least one style was converted.
			VersionHistoryUtils.addTransform(report, startVersion, finalVersion, "4.1.0", "4.1.2", "StackNavigationControl");
		}
	}

	/**
	 * Find the stackNavigationControl style and return the sid.
	 * 
	 * @param style
	 * @return
	 */
	private static String findStackNavigationControlSID(Style style) {
		if (style == null) {
			return null;
		}
		String name = style.getStyleName();
		if (name != null && name.indexOf(".StackNavigationControl") >= 0) {
			// Found a style that has the stackNavigationControl name in the selector
			int pos = name.indexOf((int) ' ');
			if (pos < 0) {
				return null;
			}
			// The selector is expected to be '.' or '#' followed by the id and a space, so "#vc1
			// .StackNavigationControl" yields "vc1"; a selector without a space yields null.
			String id = name.substring(1, pos);
			return id;
		}
		return null;
	}

	/**
	 * Find a visual container based on its name (sid).
	 * 
	 * @param id
	 * @return
	 */
	private VisualContainer findVisualContainer(String id) {
		List<VisualElement> visualElements = report.getVisualElements().getVisualElementList();
		for (VisualElement el : visualElements) {
			if (el instanceof VisualContainer && id.equals(el.getName())) {
				return (VisualContainer)el;
			}
		}
		return null;
	}
}
