/*
 * Declares one String value; list parameters hold these as entries.
 */
package com.ralnoro.bireport.models.rom.iface.data.result.message;

public interface RomMessageParameterValueInterface {
	public String getValue();
	public void setValue(String value);
}
