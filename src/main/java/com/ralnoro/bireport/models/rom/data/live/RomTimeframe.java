package com.ralnoro.bireport.models.rom.data.live;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.annotation.JsonTypeName;
import com.ralnoro.bireport.models.json.TypescriptReference;
import com.ralnoro.bireport.models.rom.RomInternallyReferringInterface;
import com.ralnoro.bireport.models.rom.RomViewElement;
import com.ralnoro.bireport.models.rom.iface.RomLabeledElementInterface;
import com.ralnoro.bireport.models.rom.iface.RomReferableElementInterface;
import com.ralnoro.bireport.models.rom.iface.RomUniquelyNamedElementInterface;
import com.ralnoro.bireport.models.rom.iface.data.live.RomTimeframeInterface;

/**
 * The timeframe provides the context temporal or timeline data item by which data can
 * be aggregated by "time-slices" (once/twice/...(n)-times) a...decade, quater, month, week or day.
 */
@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, include = JsonTypeInfo.As.PROPERTY, property = "@element")
@JsonTypeName(RomTimeframe.ElementName)
@JsonPropertyOrder({"name", "label", "timeDataItem"})
public class RomTimeframe extends RomViewElement implements RomTimeframeInterface, RomReferableElementInterface, RomLabeledElementInterface, RomInternallyReferringInterface, RomUniquelyNamedElementInterface {
	public static final String ElementName = "Timeframe";

	/**
	 * This ROM-only artifact string or name is provided to enable rendering of combi or dependent data structures.
	 * Its not really meant for older attribute value modification.
	 */
	@JsonProperty
	private String name = null;

	/**
	 * Getter of the local id.
	 */
	@Override
	@JsonProperty
	public String getName() {
		return name;
	}

	/**
	 * Setter of the local id.
	 */
	@Override
	@JsonProperty
	public void setName(String name) {
		this.name = name;
	}
	
	/**
	 * Reference to a data item field identification string for TargetSource item or the underlying
	 * table column exhibiting traits like Date/Time attribute in the context of a target or data provider.
	 */
	@TypescriptReference(by="byName", relation="timeDataItem")
	@JsonProperty("timeDataItem")
	private String temporalDataItem = null;

	/**
	 * A generic cross reference to the actual ROM data item object.
	 */
	@TypescriptReference(by="byObject", relation="timeDataItem")
	@JsonIgnore
	private RomDataItem romDataItem;

	/**
	 * Getter of the data item as the attribute (column) to be used in conjunction with the addressed data table.
	 */
	@Override
	@TypescriptReference(by="byName", relation="timeDataItem", accessor="name")
	@JsonProperty("timeDataItem")	
	public String getTemporalDataItem() {
		return temporalDataItem;
	}

	/**
	 * Setter of the the data item as the attribute (column) to be used in conjunction with the addressed data table.
	 */
	@Override
	@TypescriptReference(by="byName", relation="timeDataItem")
	@JsonProperty("timeDataItem")	
	public void setTemporalDataItem(String dataItem) {
		this.temporalDataItem = dataItem;
	}

	/**
	 * Getter of the cross-referenced ROM data item object.
	 */
	@Override
	@TypescriptReference(by="byObject", relation="timeDataItem", accessor="name")
	@JsonIgnore
	public RomDataItem getRomDataItem() {
		return romDataItem;
	}


	/**
	 * @exclude
	 * Setter for the romDataItem cross reference to prepare serialization!
	 */
	@Override
	@TypescriptReference(by="byObject", relation="timeDataItem")
	@JsonIgnore
	public void setRomDataItem(RomDataItem romVisualElement) {
		romDataItem = romVisualElement;
	}

	/**
	 * Label String attribute
	 */
	@JsonProperty
	private String label = null;

	@Override
	@JsonProperty
	public String getLabel() {
		return label;
	}

	@Override
	@JsonProperty
	public void setLabel(String label) {
		this.label = label;
	};
	
}
