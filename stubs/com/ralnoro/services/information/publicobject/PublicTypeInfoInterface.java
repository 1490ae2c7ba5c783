/*
 * Stand-in for the report repository host's client API, which is not available: gives the
 * labels of public types.
 */
package com.ralnoro.services.information.publicobject;

import java.util.Locale;

public interface PublicTypeInfoInterface {

	/**
	 * @return the label of the public type in the locale, or "?" when it has none
	 */
	String getLabel(String publicType, Locale locale);
}
