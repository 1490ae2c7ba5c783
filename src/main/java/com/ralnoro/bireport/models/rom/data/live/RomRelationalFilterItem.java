/*
 * Holds a filter item's timeframe link in two forms: a timeframe name that Jackson reads and
 * writes, and a RomTimeframe object that JSON never carries. The two fields are independent, so
 * setting the name leaves the object unchanged and the reverse, and a caller that changes one must
 * set the other to keep them matching. Both pairs of accessors share the reference relation
 * "timeframe", with byName on the name and byObject on the object.
 */
package com.ralnoro.bireport.models.rom.data.live;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.annotation.JsonTypeName;
import com.ralnoro.bireport.models.json.TypescriptReference;
import com.ralnoro.bireport.models.rom.RomInternallyReferringInterface;
import com.ralnoro.bireport.models.rom.iface.data.live.RomRelationalFilterItemInterface;

@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, include = JsonTypeInfo.As.PROPERTY, property = "@element")
@JsonTypeName(RomRelationalFilterItem.ElementName)
public class RomRelationalFilterItem extends RomFilterItem implements RomRelationalFilterItemInterface, RomInternallyReferringInterface {
	public static final String ElementName = "RelationalFilterItem";

	/**
	 * @eplain
	 * The timeframe used for filtering the relational selector expression.
	 */
	@TypescriptReference(by="byName", relation="timeframe")
	@JsonProperty
	String timeframe;

	/**
	 * @eplain
	 * The timeframe used for filtering the relational selector expression.
	 */
	@TypescriptReference(by="byName", relation="timeframe")
	@Override
	@JsonProperty
	public String getTimeframe() {
		return timeframe;
	}

	/**
	 * @eplain
	 * The timeframe used for filtering the relational selector expression.
	 */
	@TypescriptReference(by="byName", relation="timeframe")
	@Override
	@JsonProperty
	public void setTimeframe(String timeframe) {
		this.timeframe = timeframe;
	}

	/**
	 * Because of JsonIgnore this stays null after deserialization until setTimeframeObject is
	 * called.
	 */
	@TypescriptReference(by="byObject", relation="timeframe")
	@JsonIgnore
	RomTimeframe timeframeObject;

	@TypescriptReference(by="byObject", relation="timeframe")
	@Override
	@JsonIgnore
	public RomTimeframe getTimeframeObject() {
		return timeframeObject;
	}

	@TypescriptReference(by="byObject", relation="timeframe")
	@Override
	@JsonIgnore
	public void setTimeframeObject(RomTimeframe timeframeObject) {
		this.timeframeObject = timeframeObject;
	}	
	
	@Override
	public void init() {
		// Adds nothing beyond the superclass, so init neither resolves the timeframe name nor
		// fills timeframeObject.
		super.init();

	}

}
