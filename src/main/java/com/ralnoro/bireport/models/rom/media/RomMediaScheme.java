/*
 * Names and labels one media scheme and ties it to its styling sources: a base stylesheet
 * resource, a stylesheet file and an inline Stylesheet. Jackson fills it through the setters under
 * "@element" "MediaScheme", so setStylesheet also runs on load. That setter makes sure the
 * stylesheet carries text by having it render its styles into cdata when it has none. MediaTarget
 * refers to a scheme by the value of its name field.
 */
package com.ralnoro.bireport.models.rom.media;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.annotation.JsonTypeName;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.iface.RomLabeledElementInterface;
import com.ralnoro.bireport.models.rom.iface.RomUniquelyNamedElementInterface;
import com.ralnoro.bireport.models.rom.iface.media.RomMediaSchemeInterface;

/**
 * Report model "MediaScheme" element.
 * 
 */
@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, include = JsonTypeInfo.As.PROPERTY, property = "@element")
@JsonTypeName("MediaScheme")
public class RomMediaScheme extends RomReportElement implements
		RomUniquelyNamedElementInterface, RomMediaSchemeInterface,
		RomLabeledElementInterface {
	public static final String ElementName = "MediaScheme";

	/**
	 * The string a MediaTarget's scheme field holds to refer to this scheme.
	 */
	@JsonProperty
	private String name;
	@JsonProperty
	private String label;
	@JsonProperty
	private RomBaseStylesheetResource baseStylesheetResource;
	@JsonProperty
	private RomStylesheetFile stylesheetFile;
	@JsonProperty
	private RomStylesheet stylesheet;

	@Override
	@JsonProperty
	public String getName() {
		return name;
	}

	@Override
	@JsonProperty
	public void setName(String name) {
		this.name = name;
	}

	@Override
	@JsonProperty
	public String getLabel() {
		return label;
	}

	@Override
	@JsonProperty
	public void setLabel(String label) {
		this.label = label;
	}

	@Override
	@JsonProperty
	public RomBaseStylesheetResource getBaseStylesheetResource() {
		return baseStylesheetResource;
	}

	@Override
	@JsonProperty
	public void setBaseStylesheetResource(
			RomBaseStylesheetResource baseStylesheetResource) {
		this.baseStylesheetResource = baseStylesheetResource;
	}

	@Override
	@JsonProperty
	public RomStylesheetFile getStylesheetFile() {
		return stylesheetFile;
	}

	@Override
	@JsonProperty
	public void setStylesheetFile(RomStylesheetFile stylesheetFile) {
		this.stylesheetFile = stylesheetFile;
	}

	@Override
	@JsonProperty
	public RomStylesheet getStylesheet() {
		return stylesheet;
	}

	@Override
	@JsonProperty
	public void setStylesheet(RomStylesheet stylesheet) {
		// The stylesheet is assigned first, so it is kept even when it has no styles; in that case
		// createCDataFromStyles returns early and cdata stays null.
		this.stylesheet = stylesheet;
		// ensure that new stylesheet has a cdata section
		if (stylesheet != null && stylesheet.getCdata() == null) {
			stylesheet.createCDataFromStyles();			
		}
	}

	@Override
	public void init() {
		super.init();
	}

}
