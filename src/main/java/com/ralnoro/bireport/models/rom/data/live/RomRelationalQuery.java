package com.ralnoro.bireport.models.rom.data.live;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSubTypes;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.annotation.JsonTypeName;
import com.ralnoro.bireport.models.Utils;
import com.ralnoro.bireport.models.json.TypescriptIgnore;
import com.ralnoro.bireport.models.json.TypescriptReferenceList;
import com.ralnoro.bireport.models.rom.RomInternallyReferringInterface;
import com.ralnoro.bireport.models.rom.data.live.definition.RomRankItem;
import com.ralnoro.bireport.models.rom.data.live.definition.RomRankItems;
import com.ralnoro.bireport.models.rom.data.live.definition.RomRankItemsChildInterface;
import com.ralnoro.bireport.models.rom.data.live.definition.RomRelationalDataItem;
import com.ralnoro.bireport.models.rom.iface.data.live.RomRelationalQueryInterface;

import java.util.ArrayList;
import java.util.List;

@JsonTypeInfo(use=JsonTypeInfo.Id.NAME, include=JsonTypeInfo.As.PROPERTY, property="@element")
@JsonTypeName(RomRelationalQuery.ElementName)
@JsonSubTypes({
	@JsonSubTypes.Type(value=RomRelationalQuery.class, name=RomRelationalQuery.ElementName)
})
public class RomRelationalQuery extends RomAbstractQuery implements RomRelationalQueryInterface, RomInternallyReferringInterface {
	public static final String ElementName = "RelationalQuery";
	
	/**
	 * This property sets duplicate rows to one row.
	 */
	@JsonProperty("excludeDuplicates")
	private Boolean excludeDuplicates;

	/**
	 * When set to True, the htmlRenderer will insert totals of data items provided each
	 *   set to 'Sum' aggregation into the table.  Removing this property or setting it 
	 *   to False will remove these total rows.
	 */
	@JsonProperty("columnTotals")
	private Boolean columnTotals; 

	/**
	 * A Rom RankItem object describing the ordered sorting and selection of the table query data
	 */
	@JsonProperty("rankItem")
	private RomRankItem rankItem;

	/**
	 * This property sets duplicate rows to one row.
	 */
	@Override
	@JsonProperty("excludeDuplicates")
	public Boolean isExcludeDuplicatesAsBoolean() {
		return excludeDuplicates;
	}
	/**
	 * This property sets duplicate rows to one row.
	 */
	@Override
	@JsonProperty("excludeDuplicates")
	public void setExcludeDuplicates(Boolean excludeDuplicates) {
		this.excludeDuplicates = excludeDuplicates;
	}

	// Gives false when excludeDuplicates is null, depending on coerce; the boxed accessor keeps
	// null so an unset value is not written as false.
	@Override
	@JsonIgnore
	public boolean isExcludeDuplicates() {
		return coerce(excludeDuplicates);
	}
	/**
	 * When set to True, the htmlRenderer will insert totals of data items provided each
	 *   set to 'Sum' aggregation into the table.  Removing this property or setting it 
	 *   to False will remove these total rows.
	 */
	@Override
	@JsonProperty("columnTotals")
	public Boolean isColumnTotalsAsBoolean() {
		return columnTotals;
	}
	/**
	 * When set to True, the htmlRenderer will insert totals of data items provided each
	 *   set to 'Sum' aggregation into the table.  Removing this property or setting it 
	 *   to False will remove these total rows.
	 */
	@Override
	@JsonProperty("columnTotals")
	public void setColumnTotals(Boolean columnTotals) {
		this.columnTotals = columnTotals;
	}
	// The primitive view of columnTotals, read through coerce, while the boxed accessor keeps null
	// for an unset value.
	@Override
	@JsonIgnore
	public boolean isColumnTotals() {
		return coerce(columnTotals);
	}

	@Override
	@JsonProperty("rankItem")
	public RomRankItem getRankItem() {
		return rankItem;
	}

	@Override
	@JsonProperty("rankItem")
	public void setRankItem(RomRankItem rankItem) {
		this.rankItem = rankItem;
	}
	
	/**
	 * Provides access to the objectification of the RankedItems entity.
	 */
	@JsonIgnore
	private RomRankItems rankItems = null;

	/**
	 * Provides access to the ranked items entity.  A ranked item is basically
	 * a range of business items that 1. define a complex aggregation breaking
	 * level or 2. selected categories or groups or measures data items for
	 * conditional, naming of ordering purposes.
	 */
	@Override
	@JsonIgnore
	public RomRankItems getRankItems() {
		return rankItems;
	}
	
