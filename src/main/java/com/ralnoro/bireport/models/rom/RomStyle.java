/*
 * Represents one named style whose settings are held as key/value pairs in a java.util.Properties.
 * The style name and the properties are serialized under their own names, and the @element tag
 * Style marks the type. RomScheme keeps instances of this class in its styles map.
 */
package com.ralnoro.bireport.models.rom;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.annotation.JsonTypeName;
import com.ralnoro.bireport.models.json.TypescriptCustom;
import com.ralnoro.bireport.models.rom.iface.RomStyleInterface;

import java.util.Properties;

@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, include = JsonTypeInfo.As.PROPERTY, property = "@element")
@JsonTypeName("Style")
@TypescriptCustom(noGetter = "properties", noSetter = "properties")
public class RomStyle extends RomReportElement implements RomStyleInterface, RomInternallyReferringInterface {

	public static final String ElementName = "Style";

	private @JsonProperty String styleName;
	
	/**
	 * Unlike the map in RomScheme, init does not create this, so getProperties returns null until
	 * setProperties is called.
	 */
	private @JsonProperty("properties") Properties _properties;

	@Override
	public void init() {
		super.init();
	}

	@Override
	@JsonProperty("properties")
	public void setProperties(Properties properties) {
		this._properties = properties;
	}

	@Override
	@JsonProperty("properties")
	public Properties getProperties() {
		return this._properties;
	}

	@Override
	@JsonProperty
	public String getStyleName() {
		return this.styleName;
	}

	@Override
	@JsonProperty
	public void setStyleName(String styleName) {
		this.styleName = styleName;
	}
}
