/*
 * Declares a template lookup that pairs each by-name reference (element, prompt, data item) with a
 * resolved object of the matching model type. It also carries a row variable string and two row
 * positions, row and row index. Each position has boxed Long accessors, which can carry null, and
 * primitive long accessors, which cannot.
 */
package com.ralnoro.bireport.models.rom.iface.templates;

import com.ralnoro.bireport.models.rom.RomVisualElement;
import com.ralnoro.bireport.models.rom.data.live.RomBusinessItem;
import com.ralnoro.bireport.models.rom.prompts.RomPromptDefinition;

public interface RomTemplateLookupInterface {
	String getElement();
	void setElement(String element);
	RomVisualElement getElementObject();
	void setElementObject(RomVisualElement elementObject);
	String getPrompt();
	void setPrompt(String prompt);
	RomPromptDefinition getPromptObject();
	void setPromptObject(RomPromptDefinition promptObject);
	String getDataItem();
	void setDataItem(String dataItem);
	RomBusinessItem getDataItemObject();
	void setDataItemObject(RomBusinessItem dataItemObject);
	String getRowVariable();
	void setRowVariable(String rowVariable);
	Long getRowAsLong();
	long getRow();
	void setRow(Long row);
	void setRow(long row);
	Long getRowIndexAsLong();
	long getRowIndex();
	void setRowIndex(Long rowIndex);
	void setRowIndex(long rowIndex);
}
