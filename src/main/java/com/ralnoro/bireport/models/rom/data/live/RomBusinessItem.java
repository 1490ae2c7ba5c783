/*
 * Base model for business items in the report object model, read from JSON into one of many
 * subclasses chosen by the "@element" property. Java callers store the item's identifier through
 * setReference and read it through getReference or getName. The JSON "reference" property is
 * routed to separate handlers that never touch that field: output always carries null, and a
 * non-null incoming value only produces a debug log line. Subclasses that keep their own name
 * field override getName.
 */
package com.ralnoro.bireport.models.rom.data.live;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSubTypes;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.ralnoro.bireport.models.json.TypescriptReference;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.data.live.definition.RomMultidimensionalDataItem;
import com.ralnoro.bireport.models.rom.data.live.definition.RomPredefinedDataItem;
import com.ralnoro.bireport.models.rom.data.live.definition.RomRelationalDataItem;
import com.ralnoro.bireport.models.rom.data.live.geomap.RomGeoDataItem;
import com.ralnoro.bireport.models.rom.data.live.geomap.RomLookupDataItem;
import com.ralnoro.bireport.models.rom.data.live.query.RomSyntheticDataItem;
import com.ralnoro.bireport.models.rom.data.live.query.RomSyntheticDataItemSet;
import com.ralnoro.bireport.models.rom.data.live.source.RomAggregateCalculatedItem;
import com.ralnoro.bireport.models.rom.data.live.source.RomGroupedItem;
import com.ralnoro.bireport.models.rom.data.live.source.RomHierarchy;
import com.ralnoro.bireport.models.rom.data.live.source.RomScopedAggregateCalculatedItem;
import com.ralnoro.bireport.models.rom.data.live.source.RomSourcePredefinedDataItem;
import com.ralnoro.bireport.models.rom.iface.data.RomBusinessItemOrPromptDefinitionInterface;
import com.ralnoro.bireport.models.rom.iface.data.RomReferenceValueContentsInterface;
import com.ralnoro.bireport.models.rom.iface.data.live.RomBusinessItemInterface;
import com.ralnoro.bireport.models.util.ReportLogger;

@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, include = JsonTypeInfo.As.PROPERTY, property = "@element")
@JsonSubTypes({
    @JsonSubTypes.Type(value = RomRelationalFilterItem.class, name = "RelationalFilterItem"),
	@JsonSubTypes.Type(value = RomAggregateFilterItem.class, name = "AggregateFilterItem"),
	@JsonSubTypes.Type(value = RomScopedAggregateCalculatedItem.class, name = "ScopedAggregateCalculatedItem"),
	@JsonSubTypes.Type(value = RomPredefinedDataItem.class, name = "PredefinedDataItem"),
	@JsonSubTypes.Type(value = RomRelationalDataItem.class, name = "RelationalDataItem"),
	@JsonSubTypes.Type(value = RomMultidimensionalDataItem.class, name = "MultidimensionalDataItem"),
	@JsonSubTypes.Type(value = RomLookupDataItem.class, name = "LookupDataItem"),
	@JsonSubTypes.Type(value = RomGroupedItem.class, name = "GroupedItem"),
	@JsonSubTypes.Type(value = RomHierarchy.class, name = "DataSource_Hierarchy"),
	@JsonSubTypes.Type(value = RomDataItem.class, name = "DataItem"),
	@JsonSubTypes.Type(value = RomCalculatedItem.class, name = "CalculatedItem"),
	@JsonSubTypes.Type(value = RomCrossEffectInteraction.class, name = "CrossEffectInteraction"),
	@JsonSubTypes.Type(value = RomSplineEffect.class, name = "SplineEffect"),
	@JsonSubTypes.Type(value = RomAggregateCalculatedItem.class, name = "AggregateCalculatedItem"),
	@JsonSubTypes.Type(value = RomSourcePredefinedDataItem.class, name = "DataSource_PredefinedDataItem"),
	@JsonSubTypes.Type(value = RomGeoDataItem.class, name = "GeoDataItem"),
	@JsonSubTypes.Type(value = RomSyntheticDataItem.class, name = "SyntheticDataItem"),
	@JsonSubTypes.Type(value = RomSyntheticDataItemSet.class, name = "SyntheticDataItemSet"),
	@JsonSubTypes.Type(value = RomGeneratedDataItem.class, name = "GeneratedDataItem")
    
	})
@TypescriptReference(by="byName", relation="SELF", accessors= {"name", "reference"})
public class RomBusinessItem extends RomReportElement
    implements RomBusinessItemInterface, RomReferenceValueContentsInterface, RomBusinessItemOrPromptDefinitionInterface {
    
	// Only setReference fills this field. The JSON "reference" handlers below neither read nor
	// write it.
	@JsonProperty    
    private String reference;
    
	// Returns the reference itself, so an item without its own name field is identified by its
	// reference.
	@Override
	@JsonIgnore
    public String getName() {
        return getReference();
    }
    
    @Override
    @JsonIgnore
    public String getReference() {
        return reference;
    }

    @Override
    @JsonIgnore
    public void setReference(String reference) {
        this.reference = reference;
    }

    // The JSON "reference" attribute is never written; an incoming one is only reported.
	@JsonProperty("reference")
    public String getReferenceForJSON(){
    	return null;
    }

	@JsonProperty("reference")
	public void setReferenceForJSON( String reference){
    	// A null or absent value is ignored silently. A non-null value is discarded after logging,
    	// leaving the stored reference unchanged.
    	if (reference != null) {
    		reportExtraneousReferenceAttribute();
    	}
    }
	
	@JsonIgnore
	private void reportExtraneousReferenceAttribute() {
	    // For RomCalculatedItem the class string is "class
	    // com.ralnoro.bireport.models.rom.data.live.RomCalculatedItem". The package segment ".rom"
	    // is lowercase, so indexOf(".Rom") lands on the class name. Skipping four characters
	    // yields "CalculatedItem", and the message reads "(CalculatedItem) ".
	    String className = this.getClass().toString();
		int pos = className.indexOf(".Rom");
		String elementName = "";
		// Without a ".Rom" match, pos is -1 and the log line omits the element name.
		if (pos > 0) {
			elementName = "(" + className.substring(pos+4) + ") ";
		}
		ReportLogger.getLogger().debug("A JSON business item " + elementName + "contains an extraneous 'reference' attribute.");
	}

	@Override
	public void init()
	{
		// Adds nothing to the parent's initialization; subclasses extend init from here.
		super.init();
	}

}
