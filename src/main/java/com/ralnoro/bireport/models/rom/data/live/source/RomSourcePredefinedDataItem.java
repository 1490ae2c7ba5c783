/*
 * Models a predefined data item of a data source as a JSON-mapped report element, with
 * calculation, total and base kept as plain strings. The base relation is held twice: as a name
 * string that Jackson reads and writes, and as a RomBusinessItem object that Jackson ignores. The
 * setters for the two are independent, so setting one leaves the other unchanged.
 */
package com.ralnoro.bireport.models.rom.data.live.source;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.annotation.JsonTypeName;
import com.ralnoro.bireport.models.json.TypescriptCustom;
import com.ralnoro.bireport.models.json.TypescriptReference;
import com.ralnoro.bireport.models.rom.RomInternallyReferringInterface;
import com.ralnoro.bireport.models.rom.data.live.RomBusinessItem;
import com.ralnoro.bireport.models.rom.data.live.RomDataItem;
import com.ralnoro.bireport.models.rom.iface.data.live.source.RomSourcePredefinedDataItemInterface;

@JsonTypeInfo(use=JsonTypeInfo.Id.NAME,include=JsonTypeInfo.As.PROPERTY,property="@element")
@JsonTypeName(RomSourcePredefinedDataItem.ElementName)

@TypescriptCustom(overrideNoop = {"aggregation", "innerInterval","sortOn","outerInterval"})
public class RomSourcePredefinedDataItem extends RomDataItem implements RomSourcePredefinedDataItemInterface, RomInternallyReferringInterface {

	public static final String ElementName="DataSource_PredefinedDataItem";
	@JsonProperty
	private String calculation;
	@JsonProperty
	private String total;	

	@JsonProperty
	@Override
	public String getTotal() {
		return total;
	}
	@JsonProperty
	@Override
	public void setTotal(String total) {
		this.total = total;
	}
	@JsonProperty
    @Override
	public String getCalculation() {
		return calculation;
	}
	@JsonProperty
	@Override
	public void setCalculation(String calculation) {
		this.calculation = calculation;
	}

	// Object side of the base relation. Jackson skips it, so after reading JSON it stays null
	// until setBaseObject is called, even when the base name is filled in.
	@TypescriptReference(by="byObject",relation="base")
	@JsonIgnore
	private RomBusinessItem baseObject;
	
	@TypescriptReference(by="byName",relation="base")
	@JsonProperty
	private String base;
	
	/**
	 * Returns the referenced base object.
	 */
	@TypescriptReference(by="byObject",relation="base")
	@JsonIgnore
	@Override

	public RomBusinessItem getBaseObject() {
		return baseObject;
	}
	
	/**
	 * Sets the referenced base object.
	 */
	@TypescriptReference(by="byObject",relation="base")
	@JsonIgnore
	@Override
	public void setBaseObject(RomBusinessItem baseObject) {
		this.baseObject = baseObject;
	}
	
	/**
	 * Returns the name of the base item.
	 */
	@TypescriptReference(by="byName",relation="base")
	@JsonProperty
	public String getBase() {
		return base;
	}
	
	/**
	 * Sets the name of the base item.
	 */
	@TypescriptReference(by="byName",relation="base")
	@JsonProperty
	public void setBase(String base) {
		this.base = base;
	}
	
	// Declares no state of its own to prepare, so it only runs the inherited init.
	@Override
	public void init() {
		super.init();
	}
}
