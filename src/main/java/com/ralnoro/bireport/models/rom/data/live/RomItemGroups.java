/*
 * Describes a container element tagged "ItemGroups" that holds a list of item-group contents. Each
 * entry is typed polymorphically by its "@element" property through RomItemGroupsContentInterface.
 * The list is plain getter/setter state. init replaces a null list with an empty one, so code that
 * runs after init can iterate without a null check.
 */
package com.ralnoro.bireport.models.rom.data.live;

import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.annotation.JsonTypeInfo.As;
import com.fasterxml.jackson.annotation.JsonTypeInfo.Id;
import com.fasterxml.jackson.annotation.JsonTypeName;
import com.ralnoro.bireport.models.json.JsonListCollapse;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.iface.data.live.RomItemGroupsInterface;

import java.util.ArrayList;
import java.util.List;

@JsonTypeInfo(use=Id.NAME,include=As.PROPERTY,property="@element")
@JsonTypeName(RomItemGroups.ElementName)
@JsonListCollapse
@SuppressWarnings("serial")
public class RomItemGroups extends RomReportElement implements RomItemGroupsInterface {
	public static final String ElementName = "ItemGroups";

	private List<RomItemGroupsContentInterface> itemGroupsContentInterfaceList;

	@Override
	public List<RomItemGroupsContentInterface> getItemGroupsContentInterfaceList() {
		return itemGroupsContentInterfaceList;
	}
	@Override
	public void setItemGroupsContentInterfaceList(List<RomItemGroupsContentInterface> itemGroupsContentInterfaceList) {
		// Keeps the given reference; setting null after init makes the list null again until init
		// runs once more.
		this.itemGroupsContentInterfaceList = itemGroupsContentInterfaceList;
	}
	@Override
    public void init() {
        super.init();
        if (itemGroupsContentInterfaceList==null) {
        	itemGroupsContentInterfaceList = new ArrayList<RomItemGroupsContentInterface>();
		}
    }
}
