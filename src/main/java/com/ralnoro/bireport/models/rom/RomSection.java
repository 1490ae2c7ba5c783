/*
 * Models a report section: a named, labeled view element with an optional header and body plus
 * interaction and refresh settings. The flag and the rate are stored as nullable wrappers, so a
 * value absent from JSON stays null. The primitive accessors isShowSelectionControl and
 * getRefreshRate turn null into false or 0 through the base element's coerce. Jackson uses the
 * @element property to choose this class or its HiddenSection subtype, and writes properties in
 * the fixed order listed.
 */
package com.ralnoro.bireport.models.rom;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.fasterxml.jackson.annotation.JsonSubTypes;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.annotation.JsonTypeName;
import com.ralnoro.bireport.models.rom.iface.RomLabeledElementInterface;
import com.ralnoro.bireport.models.rom.iface.RomSectionInterface;
import com.ralnoro.bireport.models.rom.iface.RomUniquelyNamedElementInterface;
import com.ralnoro.bireport.models.rom.layout.RomLayoutAnchorElementInterface;
import com.ralnoro.bireport.models.rom.layout.RomRepresentativeVisualInterface;

@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, include = JsonTypeInfo.As.PROPERTY, property = "@element")
@JsonTypeName("Section")
@JsonSubTypes({
    // A document whose @element is HiddenSection is read as RomHiddenSection; the name Section
    // maps to this class itself.
    @JsonSubTypes.Type(value = RomHiddenSection.class, name = "HiddenSection")
})
@JsonPropertyOrder(value = { "name", "label", "autoInteractionMode", "showSelectionControl", "refresh", "refreshRate", "header", "body" })
public class RomSection extends RomViewElement implements RomSectionInterface, RomUniquelyNamedElementInterface, RomLabeledElementInterface, RomLayoutAnchorElementInterface, RomRepresentativeVisualInterface {

	public static final String ElementName = "Section";

	private @JsonProperty("header") RomHeader _header;
	private @JsonProperty("body") RomBody _body;
	private @JsonProperty("label") String label;
	private @JsonProperty("name") String _name;

	private @JsonProperty("autoInteractionMode") String autoInteractionMode;

	@Override
	@JsonProperty("autoInteractionMode")
	public String getAutoInteractionMode() {
		return autoInteractionMode;
	}

	@Override
	@JsonProperty("autoInteractionMode")
	public void setAutoInteractionMode(String autoInteractionMode) {
		this.autoInteractionMode = autoInteractionMode;
	}

	// Kept as Boolean so that a flag missing from JSON stays distinct from an explicit false.
	private @JsonProperty("showSelectionControl") Boolean showSelectionControl;

	@Override
	@JsonProperty("showSelectionControl")
	public Boolean isShowSelectionControlAsBoolean() {
		return showSelectionControl;
	}

	@Override
	@JsonProperty("showSelectionControl")
	public void setShowSelectionControl(Boolean showSelectionControl) {
		this.showSelectionControl = showSelectionControl;
	}

	// For example, when JSON omitted showSelectionControl the field is null and this returns
	// false; an explicit true is returned as true.
	@Override
	@JsonIgnore
	public boolean isShowSelectionControl() {
		return super.coerce(showSelectionControl);
	}

	@Override
	public void init() {
		super.init();
	}

	@Override
	@JsonProperty("refreshRate")
	public Integer getRefreshRateAsInteger() {
		return refreshRate;
	}

	@Override
	@JsonProperty("refreshRate")
	public void setRefreshRate(Integer refreshRate) {
		this.refreshRate = refreshRate;
	}

	// A null rate becomes 0 here, so this accessor cannot tell an unset rate from a rate of zero;
	// getRefreshRateAsInteger keeps that difference.
	@Override
	@JsonIgnore
	public int getRefreshRate() {
		return super.coerce(refreshRate);
	}

	// The int is boxed into the same field, so after this call getRefreshRateAsInteger returns a
	// non-null value.
	@Override
	@JsonIgnore
	public void setRefreshRate(int refreshRate) {
		this.refreshRate = refreshRate;
	}

	// One field backs both the Integer and the int overloads of the rate accessors.
	private @JsonProperty("refreshRate") Integer refreshRate;

	@Override
	@JsonProperty("refresh")
	public String getRefresh() {
		return refresh;
	}

	@Override
	@JsonProperty("refresh")
	public void setRefresh(String refresh) {
		this.refresh = refresh;
	}

	private @JsonProperty("refresh") String refresh;

	@Override
	@JsonProperty("header")
	public void setHeader(RomHeader header) {
		_header = header;
	}

	@Override
	@JsonProperty("header")
	public RomHeader getHeader() {
		return _header;
	}

	@Override
	@JsonProperty("body")
	public void setBody(RomBody body) {
		_body = body;
	}

	@Override
	@JsonProperty("body")
	public RomBody getBody() {
		return _body;
	}

	@Override
	@JsonProperty("label")
	public String getLabel() {
		return label;
	}

	@Override
	@JsonProperty("label")
	public void setLabel(String label) {
		this.label = label;
	}

	@Override
	@JsonProperty("name")
	public String getName() {
		return _name;
	}

	@Override
	@JsonProperty("name")
	public void setName(String name) {
		_name = name;
	}

}
