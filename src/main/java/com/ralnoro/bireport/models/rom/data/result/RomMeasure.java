/*
 * Describes a result measure, an OLAP variable bound to a column, tagged "Result_Measure". It also
 * carries usage, data type, aggregation and defined aggregation, format, two coordinate spaces and
 * a sort-disabled flag. Properties are written in the JsonPropertyOrder sequence, and
 * sortDisabled, which is not listed, comes after them.
 */
package com.ralnoro.bireport.models.rom.data.result;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.annotation.JsonTypeName;
import com.ralnoro.bireport.models.rom.RomInternallyReferringInterface;
import com.ralnoro.bireport.models.rom.iface.data.result.RomMeasureInterface;

@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, include = JsonTypeInfo.As.PROPERTY, property = "@element")
@JsonTypeName(RomMeasure.ElementName)
@JsonPropertyOrder({ "column", "usage", "dataType", "aggregation", "definedAggregation", "format", "coordinateSpace", "customCoordinateSpace" })
public class RomMeasure
	extends RomOlapVariable
	implements RomMeasureInterface, RomInternallyReferringInterface {

	public static final String ElementName = "Result_Measure";

	@JsonProperty
	private String dataType;

	@JsonProperty
	private String format;

	// aggregation and definedAggregation are separate strings; neither setter touches the other.
	@JsonProperty
	private String aggregation;

	@JsonProperty
	private String definedAggregation;

	@JsonProperty
	private String column;

	@JsonProperty
	private String usage;

	@JsonProperty
	private String coordinateSpace;

	@JsonProperty("customCoordinateSpace")
	private String customCoordinateSpace;

	@Override
	@JsonProperty("customCoordinateSpace")
	public String getCustomCoordinateSpace() {
		return customCoordinateSpace;
	}

	@Override
	@JsonProperty("customCoordinateSpace")
	public void setCustomCoordinateSpace(String customCoordinateSpace) {
		this.customCoordinateSpace = customCoordinateSpace;
	}

	// Boxed so that a "sortDisabled" missing from the JSON stays null and can be told apart from
	// an explicit false.
	@JsonProperty("sortDisabled")
	private Boolean sortDisabled;

	@Override
	@JsonProperty("sortDisabled")
	public Boolean isSortDisabledAsBoolean() {
		return sortDisabled;
	}

	@Override
	@JsonProperty("sortDisabled")
	public void setSortDisabled(Boolean sortDisabled) {
		this.sortDisabled = sortDisabled;
	}

	// Ignored by Jackson; it gives callers a primitive through the inherited coerce, so the null
	// case depends on coerce, while isSortDisabledAsBoolean returns the raw value.
	@Override
	@JsonIgnore
	public boolean isSortDisabled() {
		return coerce(sortDisabled);
	}

	@Override
	@JsonProperty
	public String getDataType() {
		return dataType;
	}

	@Override
	@JsonProperty
	public void setDataType(String dataType) {
		this.dataType = dataType;
	}

	@Override
	@JsonProperty
	public String getFormat() {
		return format;
	}

	@Override
	@JsonProperty
	public void setFormat(String format) {
		this.format = format;
	}

	@JsonProperty
	public String getAggregation() {
		return aggregation;
	}

	@JsonProperty
	public void setAggregation(String aggregation) {
		this.aggregation = aggregation;
	}

	@Override
	@JsonProperty
	public String getColumn() {
		return this.column;
	}

	@Override
	@JsonProperty
	public void setColumn(String column) {
		this.column = column;
	}

	@Override
	@JsonProperty
	public String getDefinedAggregation() {
		return this.definedAggregation;
	}

	@Override
	@JsonProperty
	public void setDefinedAggregation(String definedAggregation) {
		this.definedAggregation = definedAggregation;
	}

	@Override
	@JsonProperty
	public String getUsage() {
		return usage;
	}

	@Override
	@JsonProperty
	public void setUsage(String usage) {
		this.usage = usage;
	}

	// This getter and its setter carry no JsonProperty annotation, but the annotated field and the
	// matching public bean names still map them to "coordinateSpace".
	@Override
	public String getCoordinateSpace() {
		return this.coordinateSpace;
	}

	@Override
	public void setCoordinateSpace(String coordinateSpace) {
		this.coordinateSpace = coordinateSpace;
	}

	@Override
	public void init() {
		super.init();
	}

}
