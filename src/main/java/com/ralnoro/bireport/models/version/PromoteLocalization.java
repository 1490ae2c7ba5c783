/*
 * Rebuilds a report's localization and copies old translations into it. The old localization is
 * detached and LocalizeUtils.localize builds a new one. Its first locale then serves as a
 * template. Each old locale, except the report's created locale, gets a renamed clone of that
 * template, filled with its old values matched by target and attribute.
 */
package com.ralnoro.bireport.models.version;

import com.ralnoro.bireport.models.SASReport;
import com.ralnoro.bireport.models.localization.LocString;
import com.ralnoro.bireport.models.localization.Locale;
import com.ralnoro.bireport.models.localization.Localization;
import com.ralnoro.bireport.models.localization.utils.LocalizeUtils;
import com.ralnoro.bireport.models.util.DeepCopyArtifacts;
import com.ralnoro.bireport.models.util.ReportDeepCopyException;

import java.util.TreeMap;

/**
 * Rebuilds the localization of a report from its current content and carries
 * the translated values of the previous localization over to the new locales.
 *
 */
public class PromoteLocalization {
	
	public static boolean promoteLocalization(SASReport report) {
		Localization previousLocalization = report.getLocalization();
		// The old localization is set aside and cleared, so localize starts from nothing while the
		// saved reference keeps the old values readable.
		report.setLocalization(null);
		
		String createdLocale = report.getCreatedLocale();
		LocalizeUtils.localize(report);
		Locale originalLocale = report.getLocalization().getLocaleList().get(0);
		
		for (Locale locale : previousLocalization.getLocaleList()) {
			String previousLocaleName = locale.getLocaleName();
			// The created locale gets no clone; only the other old locales are rebuilt from the
			// template.
			if (createdLocale.equals(previousLocaleName)) {
				continue;
			}
			TreeMap<String, String> map = new TreeMap<String, String>();
			for (LocString translationLocString : locale.getLocStringList()) {
				String target = translationLocString.getTarget();
				String attribute = translationLocString.getAttribute();
				// The key joins target and attribute with an underscore, so target "t1" with
				// attribute "label" gives "t1_label"; a repeated key keeps its last value.
				String index = target + "_" + attribute;
				String value = translationLocString.getValue();
				map.put(index, value);
			}
			try {
				Locale updatedLocale = (Locale)originalLocale.deepElementCopy(new DeepCopyArtifacts(report));
				updatedLocale.setLocaleName(previousLocaleName);
				for (LocString originalLocString : updatedLocale.getLocStringList()) {
					String target = originalLocString.getTarget();
					String attribute = originalLocString.getAttribute();
					String index = target + "_" + attribute;
					String previousValue = map.get(index);
					// Strings with no old value keep the value copied from the template locale.
					if (previousValue != null) {
						originalLocString.setValue(previousValue);
					}
				}
				report.getLocalization().add(updatedLocale);
			} catch (ReportDeepCopyException e) {
				// the locale is skipped if it cannot be copied
			}
		}
		// Always true; a locale whose copy fails is dropped without notice.
		return true;
	}
}
