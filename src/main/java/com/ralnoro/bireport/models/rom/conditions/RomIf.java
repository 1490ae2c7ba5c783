/*
 * Describes a conditional view element: a named test expression with an optional image and layout
 * settings for a nested element, tagged for Jackson as "If". Each property maps straight to its
 * field except the icon. Java callers use getIcon and setIcon, which Jackson ignores, while the
 * JSON "icon" property goes through getIconForJson and setIconForJson, which pass the text through
 * the Utils HTML encode and decode helpers. The field therefore holds the value as callers stored
 * it, and only the JSON form is converted.
 */
package com.ralnoro.bireport.models.rom.conditions;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.annotation.JsonTypeName;
import com.ralnoro.bireport.models.Utils;
import com.ralnoro.bireport.models.rom.RomViewElement;
import com.ralnoro.bireport.models.rom.data.live.RomExpression;
import com.ralnoro.bireport.models.rom.iface.RomUniquelyNamedElementInterface;
import com.ralnoro.bireport.models.rom.iface.conditions.RomIfInterface;
import com.ralnoro.bireport.models.rom.table.cellvisual.RomImage;

@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, 
include = JsonTypeInfo.As.PROPERTY, 
property = "@element")@JsonTypeName("If")
@JsonPropertyOrder({"name", "nestedElementAlign", "nestedElementPosition", "icon", "expression", "image"})
public class RomIf 
	extends RomViewElement
	implements RomIfInterface, RomUniquelyNamedElementInterface {

	@JsonProperty(value="image")	
	private RomImage _image;
	
	// Stored as _testExpression but named "expression" in JSON, so renaming the field does not
	// change the JSON.
	@JsonProperty(value="expression")	
	private RomExpression _testExpression;

	@JsonProperty(value="nestedElementAlign")
	private String _nestedElementAlign;

	@JsonProperty(value="nestedElementPosition")
	private String _nestedElementPosition;

	@JsonProperty
	private String name;

	// The field and getIconForJson share the name "icon"; Jackson prefers the annotated accessor
	// pair below over the field, so the encoded form is what appears in JSON.
	@JsonProperty(value="icon")
	private String icon;
	
	public final static String ElementName = "If";
	
	@Override
	@JsonProperty	
	public void setImage(RomImage visualElement) {
		_image = visualElement;
	}

	@Override
	@JsonProperty
	public RomImage getImage() {
		return _image;
	}

	@Override
	@JsonProperty
	public String getNestedElementAlign() {
		return _nestedElementAlign;
	}

	@Override
	@JsonProperty	
	public String getNestedElementPosition() {
		return _nestedElementPosition;
	}

	@Override
	@JsonProperty	
	public void setNestedElementAlign(String nestedElementAlign) {
		_nestedElementAlign = nestedElementAlign;
	}

	@Override
	@JsonProperty	
	public void setNestedElementPosition(String nestedElementPosition) {
		_nestedElementPosition = nestedElementPosition;
	}

	@Override
	@JsonProperty(value="expression")	
	public RomExpression getTestExpression() {
		return _testExpression;
	}

	@Override
	@JsonProperty(value="expression")	
	public void setTestExpression(RomExpression testExpression) {
		_testExpression = testExpression;
	}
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
	
	// Hidden from Jackson so that the icon reaches JSON only through the converting accessors
	// below.
	@Override
	@JsonIgnore
	public String getIcon() {
		return icon;
	}
	
	@Override
	@JsonIgnore
	public void setIcon(String icon) {
		this.icon = icon;
	}

	// Encodes the stored icon on the way out; a null icon is handed to the helper unchanged.
	@JsonProperty(value="icon")
	public String getIconForJson() {
		return Utils.htmlEncodeUnicodeCharacters(icon);
	}

	// Decodes the incoming JSON text before storing it, so getIcon returns whatever the decode
	// helper produced.
	@JsonProperty(value="icon")
	public void setIconForJson(String icon) {
		this.icon = Utils.htmlDecodeUnicodeCharacters(icon);
	}

	
	@Override
	public void init() {
		super.init();
	}


}
