/*
 * Paragraph element, serialized under the type name "P", that keeps the children list handling of
 * RomAbstractSimpleText unchanged; its init only calls the superclass.
 */
package com.ralnoro.bireport.models.rom.text;

import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.annotation.JsonTypeName;

@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, include = JsonTypeInfo.As.PROPERTY, property = "@element")
@JsonTypeName(RomParagraph.ElementName)
public class RomParagraph extends RomAbstractSimpleText {
	
	public static final String ElementName = "P";

	@Override
	public void init() {
		super.init();
	}

}
