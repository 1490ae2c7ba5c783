/*
 * Describes one attribute range: a lower and an upper bound with a flag for each that says whether
 * that bound is excluded, plus the label, color, classification code and name for that range.
 * Bounds are plain strings; this class does no parsing or comparison of them. Each exclusion flag
 * has three accessors: a primitive getter for Java callers, a nullable Boolean getter that Jackson
 * uses, and a setter that takes the nullable form.
 */
package com.ralnoro.bireport.models.rom.conditions.range;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.annotation.JsonTypeName;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.iface.RomLabeledElementInterface;
import com.ralnoro.bireport.models.rom.iface.RomUniquelyNamedElementInterface;
import com.ralnoro.bireport.models.rom.iface.conditions.range.RomAttrRangeInterface;

@JsonTypeInfo( use=JsonTypeInfo.Id.NAME, include=JsonTypeInfo.As.PROPERTY, property="@element")
@JsonTypeName("AttrRange")
public class RomAttrRange extends RomReportElement implements RomAttrRangeInterface, RomLabeledElementInterface, RomUniquelyNamedElementInterface
{

	public static final String ElementName = "AttrRange";

/////////////////////////////////////////////////////////////////////////  
// Fields

    @JsonProperty("maxExclude")
	private Boolean maxExclude;
    /**
     * Nullable so that an unset flag round-trips through JSON as absent instead of as false.
     */
    @JsonProperty("minExclude")
	private Boolean minExclude;
    /**
     * Bound kept as text; callers must interpret it, and it is stored as given even when it is not
     * numeric.
     */
    @JsonProperty
	private String minValue;
    @JsonProperty
	private String maxValue;
    @JsonProperty
	private String label;
    @JsonProperty
	private String color;
    @JsonProperty
	private String classificationCode;
    /**
     * Backs getName for RomUniquelyNamedElementInterface; this class itself does not check that
     * the name is unique.
     */
    @JsonProperty
	private String name;

/////////////////////////////////////////////////////////////////////////  
// Methods

	@Override
	@JsonIgnore
	public boolean isMaxExclude() {
		// Primitive view through the inherited coerce; Jackson ignores it so the nullable form is
		// what gets written.
		return coerce(this.maxExclude);
	}

	@Override
	@JsonProperty( "maxExclude" )
	public Boolean isMaxExcludeAsBoolean() {
		// Returns the stored Boolean unchanged, including null; Jackson reads and writes
		// "maxExclude" through this getter and the setter below.
		return this.maxExclude;
	}
	@Override
    @JsonProperty( "maxExclude" )
	public void setMaxExclude(Boolean value) {
		this.maxExclude = value;
	}

	@Override
	@JsonIgnore
	public boolean isMinExclude() {
		// Same primitive-versus-nullable split as isMaxExclude, for the lower bound.
		return coerce(this.minExclude);
	}

	@Override
	@JsonProperty( "minExclude" )
	public Boolean isMinExcludeAsBoolean() {
		return this.minExclude;
	}
	@Override
    @JsonProperty( "minExclude" )
	public void setMinExclude(Boolean value) {
		this.minExclude = value;
	}

	@Override
	@JsonProperty
	public String getMinValue() {
		return this.minValue;
	}

	@Override
	@JsonProperty
	public void setMinValue(String value) {
		this.minValue = value;
	}

	@Override
	@JsonProperty
	public String getMaxValue() {
		return this.maxValue;
	}

	@Override
	@JsonProperty
	public void setMaxValue(String value) {
		this.maxValue = value;
	}

	@Override
	@JsonProperty
	public String getLabel() {
		return this.label;
	}

	@Override
	@JsonProperty
	public void setLabel(String value) {
		this.label = value;
	}

	@Override
	@JsonProperty
	public String getColor() {
		return this.color;
	}

	@Override
	@JsonProperty
	public void setColor(String value) {
		this.color = value;
	}

	@Override
	@JsonProperty
	public String getClassificationCode() {
		return this.classificationCode;
	}

	@Override
	@JsonProperty
	public void setClassificationCode(String value) {
		this.classificationCode = value;
	}

	@Override
    @JsonProperty
	public String getName() {
		return this.name;
	}

	@Override
    @JsonProperty
	public void setName(String value) {
		this.name = value;
	}

////////////////////////////////////////////////////////////////////////  
// Constructor  

	public RomAttrRange()
	{
		super();
	}

    @Override
    public void init()
    {
		// Only delegates to the base init; no fields need defaults here.
		super.init();
    }
  
}
