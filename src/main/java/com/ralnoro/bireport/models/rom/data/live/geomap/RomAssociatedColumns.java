/*
 * Wraps a list of associated columns as a report element. The list starts as an empty ArrayList.
 * The setter accepts any list, including null, and init restores an empty list in that case. So
 * the getter returns null only between a null set and the next init.
 */
package com.ralnoro.bireport.models.rom.data.live.geomap;

import com.ralnoro.bireport.models.json.JsonListCollapse;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.iface.data.live.geomap.RomAssociatedColumnsInterface;

import java.util.ArrayList;
import java.util.List;

@JsonListCollapse
public class RomAssociatedColumns extends RomReportElement
	implements RomAssociatedColumnsInterface
{
	public static final String ElementName = "AssociatedColumns";
	
	private List<RomAssociatedColumn> associatedColumnList = new ArrayList<RomAssociatedColumn>();

	public RomAssociatedColumns (){
		super();
	}

	@Override
	public List<RomAssociatedColumn> getAssociatedColumnList() {
		return associatedColumnList;
	}

	/**
	 * Keeps the caller's list object itself, so later changes to that list show through here.
	 */
	@Override
	public void setAssociatedColumnList(List<RomAssociatedColumn> element) {
		this.associatedColumnList = element;
	}

	@Override
	public void init() {
		super.init();
		
		// Guards against a null stored by the setter after construction.
		if (associatedColumnList == null)
			associatedColumnList = new ArrayList<RomAssociatedColumn>();
	}
}
