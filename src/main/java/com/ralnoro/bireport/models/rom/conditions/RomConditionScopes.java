/*
 * Keeps the scope elements of a condition in one list typed by the interface whose subtypes are
 * scope items, intersection scopes and grand-total scopes, so the three kinds can be mixed. The
 * list is hidden from Jackson's default mapping, and the class is marked with JsonListCollapse.
 */
package com.ralnoro.bireport.models.rom.conditions;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.ralnoro.bireport.models.json.JsonListCollapse;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.iface.conditions.RomConditionScopesInterface;

import java.util.ArrayList;
import java.util.List;

@JsonListCollapse
public class RomConditionScopes extends RomReportElement implements RomConditionScopesInterface {
	
	@JsonIgnore
	private List<RomConditionScopesElementInterface> conditionScopesList;

	public final static String ElementName = "ConditionScopes";
	
	@Override
	@JsonIgnore
	public List<RomConditionScopesElementInterface> getConditionScopesList() {
		return this.conditionScopesList;
	}

	@Override
	@JsonIgnore
	public void setConditionScopesList(List<RomConditionScopesElementInterface> conditionScopeList) {
		this.conditionScopesList = conditionScopeList;
	}

	@Override
	public void init() {
		super.init();
		// A list already set is kept whatever its contents; only null becomes a new empty
		// ArrayList.
		if(this.conditionScopesList == null) {
			this.conditionScopesList = new ArrayList<RomConditionScopesElementInterface>();
		}
	}

}
