/*
 * Declares one key-value parameter, with both parts held as plain strings.
 */
package com.ralnoro.bireport.models.rom.iface.web;

public interface RomParameterInterface {
	String getParameterKey();
	void setParameterKey(String parameterKey);
	String getValue();
	void setValue(String value);
}
