/*
 * Stand-in for the report repository host's client API, which is not available: named
 * property values, in the order they were added.
 */
package com.ralnoro.storage.editableproperties;

import java.util.LinkedHashMap;

public class PropertyList extends LinkedHashMap<String, String> {

	private static final long serialVersionUID = 1L;

	public void addProperty(String name, String value) {
		put(name, value);
	}
}
