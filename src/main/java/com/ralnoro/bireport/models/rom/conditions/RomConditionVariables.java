/*
 * Groups condition variables in one list, tagged for Jackson with "@element" set to
 * "ConditionVariables" and marked with JsonListCollapse. The list itself is excluded from
 * Jackson's default property mapping, and init() gives it an empty ArrayList when it is still
 * null.
 */
package com.ralnoro.bireport.models.rom.conditions;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.annotation.JsonTypeName;
import com.ralnoro.bireport.models.json.JsonListCollapse;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.iface.conditions.RomConditionVariablesInterface;

import java.util.ArrayList;
import java.util.List;

@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, 
include = JsonTypeInfo.As.PROPERTY, 
property = "@element")@JsonTypeName("ConditionVariables")
@JsonListCollapse
public class RomConditionVariables extends RomReportElement implements RomConditionVariablesInterface {

	/**
	 * Null until the setter or init() assigns it, so code reading it before init() must allow for
	 * null.
	 */
	@JsonIgnore
	private List<RomConditionVariable> conditionVariableList;

	public final static String ElementName = "ConditionVariables";
	
	@Override
	@JsonIgnore
	public List<RomConditionVariable> getConditionVariableList() {
		return this.conditionVariableList;
	}

	@Override
	@JsonIgnore
	public void setConditionVariableList(List<RomConditionVariable> conditionVariableList) {
		this.conditionVariableList = conditionVariableList;
	}

	@Override
	public void init() {
		super.init();
		// Only a null list is replaced; a list handed to the setter earlier, even an empty one, is
		// kept as the same object.
		if(this.conditionVariableList == null) {
			this.conditionVariableList = new ArrayList<RomConditionVariable>();
		}
	}

}
