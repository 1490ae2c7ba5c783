/*
 * Extends the multiple-data visual element contract with a list of paragraphs and a missing-value
 * display string.
 */
package com.ralnoro.bireport.models.rom.iface.text;

import com.ralnoro.bireport.models.rom.iface.RomMultipleDataVisualElementInterface;
import com.ralnoro.bireport.models.rom.text.RomParagraph;

import java.util.List;

public interface RomTextInterface extends RomMultipleDataVisualElementInterface {
	List<RomParagraph> getParagraphList();
	void setParagraphList(List<RomParagraph> list);
	String getMissingValueDisplay();
	void setMissingValueDisplay(String missingValueDisplay);
}
