/*
 * Stand-in for the report repository host's client API, which is not available: a named
 * property of a metadata object.
 */
package com.ralnoro.services.information.metadata;

public interface PropertyInterface {

	String getName();

	String getValue();

	void setValue(String value);
}
