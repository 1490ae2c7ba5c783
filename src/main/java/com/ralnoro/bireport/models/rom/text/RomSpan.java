/*
 * Declares a rich-text span element that Jackson serializes with an "@element" property set to
 * "Span"; it adds no state of its own, and init only calls the superclass.
 */
package com.ralnoro.bireport.models.rom.text;

import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.annotation.JsonTypeName;
import com.ralnoro.bireport.models.rom.iface.text.RomRichTextChildInterface;
import com.ralnoro.bireport.models.rom.iface.text.RomSpanInterface;

@JsonTypeInfo(    use = JsonTypeInfo.Id.NAME,   include = JsonTypeInfo.As.PROPERTY,  property = "@element") 
@JsonTypeName(RomSpan.ElementName)				
public class RomSpan extends RomRichText implements RomSpanInterface, RomRichTextChildInterface {
	public static final String ElementName    = "Span";
	
	@Override public void init() {
		super.init();
	}	
}
