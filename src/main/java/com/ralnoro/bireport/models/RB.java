/*
 * Static methods that look up strings from the "Resources" bundle by forwarding to one shared
 * instance built when the class loads. The overloads with a Locale pass it on to the lookup, and
 * the others pass none.
 */
package com.ralnoro.bireport.models;

import com.ralnoro.util.RBBase;

import java.util.Locale;
import java.util.ResourceBundle;

/**
 * Statically expose resource getters.
 */
public final class RB
	extends RBBase {

	private static RB	rb	= new RB();

	public RB() { super("Resources"); }

	public static String getStringResource(final String classKey, final String subKey) {
		// The two parts are joined with no separator, so classKey "Report." with subKey "title"
		// looks up "Report.title".
		return rb._getStringResource(classKey + subKey);
	}

	public static String getStringResource(final String classKey,
			final String subKey,
			final Locale locale) {
		return rb._getStringResource(classKey + subKey, locale);
	}

	public static String getStringResource(final String key) {
		return rb._getStringResource(key);
	}

	public static String getStringResource(final String key, final Locale locale) {
		return rb._getStringResource(key, locale);
	}

	public static ResourceBundle getResources() {
		return rb._getResources();
	}

}
