/*
 * Wraps the list of relational variables of a result and carries the project's list-collapse
 * annotation. After init the list is never null, so callers can add to it directly; before init,
 * getVariableList returns null unless a list was set.
 */
package com.ralnoro.bireport.models.rom.data.result;

import com.ralnoro.bireport.models.json.JsonListCollapse;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.iface.data.result.RomVariablesInterface;

import java.util.ArrayList;
import java.util.List;

@JsonListCollapse
public class RomVariables extends RomReportElement implements RomVariablesInterface{
	
	public static final String ElementName = "Variables";
	
	private List<RomAbstractRelationalVariable> variableList ;

	public RomVariables() {
	}

	public List<RomAbstractRelationalVariable> getVariableList() {
		return variableList;
	}

	public void setVariableList(List<RomAbstractRelationalVariable> variableList) {
		this.variableList = variableList;
	}
	
	/* (non-Javadoc)
	 * @see com.ralnoro.bireport.models.rom.RomReportElement#init()
	 */
	@Override
	public void init() {
		// The parent init runs first, then a missing list becomes an empty ArrayList; a list
		// already set is kept.
		super.init();
		if (variableList==null ){
			variableList= new ArrayList<RomAbstractRelationalVariable>();
		}
	}
}
