/*
 * Models a numeric result variable as a Jackson-mapped bean whose JSON object carries an
 * "@element" tag of "NumericVariable". Most attributes are plain strings with matching
 * getter/setter pairs. The presentations are held in a RomPresentations wrapper but read and
 * written in JSON as a bare list through a pair of bridging accessors. The custom sort is stored
 * twice: once as a name that is serialized, and once as a RomCustomSort object that is kept out of
 * JSON. Each setter writes only its own field, so the name and the object can differ.
 */
package com.ralnoro.bireport.models.rom.data.result;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.annotation.JsonTypeName;
import com.ralnoro.bireport.models.json.TypescriptReference;
import com.ralnoro.bireport.models.rom.RomInternallyReferringInterface;
import com.ralnoro.bireport.models.rom.data.sorting.RomCustomSort;
import com.ralnoro.bireport.models.rom.iface.data.result.RomNumericVariableInterface;

import java.util.List;

/**
 * Java version of the `NumericVariable` ROM element type.
 * 
 * <p>Also available for this type are the following attributes:
 * <ul>
 * <li>{@link RomAbstractRelationalVariable}
 * </ul>
 * and all usable child elements defined for them.
 */
@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, include = JsonTypeInfo.As.PROPERTY, property="@element")
@JsonTypeName(RomNumericVariable.ElementName)
@JsonPropertyOrder({
	"usage",
	"format",
	"definedAggregation",
	"sortOn",
	"customSort",
	"coordinateSpace",
	"regionMapProvider",
	"sortDisabled"
})
public class RomNumericVariable extends RomAbstractRelationalVariable
	implements RomNumericVariableInterface, RomInternallyReferringInterface {
	// Used by @JsonTypeName as the "@element" discriminator value, so changing it breaks reading
	// of existing JSON.
	public static final String ElementName = "NumericVariable";

	// Not in the @JsonPropertyOrder list, so Jackson writes it after all the listed properties.
	@JsonProperty("regionMapProvider")
	private String regionMapProvider;
	@Override
	@JsonProperty("regionMapProvider")
	public String getRegionMapProvider() { return regionMapProvider; }
	@Override
	@JsonProperty("regionMapProvider")
	public void setRegionMapProvider(String regionMapProvider) { this.regionMapProvider = regionMapProvider; }

	// A Boolean rather than a primitive so that an absent attribute stays null and is not written
	// as false.
	@JsonProperty("sortDisabled")
	private Boolean sortDisabled;
	// The JSON-facing accessor returns the raw tri-state value, which may be null.
	@Override
	@JsonProperty("sortDisabled")
	public Boolean isSortDisabledAsBoolean() { return sortDisabled; }
	@Override
	@JsonProperty("sortDisabled")
	public void setSortDisabled(Boolean sortDisabled) { this.sortDisabled = sortDisabled; }
	// Reduces the nullable field to a primitive through the inherited coerce helper. It is ignored
	// by Jackson so that only the Boolean accessor maps "sortDisabled".
	@Override
	@JsonIgnore
	public boolean isSortDisabled() { return coerce(sortDisabled); }

	// the wrapper object is not serialized; its list is written as "presentations" instead
	@JsonIgnore
	private RomPresentations presentations;
	@Override
	@JsonIgnore
	public RomPresentations getPresentations() { return presentations; }
	@Override
	@JsonIgnore
	public void setPresentations(RomPresentations presentations) { this.presentations = presentations; }
	// Unwraps the wrapper for JSON output and returns null while no wrapper has been set.
	@JsonProperty("presentations")
	public List<RomPresentation> getPresentationList() {
		if (presentations != null) return presentations.getPresentationList();
		return null;
	}
	// Creates the wrapper on first use, so deserialization can fill "presentations" without any
	// earlier init call. The new wrapper's own init is not run here.
	@JsonProperty("presentations")
	public void setPresentationList( List<RomPresentation> presentationList ) {
		if( presentations == null ) presentations = new RomPresentations();
		// Replaces the wrapper's list as a whole. Passing null leaves the wrapper in place holding
		// a null list.
		presentations.setPresentationList(presentationList);
	}

	// Kept separate from coordinateSpace. Neither setter touches the other field.
	@JsonProperty("customCoordinateSpace")
	private String customCoordinateSpace;
	@Override
	@JsonProperty("customCoordinateSpace")
	public String getCustomCoordinateSpace() { return customCoordinateSpace; }
	@Override
	@JsonProperty("customCoordinateSpace")
	public void setCustomCoordinateSpace(String customCoordinateSpace) { this.customCoordinateSpace = customCoordinateSpace; }

	@JsonProperty
	private String format;
	@Override
	@JsonProperty
	public String getFormat() { return format; }
	@Override
	@JsonProperty
	public void setFormat(String format) { this.format = format; }

	@JsonProperty
	private String usage;
	@Override
	@JsonProperty
	public String getUsage() { return usage; }
	@Override
	@JsonProperty
	public void setUsage(String usage) { this.usage = usage; }

	@JsonProperty
	private String definedAggregation;
	@Override
	@JsonProperty
	public String getDefinedAggregation() { return definedAggregation; }
	@Override
	@JsonProperty
	public void setDefinedAggregation(String definedAggregation) { this.definedAggregation = definedAggregation; }

	@JsonProperty
	private String coordinateSpace;
	@Override
	@JsonProperty
	public String getCoordinateSpace() { return coordinateSpace; }
	@Override
	@JsonProperty
	public void setCoordinateSpace(String coordinateSpace) { this.coordinateSpace = coordinateSpace; }

	// Stored as free text. Nothing in this class checks it against known values.
	@JsonProperty
	private String sortOn;
	@Override
	@JsonProperty
	public String getSortOn() { return sortOn; }
	@Override
	@JsonProperty
	public void setSortOn(String sortOn) { this.sortOn = sortOn; }

	// custom sort referenced by name
	@TypescriptReference(by="byName", relation="customSort")
	@JsonProperty
	private String customSort;
	// The name form of the customSort relation is the only form that reaches JSON.
	@TypescriptReference(by="byName", relation="customSort")
	@Override
	@JsonProperty
	public String getCustomSort() { return customSort; }
	@TypescriptReference(by="byName", relation="customSort")
	@Override
	@JsonProperty
	public void setCustomSort(String customSort) { this.customSort = customSort; }

	// resolved custom sort object
	@TypescriptReference(by="byObject", relation="customSort")
	@JsonIgnore
	private RomCustomSort customSortObject = null;
	// The object form of the same relation. It starts as null and is set only through
	// setCustomSortObject; setCustomSort does not update it.
	@TypescriptReference(by="byObject", relation="customSort")
	@Override
	@JsonIgnore
	public RomCustomSort getCustomSortObject() { return customSortObject; }
	@TypescriptReference(by="byObject", relation="customSort")
	@Override
	@JsonIgnore
	public void setCustomSortObject(RomCustomSort customSortObject) { this.customSortObject = customSortObject; }


	// Adds nothing beyond the parent's initialization. In particular, it does not create the
	// presentations wrapper.
	@Override
	public void init() {
		super.init();
	}

}