	/**
	 * Provides access to the ranked items entity.  A ranked item is basically
	 * a range of business items that 1. define a complex aggregation breaking
	 * level or 2. selected categories or groups or measures data items for
	 * conditional, naming of ordering purposes.
	 */
	@Override
	@JsonIgnore
	public void setRankItems(RomRankItems rankItems) {
		this.rankItems = rankItems;
	}

	/**
	 * @explain
	 * A list of Ranked Item hierarchies (Groups).  Provides a visible "flattened" representation of rank
	 * items and rank groups.  The rank items are either RankExpressions or RankCategories.
	 */
	@JsonProperty("rankItems")
	public List<RomRankItemsChildInterface> getRankItemList() {
		// With no RomRankItems container there is no list, so "rankItems" serializes as null
		// rather than as an empty list.
		if (rankItems != null) {
			return rankItems.getRankItemList();
		}
		else {
			return null;
		}
	}
	
	/**
	 * @exploain
	 * A list of hierarchically arranged categories and groups. A categories is a grouping of selected data
	 * items into categories.  Categories can be hierarchical grouped into groups and further into nested
	 * groups.  The list method provides a visible "flattened" representation without hierarchy info.
	 */
	@JsonProperty("rankItems")
	public void setRankItemList(List<RomRankItemsChildInterface> rankItemList) {
		// Creates the container lazily on first set, so after deserialization getRankItems is
		// non-null whenever the "rankItems" property was present, even if its list was null.
		if (rankItems == null) {
			rankItems = new RomRankItems();
		}
		rankItems.setRankItemList(rankItemList);
	}
	

	@Override
	public void init() {
		super.init();
	}


	/**
	 * @exclude
	 * 
	 * A list of data item references for which column aggregations should be suppressed
	 */
	@TypescriptReferenceList(bys = "byNames", relation = "omitTotalItemsList", purpose="Totals")
	@JsonIgnore
	private List<String> omitTotalItemsList;
	
	/**
	 * @exclude
	 * 
	 * A list of data item references for which column aggregations should be suppressed
	 */
	@Override
	@TypescriptIgnore
	@JsonIgnore
	public List<String> getOmitTotalItemsList() {
		return omitTotalItemsList;
	}
		

	/**
	 * @exclude
	 * 
	 * A list of data item references for which column aggregations should be suppressed
	 */
	@TypescriptReferenceList(bys = "byNames", relation = "omitTotalItemsList", purpose="Totals")
	@JsonProperty("omitTotalItemsList")
	public List<String> getOmitTotalItemsNames() {
		// Resolved objects take precedence over the stored names. Objects with a null name are
		// skipped, so two objects where one has no name give a one-entry list. With no objects, or
		// an empty list, the raw name list is returned as it stands, possibly null.
		List<RomRelationalDataItem> ds = getOmitTotalItemsObjectList();
		if (!Utils.isEmpty(ds)) {
			List<String> names = new ArrayList<String>();
			for (RomRelationalDataItem dd : ds) {
				String name = dd.getName();
				if (name != null) {
					names.add(name);
				}
			}
			return names;
		}
		else {
			return getOmitTotalItemsList();
		}
	}
		

	/**
	 * @exclude
	 * 
	 * A list of data item references for which column aggregations should be suppressed
	 */
	@Override
	@TypescriptReferenceList(bys = "byNames", relation = "omitTotalItemsList")
	@JsonProperty("omitTotalItemsList")	
	public void setOmitTotalItemsList(List<String> omitTotalItemsList) {
		// Only the name list is stored here; it is not checked against omitTotalItemsObjectList,
		// and the getter prefers the object list whenever that list is non-empty.
		this.omitTotalItemsList = omitTotalItemsList;
	}
		
	/**
	 * @exclude
	 */
	@TypescriptReferenceList(bys = "byObjects", relation = "omitTotalItemsList", purpose="Totals")
	@JsonIgnore
	private List<RomRelationalDataItem> omitTotalItemsObjectList;

	/**
	 * @exclude
	 */
	@Override
	@TypescriptReferenceList(bys = "byObjects", relation = "omitTotalItemsList")
	@JsonIgnore
	public List<RomRelationalDataItem> getOmitTotalItemsObjectList() {
		return omitTotalItemsObjectList;
	}
	

	/**
	 * @exclude
	 */
	@Override
	@TypescriptReferenceList(bys = "byObjects", relation = "omitTotalItemsList")
	@JsonIgnore
	public void setOmitTotalItemsObjectList(List<RomRelationalDataItem> omitTotalItemsDefinitionList) {
		this.omitTotalItemsObjectList = omitTotalItemsDefinitionList;
	}	


}
