/*
 * A rich-text container that also holds paragraphs, with an auto flag readable as a primitive
 * boolean or a nullable Boolean.
 */
package com.ralnoro.bireport.models.rom.iface.text;

import com.ralnoro.bireport.models.rom.text.RomParagraph;

import java.util.List;

public interface RomTitleInterface extends RomRichTextContainingInterface {
	boolean isAuto();
	Boolean isAutoAsBoolean();
	void setAuto(Boolean auto);
	List<RomParagraph> getParagraphList();
	void setParagraphList(List<RomParagraph> list);
}
