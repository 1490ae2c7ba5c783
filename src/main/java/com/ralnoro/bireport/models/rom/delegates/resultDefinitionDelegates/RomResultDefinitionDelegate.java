/*
 * Holds result definitions both as plain names and as RomResultDefinition objects, in two separate
 * internal lists that the setters fill by copying. Reading names falls back to the objects' own
 * names when no names were set, so either form can supply them. @JsonIgnoreType makes Jackson skip
 * the whole type.
 */
package com.ralnoro.bireport.models.rom.delegates.resultDefinitionDelegates;

import com.fasterxml.jackson.annotation.JsonIgnoreType;
import com.ralnoro.bireport.models.rom.data.live.definition.RomResultDefinition;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

@JsonIgnoreType
public class RomResultDefinitionDelegate implements RomResultDefinitionDelegateInterface {

	/**
	 * The two lists are never linked: setting objects does not fill this list, and setting names
	 * does not change the objects.
	 */
	private List<String> _resultDefinitionNameList = new ArrayList(4);
	private List<RomResultDefinition> _resultDefinitionList = new ArrayList(4);

	@Override
	public List<String> getResultDefinitionList() {
			// With no stored names, the names come from the objects in list order. For example,
			// objects A and B give a new list [A, B]. That list is rebuilt on each call and is not
			// stored, so edits to it are lost, while the stored-names path returns the internal
			// list itself.
			if (_resultDefinitionNameList.isEmpty() && _resultDefinitionList.size() > 0) {
				List<String> names = new ArrayList(_resultDefinitionList.size());
				for (Iterator<RomResultDefinition> iterator = _resultDefinitionList.iterator(); iterator.hasNext(); ) {
					RomResultDefinition dd = iterator.next();
					names.add(dd.getName());
				}
				return names;
			}
			return _resultDefinitionNameList;
	}

	@Override
	public void setResultDefinitionList(List<String> resultDefinitionNameList) {
		// Passing the internal list itself returns early, because clearing it first would empty
		// the source before addAll runs. A null argument just leaves the list empty.
		if (_resultDefinitionNameList == resultDefinitionNameList) return;
		_resultDefinitionNameList.clear();
		if (resultDefinitionNameList != null) _resultDefinitionNameList.addAll(resultDefinitionNameList);
	}

	@Override
	public List<RomResultDefinition> getResultDefinitionObjectList() {
		return _resultDefinitionList;
	}

	@Override
	public void setResultDefinitionObjectList(List<RomResultDefinition> resultDefinitionList) {
		if (_resultDefinitionList == resultDefinitionList) return;
		_resultDefinitionList.clear();
		if (resultDefinitionList != null) _resultDefinitionList.addAll(resultDefinitionList);
	}
}
