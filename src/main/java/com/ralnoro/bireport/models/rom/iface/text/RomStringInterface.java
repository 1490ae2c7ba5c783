/*
 * Declares a report element that carries one plain text string, with a getter and setter.
 */
package com.ralnoro.bireport.models.rom.iface.text;

import com.ralnoro.bireport.models.rom.iface.RomReportElementInterface;

public interface RomStringInterface extends RomReportElementInterface {
	String getText();
	void setText(String text);
}
