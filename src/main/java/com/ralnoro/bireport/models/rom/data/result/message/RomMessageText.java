/*
 * Holds the text of a message as a single string value, mapped by Jackson with "MessageText" in
 * the "@element" property. RomMessage exposes it directly as its "messageText" property instead of
 * flattening it the way it flattens the parameter wrapper.
 */
package com.ralnoro.bireport.models.rom.data.result.message;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.annotation.JsonTypeName;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.iface.data.result.message.RomMessageTextInterface;

@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, include= JsonTypeInfo.As.PROPERTY, property="@element")
@JsonTypeName(RomMessageText.ElementName)
public class RomMessageText extends RomReportElement implements RomMessageTextInterface{
	
	public static final String ElementName = "MessageText";
	
	@JsonProperty
	private String value;

	public RomMessageText() {
	}

	@JsonProperty
	public String getValue() {
		return value;
	}

	@JsonProperty
	public void setValue(String value) {
		this.value = value;
	}

	/* (non-Javadoc)
	 * @see com.ralnoro.bireport.models.rom.RomReportElement#init()
	 */
	@Override
	public void init() {
		super.init();
	}
}
