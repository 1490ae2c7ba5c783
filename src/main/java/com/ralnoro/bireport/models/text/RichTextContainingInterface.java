package com.ralnoro.bireport.models.text;

import com.fasterxml.jackson.annotation.JsonSubTypes;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.ralnoro.bireport.models.ReportElementInterface;
import com.ralnoro.bireport.models.rom.text.RomSpan;
import com.ralnoro.bireport.models.rom.text.RomStringData;

import java.util.List;

/**
 * Interface for structures that can include rich text structures.
 * 
 */
public interface RichTextContainingInterface extends ReportElementInterface {
	
	/**
	 * Get the list of underlying children rich texts.
	 * @return list of rich texts.
	 */
    @JsonTypeInfo(use=JsonTypeInfo.Id.NAME, include=JsonTypeInfo.As.PROPERTY, property="@element")
    @JsonSubTypes({
        // On this getter the plain string type is named "StringValue", not the "TextString" used
        // on RichTextChildInterface.
        @JsonSubTypes.Type(value=RomSpan.class, name="Span"),
        @JsonSubTypes.Type(value=RomStringData.class, name="StringValue")
    })
	public List<RichTextChildInterface> getRichTextElements();
	
	/**
	 * Flatten rich text elements in place, replacing the children from
	 * getRichTextElements() with a flat list where string data is wrapped in spans.
     *
	 */
	public void flatten();
	
    
    /**
     * Flatten rich text elements into the given list, recursing into nested
     * rich text containers and wrapping string data in spans.
     *
     */
    public void flatten(List<RichTextChildInterface> childTextList); 
}
