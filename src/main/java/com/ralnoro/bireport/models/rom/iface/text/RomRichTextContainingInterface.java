/*
 * Declares report elements that hold an ordered list of rich-text children, each a span, dynamic
 * span or text string. The same three-way "@element" mapping as on the child interface lets
 * Jackson pick the concrete class whenever a value is typed as this interface.
 */
package com.ralnoro.bireport.models.rom.iface.text;

import com.fasterxml.jackson.annotation.JsonSubTypes;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.ralnoro.bireport.models.json.TypescriptReferenceList;
import com.ralnoro.bireport.models.rom.iface.RomReportElementInterface;
import com.ralnoro.bireport.models.rom.text.RomDynamicSpan;
import com.ralnoro.bireport.models.rom.text.RomSpan;
import com.ralnoro.bireport.models.rom.text.RomStringData;

import java.util.List;

@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, include = JsonTypeInfo.As.PROPERTY, property = "@element")
@JsonSubTypes({
   @JsonSubTypes.Type(value = RomSpan.class, name = "Span"),
   @JsonSubTypes.Type(value = RomDynamicSpan.class, name = "DynamicSpan"),
   @JsonSubTypes.Type(value = RomStringData.class, name = "TextString"),
})
public interface RomRichTextContainingInterface extends RomReportElementInterface {
	// The list carries the reference-list annotation with bys "byObjects" and relation "elements",
	// so it is described as held by objects rather than by names.
	@TypescriptReferenceList(bys = "byObjects",relation = "elements")
	List<RomRichTextChildInterface> getRichTextElements();
	void setRichTextElements(List<RomRichTextChildInterface> richTextElements);
}
