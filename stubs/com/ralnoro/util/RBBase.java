/*
 * Stand-in for the resource-bundle base class of the maker's utility library, which is not
 * available. It loads the bundle named by the base name in the package of the subclass.
 */
package com.ralnoro.util;

import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

public class RBBase {

	private final String bundleName;

	public RBBase(String baseName) {
		bundleName = getClass().getPackage().getName() + "." + baseName;
	}

	/**
	 * @return the text for the key in the default locale, or the key itself when it has none
	 */
	protected String _getStringResource(String key) {
		return _getStringResource(key, Locale.getDefault());
	}

	/**
	 * @return the text for the key in the locale, or the key itself when it has none
	 */
	protected String _getStringResource(String key, Locale locale) {
		try {
			return ResourceBundle.getBundle(bundleName, locale, getClass().getClassLoader()).getString(key);
		}
		catch (MissingResourceException e) {
			return key;
		}
	}

	protected ResourceBundle _getResources() {
		return ResourceBundle.getBundle(bundleName, Locale.getDefault(), getClass().getClassLoader());
	}
}
