package com.ralnoro.bireport.models.rom.media;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.annotation.JsonTypeName;
import com.ralnoro.bireport.models.rom.RomInternallyReferringInterface;
import com.ralnoro.bireport.models.rom.RomScheme;
import com.ralnoro.bireport.models.rom.RomStyle;
import com.ralnoro.bireport.models.rom.iface.media.RomStylesheetInterface;

import java.util.Map;
import java.util.Properties;

/**
 * Stylesheet of a media scheme; its styles can be rendered into a CDATA section.
 * 
 */
@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, include = JsonTypeInfo.As.PROPERTY, property = "@element")
@JsonTypeName("Stylesheet")
public class RomStylesheet extends RomScheme implements
		RomStylesheetInterface, RomInternallyReferringInterface {

	public static final String ElementName = "Stylesheet";
	
	@JsonProperty
	private String cdata;

	@Override
	@JsonProperty
	public String getCdata() {
		return cdata;
	}

	@Override
	@JsonProperty
	public void setCdata(String cdata) {
		this.cdata = cdata;
	}

	/**
	 * A stylesheet that has been loaded as a POJO may not have a cdata property. 
	 * This method will create a CDATA section if there are styles present, or just return if its already got one
	 */
	@JsonIgnore
	public void createCDataFromStyles() {
		// Returns early if cdata is already set, so calling this twice makes no difference.
		if (getCdata() != null) { return; }  // already has a CDATA section, so return.
		Map<String, RomStyle> styleMap = getStyles();
		// With no styles, cdata stays null instead of an empty string; a later call will try
		// again.
		if (styleMap.size() == 0) { return; } // no styles in this stylesheet
		StringBuffer buff = new StringBuffer();
		for (String styleName:styleMap.keySet()) {
			buff.append(styleName + " {\n");
			RomStyle style = styleMap.get(styleName);
			Properties props = style.getProperties();
			// A style with null properties still writes its empty block.
			if (props != null) {
				for (Object propObj:props.keySet()) {
					String prop = (String)propObj;
					// String.valueOf turns a non-string value into its text and a null into
					// "null".
					String value = String.valueOf(props.get(prop));
					buff.append("  " + prop + " : ");
					buff.append(value + ";\n");
				}
			}
			buff.append("}\n");
		}
		String cdata = buff.toString();
		setCdata(cdata);
	}
	
	@Override
	public void init() {
		super.init();
	}


}
