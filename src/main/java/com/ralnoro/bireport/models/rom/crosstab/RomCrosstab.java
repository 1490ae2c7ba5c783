/*
 * Models a crosstab visual element. It adds to its result-definition parent a label, layout,
 * missing-value label, style precedence, measure sizing, summary, axes and a primary-data
 * reference. The axes sit in a RomAxes wrapper that Jackson never sees directly: getAxisList and
 * setAxisList flatten it into an axes array and create the wrapper on first set. Primary data
 * pairs a serialized name with a resolved RomDataDefinition that is not serialized. visibleRows
 * and visibleColumns stay in JSON but are hidden from TypeScript.
 */
package com.ralnoro.bireport.models.rom.crosstab;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.annotation.JsonTypeName;
import com.ralnoro.bireport.models.json.TypescriptIgnore;
import com.ralnoro.bireport.models.rom.RomInternallyReferringInterface;
import com.ralnoro.bireport.models.rom.RomPrimaryDataConsumerInterface;
import com.ralnoro.bireport.models.rom.RomVisualElementWithResultDefinitions;
import com.ralnoro.bireport.models.rom.data.live.RomDataDefinition;
import com.ralnoro.bireport.models.rom.iface.crosstab.RomCrosstabInterface;

import java.util.List;

@JsonTypeInfo(
		use = JsonTypeInfo.Id.NAME,
		include = JsonTypeInfo.As.PROPERTY,
		property = "@element"
		)
@JsonTypeName(RomCrosstab.ElementName)
public class RomCrosstab extends RomVisualElementWithResultDefinitions 
			implements RomCrosstabInterface, RomPrimaryDataConsumerInterface, RomInternallyReferringInterface
{
	public static final String ElementName = "Crosstab";

	@JsonProperty("measureSizing")
	private String measureSizing;

	@Override
	@JsonProperty("measureSizing")
	public String getMeasureSizing() {
		return measureSizing;
	}

	@Override
	@JsonProperty("measureSizing")
	public void setMeasureSizing(String measureSizing) 
	{ 
		this.measureSizing = measureSizing;
	}
	
	/**
	 * Hidden from TypeScript; serialized as visibleRows.
	 */
	@TypescriptIgnore
	@JsonProperty ( "visibleRows" )
	private Integer deprecatedVisibleRows = null;
	@TypescriptIgnore
	@JsonProperty("visibleRows")
	public void setDeprecatedVisibleRows(int val) {
		deprecatedVisibleRows = val;
	}
	@TypescriptIgnore
	@JsonProperty("visibleRows")
	public Integer getDeprecatedVisibleRows() {
		return deprecatedVisibleRows;
	}		
	
	/**
	 * Hidden from TypeScript; serialized as visibleColumns.
	 */
	@TypescriptIgnore
	@JsonProperty ( "visibleColumns" )
	private Integer deprecatedVisibleColumns = null;
	@TypescriptIgnore
	@JsonProperty("visibleColumns")
	public void setDeprecatedVisibleColumns(int val) {
		deprecatedVisibleColumns = val;
	}	
	@TypescriptIgnore
	@JsonProperty("visibleColumns")
	public Integer getDeprecatedVisibleColumns() {
		return deprecatedVisibleColumns;
	}	
	
	// Layout values
	@JsonProperty
	private String layout;
	@JsonProperty 
	private String missingValueLabel;
	@JsonProperty( "stylePrecedence")
	private String stylePrecedence;
	@JsonProperty
	private RomLabel label;
	@JsonIgnore
	private RomAxes axes;
	@JsonProperty 
	private RomSummary summary;

	@Override
	@JsonProperty
	public RomLabel getLabel() {
		return label;
	}
	@Override
	@JsonProperty
	public void setLabel(RomLabel label) {
		this.label = label;
	}
	@Override
	@JsonProperty
	public String getMissingValueLabel() {
		return missingValueLabel;
	}
	@Override
	@JsonProperty
	public void setMissingValueLabel(String missingValueLabel) {
		this.missingValueLabel = missingValueLabel;
	}
	@Override
	@JsonIgnore
	public RomAxes getAxes() {
		return axes;
	}	
	@Override
	@JsonIgnore
	public void setAxes(RomAxes axes) {
		this.axes = axes;
	}
	@JsonProperty ( "axes" )
	public List<RomAxis> getAxisList() {
		// Returns null, not an empty list, when no wrapper exists, for example for a crosstab read
		// from JSON with no axes property.
		return  ( axes != null ) ? axes.getAxisList() : null;
	}
	@JsonProperty ( "axes" )
	public void setAxisList(List<RomAxis> axisList) {
		// Creates the wrapper on demand so JSON input with axes works without a prior setAxes; the
		// wrapper is not initialized here, so a null list is stored as given.
		if ( axes == null ) axes = new RomAxes();
		axes.setAxisList( axisList );
	}
	@Override
	@JsonProperty
	public String getLayout() {
		return layout;
	}
	@Override
	@JsonProperty
	public void setLayout(String layout) {
		this.layout = layout;
	}
	@Override
	@JsonProperty
	public String getStylePrecedence() {
		return stylePrecedence;
	}
	@Override
	@JsonProperty
	public void setStylePrecedence( String stylePrecedence ) {
		this.stylePrecedence = stylePrecedence;
	}
	@Override
	@JsonProperty
	public RomSummary getSummary() {
		return summary;
	}
	@Override
	@JsonProperty
	public void setSummary(RomSummary summary) {
		this.summary = summary;
	}

	
	// primary data
	@TypescriptIgnore
	@JsonProperty
	private String primaryData=null;
	/**
	 * Resolved object for primaryData; not serialized.
	 */
	@TypescriptIgnore
	@JsonIgnore
	private RomDataDefinition primaryDataObject=null;
	
	@Override
	@TypescriptIgnore
	@JsonProperty
	public String getPrimaryData() { return primaryData; }
	@Override
	@TypescriptIgnore
	@JsonProperty
	public void setPrimaryData(final String primaryData) { this.primaryData = primaryData; }
	
	@Override
	@TypescriptIgnore
	@JsonIgnore
	public RomDataDefinition getPrimaryDataObject() {
		return primaryDataObject;
	}
	@Override
	@TypescriptIgnore
	@JsonIgnore
	public void setPrimaryDataObject(RomDataDefinition primaryDataObject) {
		this.primaryDataObject = primaryDataObject;
	}

	/**
	 * After constructing, init the sub-elements and attributes.
	 */
	@Override
	public void init() {
		super.init();
	}
}
