/*
 * Abstract base for elements placed inside a container, read from JSON as either "Container" or
 * "Visual" through "@element". It stores a unique name, width and height lengths, a z-order, a
 * relative and a responsive constraint, and a reference to a visual element held both as a name
 * ("ref") and as a JsonIgnore object. The z-order is kept as an int where 0 means unspecified; the
 * plain int accessors are hidden from JSON, and a pair of Integer accessors maps 0 to null on
 * output and ignores null on input. JsonPropertyOrder fixes the leading JSON properties, and any
 * property not listed follows them.
 */
package com.ralnoro.bireport.models.rom.layout;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.fasterxml.jackson.annotation.JsonSubTypes;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.ralnoro.bireport.models.json.TypescriptReference;
import com.ralnoro.bireport.models.rom.RomInternallyReferringInterface;
import com.ralnoro.bireport.models.rom.RomViewElement;
import com.ralnoro.bireport.models.rom.RomVisualElement;
import com.ralnoro.bireport.models.rom.iface.RomUniquelyNamedElementInterface;
import com.ralnoro.bireport.models.rom.iface.layout.RomContainedElementInterface;
import com.ralnoro.bireport.models.rom.layout.responsive.RomResponsiveConstraint;
import com.ralnoro.bireport.models.rom.misc.RomLength;

/**
 * Represents a contained element of a report.
 */
@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, include = JsonTypeInfo.As.PROPERTY, property = "@element")
@JsonSubTypes({
		// Only these two names map to concrete subclasses of this base.
		@JsonSubTypes.Type(value = RomContainer.class, name = "Container"),
		@JsonSubTypes.Type(value = RomVisual.class, name = "Visual") })
@JsonPropertyOrder({
		"name",
		"ref",
		"width",
		"height",
		"zIndex",
		"relativeConstraint"
})
public abstract class RomContainedElement extends RomViewElement implements RomContainedElementInterface, RomUniquelyNamedElementInterface, RomInternallyReferringInterface, RomLayoutAnchorElementInterface, RomRepresentativeVisualInterface {

	/*
	 * ================================================================================ INSTANCE DATA
	 * ================================================================================
	 */

	@JsonProperty("name")
	private String _name;

	// Width and height are independent RomLength values; neither is defaulted in init, so either
	// may be null.
	@JsonProperty("width")
	private RomLength _width;

	@JsonProperty("height")
	private RomLength _height;

	// Zero stands for "not specified"; JSON goes through getzIndexForJackson and
	// setzIndexForJackson rather than the plain int accessors.
	@JsonProperty("zIndex")
	private int _zIndex;

	@JsonProperty("relativeConstraint")
	private RomRelativeConstraint _relativeConstraint;

	// Not in JsonPropertyOrder, so Jackson writes it after the listed properties.
	@JsonProperty("responsiveConstraint")
	private RomResponsiveConstraint responsiveConstraint;

	// Name side of the "ref" relation; the paired _visualElement is not serialized, so after
	// reading JSON only this name is set.
	@TypescriptReference(by = "byName", relation = "ref")
	@JsonProperty("ref")
	private String _reference;

	/*
	 * ================================================================================ JSON-TRANSIENT DATA
	 * ================================================================================
	 */

	/** TypeScript */
	@TypescriptReference(by = "byObject", relation = "ref")
	@JsonIgnore
	private RomVisualElement _visualElement;

	/*
	 * ================================================================================ GETTERS AND SETTERS
	 * ================================================================================
	 */

	/**
	 * Constraint according to which this element is laid out within its container.
	 */
	@Override
	@JsonProperty("relativeConstraint")
	public RomRelativeConstraint getRelativeConstraint() {
		return _relativeConstraint;
	}

	/**
	 * Constraint according to which this element is laid out within its container.
	 */
	@Override
	@JsonProperty("relativeConstraint")
	public void setRelativeConstraint(RomRelativeConstraint relativeConstraint) {
		_relativeConstraint = relativeConstraint;
	}

	@Override
	@JsonProperty("responsiveConstraint")
	public RomResponsiveConstraint getResponsiveConstraint() {
		return responsiveConstraint;
	}

	@Override
	@JsonProperty("responsiveConstraint")
	public void setResponsiveConstraint(RomResponsiveConstraint responsiveConstraint) {
		this.responsiveConstraint = responsiveConstraint;
	}

	@Override
	@TypescriptReference(by = "byName", relation = "ref")
	@JsonProperty("ref")
	public String getReference() {
		return _reference;
	}

	@Override
	@TypescriptReference(by = "byName", relation = "ref")
	@JsonProperty("ref")
	public void setReference(String reference) {
		_reference = reference;
	}

	/**
	 * TypeScript
	 */
	@Override
	@TypescriptReference(by = "byObject", relation = "ref")
	@JsonIgnore
	public RomVisualElement getVisualElement() {
		return _visualElement;
	}

	/**
	 * TypeScript
	 */
	@Override
	@TypescriptReference(by = "byObject", relation = "ref")
	@JsonIgnore
	public void setVisualElement(RomVisualElement romVisualElement) {
		// Does not change _reference; the name and the object are set independently.
		_visualElement = romVisualElement;
	}

	@Override
	@JsonProperty("name")
	public String getName() {
		return _name;
	}

	/**
	 * Unique name of the element.
	 */
	@Override
	@JsonProperty("name")
	public void setName(String name) {
		// No uniqueness check happens here; the setter stores any value, including null.
		_name = name;
	}

	@Override
	@JsonProperty("width")
	public RomLength getWidth() {
		return _width;
	}

	/**
	 * Width allocated for this element.
	 */
	@Override
	@JsonProperty("width")
	public void setWidth(RomLength width) {
		_width = width;
	}

	/**
	 * Height allocated for this element.
	 */
	@Override
	@JsonProperty("height")
	public RomLength getHeight() {
		return _height;
	}

	@Override
	@JsonProperty("height")
	public void setHeight(RomLength height) {
		_height = height;
	}

	/**
	 * Z-order relative to other contained elements; 0 when not specified.
	 * <p>
	 * For JSON, the z-order goes through the property "zIndex".
	 */
	@Override
	@JsonIgnore
	public int getzIndex() {
		// Returns 0 both when the z-order was never set and when it was set to 0 explicitly.
		return _zIndex;
	}

	@Override
	@JsonIgnore
	public void setzIndex(int zIndex) {
		_zIndex = zIndex;
	}

	@JsonProperty("zIndex")
	public Integer getzIndexForJackson() {
		// Maps the unspecified value to null: a z-order of 5 is written as 5, while 0 is written
		// as null, so an explicit 0 looks the same as an unset one.
		return _zIndex != 0
				? Integer.valueOf(_zIndex)
				: null;
	}

	/**
	 * Accepts a null value for the case that zIndex is not specified.
	 */
	@JsonProperty("zIndex")
	public void setzIndexForJackson(Integer zIndex) {
		// Null leaves the current value, 0 on a fresh object, so 0 written as null reads back as
		// 0; a JSON value of 3 sets 3.
		if (zIndex != null) {
			_zIndex = zIndex.intValue();
		}
	}

	/*
	 * ================================================================================ INIT
	 * ================================================================================
	 */

	@Override
	public void init() {
		// Adds nothing beyond the RomViewElement initialization.
		super.init();
	}

}
