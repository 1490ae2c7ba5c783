/*
 * Declares one String value that carries a message's text.
 */
package com.ralnoro.bireport.models.rom.iface.data.result.message;

public interface RomMessageTextInterface {
	public String getValue();
	public void setValue(String value);
}
