package com.ralnoro.bireport.models.rom.data.live;

import com.fasterxml.jackson.annotation.JsonIgnoreType;
import com.ralnoro.bireport.models.Utils;
import com.ralnoro.bireport.models.json.JsonListCollapse;
import com.ralnoro.bireport.models.json.TypescriptReferenceList;
import com.ralnoro.bireport.models.rom.RomInternallyReferringInterface;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.iface.data.live.RomAggregateFiltersInterface;

import java.util.ArrayList;
import java.util.List;

/**
 * AggregateFilters - holds the business items used by aggregate filters.
 */
@JsonListCollapse
@JsonIgnoreType
public class RomAggregateFilters extends RomReportElement implements RomAggregateFiltersInterface, RomInternallyReferringInterface {

	public static final String ElementName = "AggregateFilters";
	
	@TypescriptReferenceList(relation = "itemList", bys = "byObjects")
	List<RomBusinessItem> businessItemList;

	List<String> businessItemNameList;
	
	/**
	 * Provides a list of the business items used
	 * in the aggregate filter.
	 * @return list of business items
	 */
	@Override
	public List<RomBusinessItem> getBusinessItemList() {
		return businessItemList;
	}
	
	/**
	 * Provides a list of the business items used
	 * in the aggregate filter.
	 * @param businessItemList
	 */
	@Override
	public void setBusinessItemList(List<RomBusinessItem> businessItemList) {
		this.businessItemList = businessItemList;
	}
	
	/**
	 * Sets the list of business item references.
	 * 
	 * @param businessItemNameList
	 */
	public void setBusinessItemNameList(List<String> businessItemNameList) {
		this.businessItemNameList = businessItemNameList;
	}
	
	/**
	 * Returns a list of business item references. When business items
	 * are present, the list is rebuilt from their references.
	 * 
	 * @return the list of business item references
	 */
	public List<String> getBusinessItemNameList() {
		// When business items exist, the name list is rebuilt from their references and the stored
		// list is replaced; otherwise the list from setBusinessItemNameList is returned as it was.
		if (Utils.isNotEmpty(businessItemList))
		{
			businessItemNameList = new ArrayList<String>();
			for (RomBusinessItem rbi : this.businessItemList)
			{
				// Adds each item's reference, not its name; items with no reference add null.
				businessItemNameList.add(rbi.getReference());
			}
		}
		return businessItemNameList;
	}
	
	@Override
	public void init() {
		super.init();
		// Only missing lists are created, so lists set before init are kept.
		if (businessItemNameList == null)
			this.businessItemNameList = new ArrayList<String>();
		if (businessItemList == null)
			this.businessItemList = new ArrayList<RomBusinessItem>();
	}
}
