package com.ralnoro.bireport.models.rom.data.live;

import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.annotation.JsonTypeName;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.iface.data.live.RomTextDocumentInterface;

/**
 * @exclide
 * @deplain
 * A document typically containing text elements only which serve as informative content.
 */
@JsonTypeInfo(use=JsonTypeInfo.Id.NAME, include= JsonTypeInfo.As.PROPERTY, property="@element")
@JsonTypeName(RomTextDocument.ElementName)
public class RomTextDocument extends RomReportElement implements RomTextDocumentInterface {
	public static final String ElementName = "TextDocument";
	
	/**
	 * This element has no fields of its own, so init only runs the superclass initialization.
	 */
	@Override
	public void init() {
		super.init();
	}
	
}
