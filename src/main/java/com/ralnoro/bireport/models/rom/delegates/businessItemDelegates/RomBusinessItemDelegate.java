/*
 * Keeps business items in two forms, reference strings and RomBusinessItem objects, and
 * @JsonIgnoreType keeps it out of Jackson output. The setters copy contents into lists the
 * delegate owns, so neither stored list ever changes identity. The name getter derives references
 * from the objects when no names were set.
 */
package com.ralnoro.bireport.models.rom.delegates.businessItemDelegates;

import com.fasterxml.jackson.annotation.JsonIgnoreType;
import com.ralnoro.bireport.models.rom.data.live.RomBusinessItem;

import java.util.ArrayList;
import java.util.List;

@JsonIgnoreType
public class RomBusinessItemDelegate implements RomBusinessItemDelegateInterface {

	private List<String> _businessItemNameList = new ArrayList<String>(4);
	private List<RomBusinessItem> _businessItemList = new ArrayList<RomBusinessItem>(4);

	public List<String> getBusinessItemList() {
		
		// Example: with no names and objects with references "A" and "B", this returns a new list
		// ["A","B"], so edits to it do not reach the delegate.
		if (_businessItemNameList.isEmpty() && (_businessItemList.size() > 0))
		{
			List<String> names = new ArrayList<String>(_businessItemList.size());
			for (RomBusinessItem businessItem : _businessItemList)
			{
				names.add(businessItem.getReference());
			}
			return names;
		}
		
		return _businessItemNameList;
	}
	
	public void setBusinessItemList(List<String> businessItemNameList) {
		// Passing back the delegate's own list would otherwise be cleared before addAll could copy
		// it, leaving it empty.
		if (_businessItemNameList == businessItemNameList)
		{
			return;
		}
		_businessItemNameList.clear();
		if (null != businessItemNameList)
		{
			_businessItemNameList.addAll(businessItemNameList);
		}
		
	}
	
	public List<RomBusinessItem> getBusinessItemObjectList(){
		return _businessItemList;
	}
	
	public void setBusinessItemObjectList(List<RomBusinessItem> businessItemList) {
		// The same self-passing guard as in setBusinessItemList; null simply leaves the object
		// list empty.
		if (_businessItemList == businessItemList)
		{
			return;
		}
		_businessItemList.clear();
		if (null != businessItemList)
		{
			_businessItemList.addAll(businessItemList);
		}
	}
	

}
