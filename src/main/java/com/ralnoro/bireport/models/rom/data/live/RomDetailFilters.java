/*
 * Holds the business items a detail filter refers to, both as RomBusinessItem objects and as name
 * strings; init creates either list empty when it is null. The name setter copies into the
 * existing list instead of replacing it. The name getter fills the list from the items' references
 * when it is empty but items exist.
 */
package com.ralnoro.bireport.models.rom.data.live;

import com.ralnoro.bireport.models.Utils;
import com.ralnoro.bireport.models.json.JsonListCollapse;
import com.ralnoro.bireport.models.json.TypescriptReferenceList;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.iface.data.live.RomDetailFiltersInterface;

import java.util.ArrayList;
import java.util.List;

@JsonListCollapse
@SuppressWarnings("serial")
public class RomDetailFilters extends RomReportElement implements RomDetailFiltersInterface {
	public static final String ElementName = "DetailFilters";

	@TypescriptReferenceList(bys="byObjects",relation="itemList",accessor="name")
	List<RomBusinessItem> businessItemList;
	@TypescriptReferenceList(bys="byNames",relation="itemList",accessor="name")
	List<String> businessItemNameList;

	@Override
	public List<RomBusinessItem> getBusinessItemList() {
		return businessItemList;
	}
	@Override
	public void setBusinessItemList(List<RomBusinessItem> businessItemList) {
		this.businessItemList = businessItemList;
	}
	@Override
	public void init() {
		super.init();
		if (businessItemList == null) {
			businessItemList = new ArrayList<RomBusinessItem>();
		}
		if (businessItemNameList == null) {
			businessItemNameList = new ArrayList<String>();
		}
	}
	public void setBusinessItemNameList(List<String> businessItemNameList) {
		// Runs init first so this.businessItemNameList is non-null before clear and addAll use it.
		init();
		// Passing the list already held must return early: otherwise clear would empty the source
		// too, and addAll would then copy nothing.
		if (this.businessItemNameList == businessItemNameList) {
			return;
		}
		this.businessItemNameList.clear();
		// A null argument leaves the name list empty rather than null.
		if (businessItemNameList != null) {
			this.businessItemNameList.addAll(businessItemNameList);
		}
	}
	public List<String> getBusinessItemNameList() {
		// Names are derived only while the name list is empty, so explicitly set names always win.
		// With no names and two items whose references are "a" and "b", the result is ["a","b"].
		if (Utils.isEmpty(businessItemNameList) && Utils.isNotEmpty(businessItemList)) {
			if (businessItemNameList != null) {
				businessItemNameList.clear();
			} else {
				businessItemNameList = new ArrayList<String>();
			}
			for (RomBusinessItem rbi: businessItemList) {
				businessItemNameList.add(rbi.getReference());
			}
		}
		return businessItemNameList;
	}
	
	
}
