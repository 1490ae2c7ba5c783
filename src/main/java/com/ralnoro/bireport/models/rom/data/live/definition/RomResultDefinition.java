/*
 * Models a result definition: a purpose, a row limit with its behavior and lookup strings, a
 * format, and a list of synthetic items kept in two forms, names and resolved objects. When JSON
 * is written, the "syntheticItemsList" property is built from the objects' names if any objects
 * are present, and otherwise falls back to the stored name list. When JSON is read, only the name
 * list is filled, so the object list stays unset until something resolves the names and sets it.
 * This class never copies one list into the other.
 */
package com.ralnoro.bireport.models.rom.data.live.definition;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.annotation.JsonTypeName;
import com.ralnoro.bireport.models.Utils;
import com.ralnoro.bireport.models.json.TypescriptCustom;
import com.ralnoro.bireport.models.json.TypescriptIgnore;
import com.ralnoro.bireport.models.json.TypescriptReferenceList;
import com.ralnoro.bireport.models.rom.data.live.RomDataDefinition;
import com.ralnoro.bireport.models.rom.iface.RomUniquelyNamedElementInterface;
import com.ralnoro.bireport.models.rom.iface.data.live.definition.RomResultDefinitionInterface;

import java.util.ArrayList;
import java.util.List;

import lombok.Getter;
import lombok.Setter;

@JsonTypeInfo(use=JsonTypeInfo.Id.NAME, include=JsonTypeInfo.As.PROPERTY, property="@element")
@JsonTypeName("ResultDefinition")
@JsonPropertyOrder({"name", "purpose", "maxRows", "maxRowsBehavior"})
@TypescriptCustom(overrideNoop = {"businessItems", "dataSource", "type", "multiDimensionalQuery", "proceduralQuery", "relationalQuery"})
public class RomResultDefinition extends RomDataDefinition
	implements RomResultDefinitionInterface, RomUniquelyNamedElementInterface {

	public static final String ElementName = "ResultDefinition";
	
	@JsonProperty
	private String purpose;
	@Override
	@JsonProperty
	public String getPurpose() {
		return purpose;
	}
	@Override
	@JsonProperty
	public void setPurpose(String purpose) {
		this.purpose = purpose;
	}

	@JsonProperty("maxRowsBehavior")
	private String maxRowsBehavior;
	@Override
	@JsonProperty("maxRowsBehavior")
	public String getMaxRowsBehavior() {
		return maxRowsBehavior;
	}
	@Override
	@JsonProperty("maxRowsBehavior")
	public void setMaxRowsBehavior(String maxRowsBehavior) {
		this.maxRowsBehavior = maxRowsBehavior;
	}
	
	@JsonProperty("maxRowsLookup")
	private String maxRowsLookup;
	@Override
	@JsonProperty("maxRowsLookup")
	public String getMaxRowsLookup() {
		return maxRowsLookup;
	}
	@Override
	@JsonProperty("maxRowsLookup")
	public void setMaxRowsLookup(String maxRowsLookup) {
		this.maxRowsLookup = maxRowsLookup;
	}
	
	
	
	@Getter @Setter
	@JsonProperty("format")
	private String format;


	// Boxed so that a missing limit survives a JSON round trip as absent instead of turning into a
	// number.
	@JsonProperty
	private Long maxRows;
	// An unset maxRows reads as -1.
	@Override
	@JsonIgnore
	public long getMaxRows() {
		return coerce(maxRows, -1L);
	}
	@Override
	@JsonProperty("maxRows")
	public Long getMaxRowsAsLong() {
		return maxRows;
	}
	@Override
	@JsonIgnore
	public void setMaxRows(long maxRows) {
		this.maxRows = maxRows;
	}
	@Override
	@JsonProperty("maxRows")
	public void setMaxRows(Long maxRows) {
		this.maxRows = maxRows;
	}
	
	@TypescriptReferenceList(bys = "byNames", relation = "syntheticItemsList", purpose = "Default")
	@JsonIgnore
	private List<String> syntheticItemsNameList;
	
	// Example: objects named "A", null and "B" produce ["A", "B"], because objects without a name
	// are dropped. The result is a fresh list, so editing it changes neither stored list. If
	// Utils.isEmpty reports the object list as empty, the stored name list is returned as it is
	// and may be null.
	@TypescriptReferenceList(bys = "byNames", relation = "syntheticItemsList", purpose = "Default")
	@JsonProperty("syntheticItemsList")
	public List<String> getSyntheticItemsNames() {
		List<RomSyntheticItems> ds = getSyntheticItemsObjectList();
		if (!Utils.isEmpty(ds)) {
			List<String> names = new ArrayList<>();
			for (RomSyntheticItems dd : ds) {
				String name = dd.getName();
				if (name != null) {
					names.add(name);
				}
			}
			return names;
		}
		else {
			return getSyntheticItemsNameList();
		}
	}

	// Shares its JSON property with the getter above, so deserializing fills this name list and
	// leaves the object list untouched.
	@Override
	@TypescriptReferenceList(bys = "byNames", relation = "syntheticItemsList")
	@JsonProperty("syntheticItemsList")
	public void setSyntheticItemsNameList(List<String> syntheticItemsNameList) {
		this.syntheticItemsNameList = syntheticItemsNameList;
	}
	
	// Returns only the stored names, unlike getSyntheticItemsNames, which prefers names taken from
	// the resolved objects.
	@Override
	@TypescriptIgnore
	@JsonIgnore
	public List<String> getSyntheticItemsNameList() {
		return syntheticItemsNameList;
	}

	
	
	// Not serialized. When it is non-empty it takes precedence over the name list for JSON output.
	@TypescriptReferenceList(bys = "byObjects", relation = "syntheticItemsList", purpose = "Default")
	@JsonIgnore
	private List<RomSyntheticItems> syntheticItemsObjectList;

	@Override
	@TypescriptReferenceList(bys = "byObjects", relation = "syntheticItemsList")
	@JsonIgnore
	public List<RomSyntheticItems> getSyntheticItemsObjectList() {
		return syntheticItemsObjectList;
	}
	
	@Override
	@TypescriptReferenceList(bys = "byObjects", relation = "syntheticItemsList")
	@JsonIgnore
	public void setSyntheticItemsObjectList(List<RomSyntheticItems> syntheticItemsDefinitionList) {
		this.syntheticItemsObjectList = syntheticItemsDefinitionList;
	}
}
