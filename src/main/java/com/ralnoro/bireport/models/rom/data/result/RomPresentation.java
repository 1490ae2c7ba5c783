package com.ralnoro.bireport.models.rom.data.result;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.annotation.JsonTypeName;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.iface.RomLabeledElementInterface;
import com.ralnoro.bireport.models.rom.iface.data.result.RomPresentationInterface;

/**
 * Java version of the `Presentation` ROM element type.
 * 
 * <p>Attributes:<br>
 *   label String<br>
 *   mode String</p>
 * 
 * <p>Also available for this type are the following attributes:
 * <ul>
 * <li>{@link RomReportElement}
 * </ul>
 * and all usable child elements defined for them.
 */
@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, include = JsonTypeInfo.As.PROPERTY, property="@element")
@JsonTypeName(RomPresentation.ElementName)
public class RomPresentation extends RomReportElement
	implements RomPresentationInterface, RomLabeledElementInterface {
	public static final String ElementName = "Presentation";

	@JsonProperty("mode")
	private String mode;
	@Override
	@JsonProperty("mode")
	public String getMode() { return mode; }
	@Override
	@JsonProperty("mode")
	public void setMode(String mode) { this.mode = mode; }

	@JsonProperty("label")
	private String label;
	@Override
	@JsonProperty("label")
	public String getLabel() { return label; }
	@Override
	@JsonProperty("label")
	public void setLabel(String label) { this.label = label; }

	/**
	 * Adds nothing beyond the parent's init.
	 */
	@Override
	public void init() {
		super.init();
	}
}
