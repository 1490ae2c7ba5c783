/*
 * Holds a list of condition parameters as a report element that Jackson tags with an "@element"
 * property set to "ConditionParameters". The list is kept out of Jackson's default property
 * mapping. init() runs the inherited initialisation first and then replaces a null list with an
 * empty ArrayList, so callers that run init() can add parameters without a null check.
 */
package com.ralnoro.bireport.models.rom.conditions;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.annotation.JsonTypeName;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.iface.conditions.RomConditionParametersInterface;

import java.util.ArrayList;
import java.util.List;

@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, 
include = JsonTypeInfo.As.PROPERTY, 
property = "@element")@JsonTypeName("ConditionParameters")
public class RomConditionParameters extends RomReportElement implements RomConditionParametersInterface {

	@JsonIgnore
	private List<RomConditionParameter> conditionParameterList;

	public final static String ElementName = "ConditionParameters";
	
	
	@Override
	@JsonIgnore
	public List<RomConditionParameter> getConditionParameterList() {
		return conditionParameterList;
	}

	@Override
	@JsonIgnore
	public void setConditionParameterList(List<RomConditionParameter> conditionParameterList) {
		this.conditionParameterList = conditionParameterList;
	}

	@Override
	public void init() {
		super.init();
		// Only a null list is replaced; a list passed to the setter earlier, even an empty one, is
		// kept as the same object.
		if(conditionParameterList == null) {
			conditionParameterList = new ArrayList<RomConditionParameter>();
		}
	}


}
