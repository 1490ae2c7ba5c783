/*
 * A leaf rich text child holding one nullable string. It converts to and from RomStringData by
 * copying that text, returning any bean already recorded for its key instead of building a new
 * one. A deep copy builds an empty StringData and fills it through the shared copy path plus the
 * text. length and toString read the same field, with length treating null as zero.
 */
package com.ralnoro.bireport.models.text;

import com.ralnoro.bireport.extracted.util.Util;
import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.ReportElementInterface;
import com.ralnoro.bireport.models.names.BeanElementDictionary;
import com.ralnoro.bireport.models.names.ReportElementDictionary;
import com.ralnoro.bireport.models.rom.iface.RomReportElementInterface;
import com.ralnoro.bireport.models.rom.text.RomStringData;
import com.ralnoro.bireport.models.util.DeepCopyArtifacts;
import com.ralnoro.bireport.models.util.ReportDeepCopyException;

/**
 * Child element of a span.
 *
 */
public class StringData extends ReportElement implements RichTextChildInterface 
{
	public StringData() {
	}
	
	public StringData(String text) {
		setText(text);
	}
	
	@Override
	public RomReportElementInterface makeRomBean(BeanElementDictionary dictionary) {
		// A string data reached twice during one conversion returns the bean made the first time.
		if(dictionary.containsKey(getKey()))
			return dictionary.get(getKey());

		RomStringData newStringDataBean = new RomStringData();
		fillRomBean(newStringDataBean, dictionary);
		return newStringDataBean;
	}

	@Override
	public void fillRomBean(RomReportElementInterface createdBean,
			BeanElementDictionary dictionary) {
		super.fillRomBean(createdBean, dictionary);
		
		RomStringData bean = (RomStringData)createdBean;
		// The bean receives a separately built String with the same characters, while null stays
		// null.
		bean.setText(getText() == null ? null : new StringBuilder(getText()).toString());
	}
	
	@Override
	public ReportElementInterface loadFromRomBean(
			RomReportElementInterface romBean,
			ReportElementDictionary beanToElementMap) {
		super.loadFromRomBean(romBean, beanToElementMap);
		// Only the text is read from the bean beyond what the superclass loads.
		setText(((RomStringData)romBean).getText());
		return this;
	}

	@Override
	public ReportElement deepElementCopy (DeepCopyArtifacts copyArtifacts)
			throws ReportDeepCopyException
	{
		StringData duplicate = new StringData();
		return this.fillDeepCopy(copyArtifacts, duplicate);
	}
	
	@Override
	public ReportElement fillDeepCopy (DeepCopyArtifacts copyArtifacts, ReportElement duplicateElement)
			throws ReportDeepCopyException
	{
		StringData duplicate = (StringData)super.fillDeepCopy(copyArtifacts, duplicateElement);
		// Null text stays null in the copy; otherwise the copy gets its own String instance.
		duplicate.setText(getText() == null ? null : new StringBuilder(getText()).toString());
		return duplicate;
	}	

	/**
	 * Text string value.
	 * @return The text string value.
	 */
	public String getText() {
		return _text;
	}

	/**
	 * Set the text string value.
	 * @param newText The text string.
	 */
	public final void setText(String newText) {
		// An equal value returns early, so setting the same text again changes nothing.
		if(Util.equal(_text, newText)) {
			return;
		}
		_text = newText;
	}
	
	/**
	 * Returns string value. Same as getText().
	 */
	public String toString() {
		// Returns null when no text is set, unlike length, which reports zero.
		return _text;
	}

	/**
	 * Returns length of text string value.
	 * @return Length of text string value.
	 */
    public int length(){
    	// For example, null text gives 0 and "abc" gives 3.
    	return getText() == null ? 0 : getText().length();
    }

	private String _text;

}
