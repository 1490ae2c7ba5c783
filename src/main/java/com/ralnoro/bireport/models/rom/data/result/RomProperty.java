package com.ralnoro.bireport.models.rom.data.result;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.annotation.JsonTypeName;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.iface.data.result.RomPropertyInterface;

/**
 * Java version of the `Diagnostic_Property` ROM element type.
 * 
 * <p>Attributes:<br>
 *   propertyKey String</p>
 * 
 * <p>Also available for this type are the following attributes:
 * <ul>
 * <li>{@link RomReportElement}
 * </ul>
 * and all usable child elements defined for them.
 */
@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, include = JsonTypeInfo.As.PROPERTY, property="@element")
@JsonTypeName(RomProperty.ElementName)
public class RomProperty extends RomReportElement
	implements RomPropertyInterface {
	public static final String ElementName = "Diagnostic_Property";

	@JsonProperty("propertyKey")
	private String propertyKey;
	@Override
	@JsonProperty("propertyKey")
	public String getPropertyKey() { return propertyKey; }
	@Override
	@JsonProperty("propertyKey")
	public void setPropertyKey(String propertyKey) { this.propertyKey = propertyKey; }

	/**
	 * Has no JsonProperty annotation, unlike propertyKey, so how it is written to JSON depends on
	 * the mapper's default rules for the public getter and setter.
	 */
	private String value;
	@Override
	public String getValue() { return value; }
	@Override
	public void setValue(String value) { this.value = value; }

	/**
	 * Adds nothing beyond the parent's init.
	 */
	@Override
	public void init() {
		super.init();
	}
}
