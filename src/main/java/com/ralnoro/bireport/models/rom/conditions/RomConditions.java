/*
 * Holds the conditions and ranges of a report element as two lists, written to JSON as
 * "conditionList" and "rangeList" with an "@element" value of "Conditions". init() makes each list
 * non-null on its own, so one may get a fresh empty list while the other keeps what the setter
 * stored.
 */
package com.ralnoro.bireport.models.rom.conditions;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.annotation.JsonTypeName;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.conditions.range.RomRange;
import com.ralnoro.bireport.models.rom.iface.conditions.RomConditionsInterface;

import java.util.ArrayList;
import java.util.List;

@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, 
include = JsonTypeInfo.As.PROPERTY, 
property = "@element")@JsonTypeName("Conditions")
public class RomConditions extends RomReportElement implements RomConditionsInterface {

	/**
	 * The explicit name on both the field and its accessors makes Jackson treat them as one
	 * "conditionList" property instead of also exposing "_conditionList".
	 */
	@JsonProperty(value="conditionList")
	private List<RomCondition> _conditionList;

	@JsonProperty(value="rangeList")
	private List<RomRange> _rangeList;
	
	public final static String ElementName = "Conditions";
	
	@Override
	@JsonProperty(value="conditionList")
	public List<RomCondition> getConditionList() {
		return this._conditionList;
	}

	@Override
	@JsonProperty(value="conditionList")
	public void setConditionList(List<RomCondition> conditionList) {
		this._conditionList = conditionList;
	}

	@Override
	@JsonProperty(value="rangeList")
	public List<RomRange> getRangeList() {
		return this._rangeList;
	}

	@Override
	@JsonProperty(value="rangeList")
	public void setRangeList(List<RomRange> rangeList) {
		this._rangeList = rangeList;
	}

	@Override
	public void init() {
		super.init();
		if(this._conditionList == null) {
			this._conditionList = new ArrayList<RomCondition>();
		}
		// Checked apart from the condition list: if only the condition list was set, for example
		// with three conditions, init() keeps those three and gives the range list a new empty
		// ArrayList.
		if(this._rangeList == null) {
			this._rangeList = new ArrayList<RomRange>();
		}
	}

}
