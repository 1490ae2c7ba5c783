/*
 * Declares a String key and value pair for one message parameter.
 */
package com.ralnoro.bireport.models.rom.iface.data.result.message;

public interface RomMessageParameterInterface {
	public String getParameterKey();
	public void setParameterKey(String parameterKey);
	public String getValue();
	public void setValue(String value);
}
