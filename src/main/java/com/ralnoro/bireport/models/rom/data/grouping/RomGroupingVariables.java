/*
 * Holds the list of grouping variables that RomGrouping exposes as its "groupingVariables"
 * property; RomGrouping creates this holder on the first set and passes the list straight through,
 * and init supplies an empty list when none was set before it runs.
 */
package com.ralnoro.bireport.models.rom.data.grouping;

import com.ralnoro.bireport.models.json.JsonListCollapse;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.iface.data.grouping.RomGroupingVariablesInterface;

import java.util.ArrayList;
import java.util.List;

/**
 * Simple list of RomGroupingVariable objects.
 *
 */
@JsonListCollapse
public class RomGroupingVariables extends RomReportElement implements
		RomGroupingVariablesInterface {
		
	public static final String ElementName = "GroupingVariables";

	private List<RomGroupingVariable> groupingVariableList;
	  
	@Override
	public List<RomGroupingVariable> getGroupingVariableList()
	{
		return groupingVariableList;
	}

	@Override
	public void setGroupingVariableList(
			List<RomGroupingVariable> groupingVariableList)
	{
		// The list is stored as given, not copied, so later changes made through the caller's
		// reference show up here.
		this.groupingVariableList = groupingVariableList;
		
	}
	
	/**
	 * Makes sure the list exists when none was set.
	 */
    @Override
    public void init() {
    	super.init();
    	if(groupingVariableList == null)
    	{
    		groupingVariableList = new ArrayList<RomGroupingVariable>();
    	}
    }

}
