/*
 * Declares one substitution: a value type, a substitution key, and its variables kept twice, once
 * as a list of name strings and once as a list of resolved business-item referents.
 */
package com.ralnoro.bireport.models.rom.iface.text;

import com.ralnoro.bireport.models.rom.iface.data.RomBusinessItemReferentInterface;

import java.util.List;

public interface RomSubstitutionInterface {
	String getValueType();
	void setValueType(String valueType);
	String getSubstitutionKey();
	void setSubstitutionKey(String substitutionKey);
	List<String> getVariablesList();
	void setVariablesList(List<String> variablesList);
	List<RomBusinessItemReferentInterface> getVariablesObjectList();
	void setVariablesObjectList(List<RomBusinessItemReferentInterface> variablesObjectList);
}
