/*
 * Keeps data definitions in two forms, name strings and RomDataDefinition objects, and
 * @JsonIgnoreType keeps it out of Jackson output. The setters copy contents into lists the
 * delegate owns, so neither stored list changes identity. When no names were set, the name getter
 * derives them from the objects' getName().
 */
package com.ralnoro.bireport.models.rom.delegates.dataDefinitionDelegates;

import com.fasterxml.jackson.annotation.JsonIgnoreType;
import com.ralnoro.bireport.models.rom.data.live.RomDataDefinition;

import java.util.ArrayList;
import java.util.List;

@JsonIgnoreType
public class RomDataDefinitionDelegate implements RomDataDefinitionDelegateInterface {

	private List<String> _dataDefinitionNameList = new ArrayList<String>(4);
	private List<RomDataDefinition> _dataDefinitionList = new ArrayList<RomDataDefinition>(4);

	public List<String> getDataDefinitionList() {
		
		// Example: with no names and two definitions named "Q1" and "Q2", this returns a fresh
		// ["Q1","Q2"] that the delegate does not keep.
		if (_dataDefinitionNameList.isEmpty() && (_dataDefinitionList.size() > 0))
		{
			List<String> names = new ArrayList<String>(_dataDefinitionList.size());
			for (RomDataDefinition dd : _dataDefinitionList)
			{
				names.add(dd.getName());
			}
			return names;
		}
		
		return _dataDefinitionNameList;
	}
	
	public void setDataDefinitionList(List<String> dataDefinitionNameList) {
		// Passing back the delegate's own list would otherwise be cleared before addAll copied it,
		// leaving it empty.
		if (_dataDefinitionNameList == dataDefinitionNameList)
		{
			return;
		}
		_dataDefinitionNameList.clear();
		if (null != dataDefinitionNameList)
		{
			_dataDefinitionNameList.addAll(dataDefinitionNameList);
		}
		
	}
	
	public List<RomDataDefinition> getDataDefinitionObjectList(){
		return _dataDefinitionList;
	}
	
	public void setDataDefinitionObjectList(List<RomDataDefinition> dataDefinitionList) {
		// The same self-passing guard as in setDataDefinitionList; a null argument leaves the
		// object list empty.
		if (_dataDefinitionList == dataDefinitionList)
		{
			return;
		}
		_dataDefinitionList.clear();
		if (null != dataDefinitionList)
		{
			_dataDefinitionList.addAll(dataDefinitionList);
		}
	}
	
}
