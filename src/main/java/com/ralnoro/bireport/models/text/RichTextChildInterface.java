package com.ralnoro.bireport.models.text;

import com.fasterxml.jackson.annotation.JsonSubTypes;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.ralnoro.bireport.models.ReportElementInterface;
import com.ralnoro.bireport.models.rom.text.RomDynamicSpan;
import com.ralnoro.bireport.models.rom.text.RomSpan;
import com.ralnoro.bireport.models.rom.text.RomStringData;

/**
 * Report elements that can reside as elements inside rich texts.
 * For example, spans or text data values.
 *
 */
@JsonTypeInfo(use=JsonTypeInfo.Id.NAME, include=JsonTypeInfo.As.PROPERTY, property="@element")
@JsonSubTypes({
	// Serialized children carry their subtype name in the "@element" property.
	@JsonSubTypes.Type(value=RomSpan.class, name="Span"),
	@JsonSubTypes.Type(value=RomDynamicSpan.class, name="DynamicSpan"),
	@JsonSubTypes.Type(value=RomStringData.class, name="TextString")
})
public interface RichTextChildInterface extends ReportElementInterface {

}
