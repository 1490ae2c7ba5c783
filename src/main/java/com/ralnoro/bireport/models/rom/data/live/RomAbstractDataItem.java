package com.ralnoro.bireport.models.rom.data.live;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.fasterxml.jackson.annotation.JsonSubTypes;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.ralnoro.bireport.models.rom.data.live.code.RomCodeDataItem;
import com.ralnoro.bireport.models.rom.data.live.geomap.RomGeoDataItem;
import com.ralnoro.bireport.models.rom.data.live.source.RomAggregateCalculatedItem;
import com.ralnoro.bireport.models.rom.data.live.source.RomGroupedItem;
import com.ralnoro.bireport.models.rom.data.live.source.RomHierarchy;
import com.ralnoro.bireport.models.rom.data.live.source.RomScopedAggregateCalculatedItem;
import com.ralnoro.bireport.models.rom.data.live.source.RomSourcePredefinedDataItem;
import com.ralnoro.bireport.models.rom.iface.RomLabeledElementInterface;
import com.ralnoro.bireport.models.rom.iface.data.RomBusinessItemReferentInterface;
import com.ralnoro.bireport.models.rom.iface.data.live.RomAbstractDataItemInterface;

/**
 * Common Java superclass of the DataItem derivations in ROM.
 * Instantiation depends on the ROM "@element" value. Can also
 * be used as a container for an external reference.
 */
@JsonTypeInfo(use=JsonTypeInfo.Id.NAME, include=JsonTypeInfo.As.PROPERTY, property="@element")
@JsonSubTypes(value = {
		@JsonSubTypes.Type(value = RomHierarchy.class, name = "DataSource_Hierarchy"),
		@JsonSubTypes.Type(value = RomDataItem.class, name = "DataItem"),
		@JsonSubTypes.Type(value = RomCalculatedItem.class, name = "CalculatedItem"),
		@JsonSubTypes.Type(value = RomAggregateCalculatedItem.class, name = "AggregateCalculatedItem"),
		@JsonSubTypes.Type(value = RomSourcePredefinedDataItem.class, name = "DataSource_PredefinedDataItem"),
		@JsonSubTypes.Type(value = RomGeoDataItem.class, name = "GeoDataItem"),
		@JsonSubTypes.Type(value = RomGroupedItem.class, name = "GroupedItem"),
		@JsonSubTypes.Type(value = RomGeneratedDataItem.class, name = "GeneratedDataItem"),
		@JsonSubTypes.Type(value = RomCodeDataItem.class, name = "CodeDataItem"),
		@JsonSubTypes.Type(value = RomDynamicDataItem.class, name = "DynamicDataItem")
})
@JsonPropertyOrder({ "name", "label", "xref", "usage", "aggregation", "format", "sortOn", "hidden" })
public abstract class RomAbstractDataItem extends RomBusinessItem implements RomLabeledElementInterface, RomBusinessItemReferentInterface, RomAbstractDataItemInterface
{
	
	// Serialized as "xref" rather than by the field name; the getter and setter carry the same
	// name so reading and writing agree.
	@JsonProperty("xref")
	private String externalReference;
	@JsonProperty("label")
	private String label;
	@JsonProperty("name")
	private String name;
	@JsonProperty
	private String usage;
	@JsonProperty
	private String format;
	@JsonProperty
	private String aggregation;
	@JsonProperty
	private String sortOn;
	// A Boolean so that an absent flag stays null in JSON; isHidden turns it into a plain boolean
	// for callers.
	@JsonProperty("hidden")
	private Boolean hidden;
		
	/**
	 * @return the externalReference
	 */
	@Override
	@JsonProperty("xref")
	public String getExternalReference() {
		return externalReference;
	}
	/**
	 * @param externalReference the externalReference to set
	 */
	@Override
	@JsonProperty("xref")
	public void setExternalReference(String externalReference) {
		this.externalReference = externalReference;
	}
	/**
	 * @return the label
	 */
	@Override
	@JsonProperty("label")
	public String getLabel() {
		return label;
	}
	/**
	 * @param label the label to set
	 */
	@Override
	@JsonProperty("label")
	public void setLabel(String label) {
		this.label = label;
	}
	/**
	 * @return the usage
	 */
	@Override
	@JsonProperty
	public String getUsage() {
		return usage;
	}
	/**
	 * @param usage the usage to set
	 */
	@Override
	@JsonProperty
	public void setUsage(String usage) {
		this.usage = usage;
	}
	/**
	 * @return the format
	 */
	@Override
	@JsonProperty
	public String getFormat() {
		return format;
	}
	/**
	 * @param format the format to set
	 */
	@Override
	@JsonProperty
	public void setFormat(String format) {
		this.format = format;
	}
	/**
	 * @return the aggregation
	 */
	@Override
	@JsonProperty
	public String getAggregation() {
		return aggregation;
	}
	/**
	 * @param aggregation the aggregation to set
	 */
	@Override
	@JsonProperty
	public void setAggregation(String aggregation) {
		this.aggregation = aggregation;
	}
	/**
	 * @return the name
	 */
	@Override
	@JsonProperty("name")
	public String getName() {
		return name;
	}
	/**
	 * Sets the name; except for scoped aggregate calculated items,
	 * a non-null name also becomes the reference.
	 * @param name the name to set
	 */
	@Override
	@JsonProperty("name")
	public void setName(String name) {
		// A non-null name is also copied into the reference, except on scoped aggregate calculated
		// items; a null name leaves the reference unchanged.
		if (name != null && ! ( this instanceof RomScopedAggregateCalculatedItem))
		{
			this.setReference(name);
		}
		// Set after the reference, so the reference is updated even though this field is assigned
		// last.
		this.name = name;
	}
	/**
	 * @return whether the item is hidden
	 */
	@JsonIgnore
	@Override
	public boolean isHidden() {
		// Gives a primitive boolean for callers; Jackson ignores this getter and writes "hidden"
		// through isHiddenAsBoolean, so a null flag is kept as null in the output.
		return coerce(hidden);
	}
	
    /**
     * @return isHiddenAsBoolean
     */
    @JsonProperty("hidden")
    @Override
    public Boolean isHiddenAsBoolean() {
    	return hidden;
    }
    
    
	/**
	 * @param hidden the hidden flag to set
	 */
	@Override
	@JsonProperty("hidden")
	public void setHidden(Boolean hidden) {
		this.hidden = hidden;
	}
	/**
	 * @return the sortOn
	 */
	@Override
	@JsonProperty
	public String getSortOn() {
		return sortOn;
	}
	/**
	 * @param sortOn the sortOn to set
	 */
	@Override
	@JsonProperty
	public void setSortOn(String sortOn) {
		this.sortOn = sortOn;
	}

	@Override
	public void init() {

		super.init();
		
	}
}
