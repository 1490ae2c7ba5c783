/*
 * Holds one plain text run inside rich text, serialized with "@element" "TextString" and its
 * content under the "text" key. It always reports no parent, and its setter skips the assignment
 * when the value is unchanged.
 */
package com.ralnoro.bireport.models.rom.text;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.annotation.JsonTypeName;
import com.ralnoro.bireport.extracted.util.Util;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.iface.RomReportElementInterface;
import com.ralnoro.bireport.models.rom.iface.text.RomRichTextChildInterface;
import com.ralnoro.bireport.models.rom.iface.text.RomStringInterface;

@JsonTypeInfo(    use = JsonTypeInfo.Id.NAME,   include = JsonTypeInfo.As.PROPERTY,  property = "@element") 
@JsonTypeName(RomStringData.ElementName)				
public class RomStringData extends RomReportElement implements RomStringInterface, RomRichTextChildInterface {
	public static final String ElementName    = "TextString";
	
	@Override
	@JsonIgnore
	public RomReportElementInterface getParent() {
		return null;
	}
			
	
	@JsonProperty("text")			private String _text;
	@JsonProperty("text") public String getText()                  { return _text; }
	@JsonProperty("text") public void   setText(final String newText) { 
		// Returns without assigning when Util.equal reports that the old and new values match;
		// otherwise the new value replaces the old one.
		if(Util.equal(_text,newText)) return;
		else _text = newText;
	}

	public RomStringData() { }
	public RomStringData(String initText) { this._text = initText; }
	
	@Override public void init() {
		super.init();
	}
	
	/**
	 * Prints the key followed by the quoted text; for example, key k and text hi give k :"hi",
	 * while null text gives k:null with no space.
	 */
	@Override public String toString() {
		if(getText()!=null)
			return getKey() + " :\"" + getText() + "\"";
		else
			return getKey() + ":null";
	}
}
