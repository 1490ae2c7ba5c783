/*
 * Base for simple text elements whose children are a list of spans, dynamic spans or text strings,
 * told apart by their "@element" type name. The list is owned by this object: the setter copies
 * into it instead of adopting the caller's list.
 */
package com.ralnoro.bireport.models.rom.text;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSubTypes;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.ralnoro.bireport.models.rom.RomViewElement;
import com.ralnoro.bireport.models.rom.iface.text.RomRichTextChildInterface;
import com.ralnoro.bireport.models.rom.iface.text.RomRichTextContainingInterface;

import java.util.ArrayList;
import java.util.List;

public abstract class RomAbstractSimpleText extends RomViewElement implements RomRichTextContainingInterface {

	@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, include = JsonTypeInfo.As.PROPERTY, property = "@element")
	@JsonSubTypes({
		@JsonSubTypes.Type(value=RomSpan.class, name="Span"),
		@JsonSubTypes.Type(value=RomDynamicSpan.class, name="DynamicSpan"),
		@JsonSubTypes.Type(value=RomStringData.class, name="TextString"),
	})
	@JsonProperty("elements")
	private List<RomRichTextChildInterface> richTextElements;
	@Override
	@JsonProperty("elements")
	public List<RomRichTextChildInterface> getRichTextElements() {
		return richTextElements;
	}

	@Override
	@JsonProperty("elements")
	public void setRichTextElements(List<RomRichTextChildInterface> richTextElements) {
		// init makes sure the own list exists before copying. Null or empty input clears it; the
		// same reference is skipped, because clearing first would also empty the source, so
		// passing back the getter's own list would otherwise leave zero elements.
		init();
		if( this.richTextElements != null ) {
			if( richTextElements == null || richTextElements.isEmpty() ) {
				this.richTextElements.clear();
			} else if( ( this.richTextElements != richTextElements ) ) {
				this.richTextElements.clear();
				this.richTextElements.addAll(richTextElements);
			}
		}
	}

	@Override
	public void init() {
		super.init();
		if (richTextElements == null) {
			richTextElements = new ArrayList<RomRichTextChildInterface>();
		}
	}
}
