/*
 * Multidimensional (crosstab-style) query element that extends the abstract query with total and
 * subtotal flags, reference lines, row and column sorting, ranking, and lists of items excluded
 * from totals. The four flags are stored as nullable Booleans. The *AsBoolean getters carry them
 * to and from JSON, while the plain is* getters give callers a primitive through the inherited
 * coerce. Sort and rank data are held in wrapper objects that are hidden from JSON; the JSON
 * properties instead read and write the wrappers' inner lists, and the setters create a wrapper on
 * first use. Totals and subtotals exclusions can be held as names or as item objects, and
 * serialisation prefers the names of the objects.
 */
package com.ralnoro.bireport.models.rom.data.live;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.annotation.JsonTypeName;
import com.ralnoro.bireport.models.Utils;
import com.ralnoro.bireport.models.json.TypescriptCustom;
import com.ralnoro.bireport.models.json.TypescriptIgnore;
import com.ralnoro.bireport.models.json.TypescriptReferenceList;
import com.ralnoro.bireport.models.rom.RomInternallyReferringInterface;
import com.ralnoro.bireport.models.rom.data.live.definition.RomColumnRankItems;
import com.ralnoro.bireport.models.rom.data.live.definition.RomMultidimensionalRankItems;
import com.ralnoro.bireport.models.rom.data.live.definition.RomMultidimensionalRankItemsChildInterface;
import com.ralnoro.bireport.models.rom.data.live.definition.RomRelationalDataItem;
import com.ralnoro.bireport.models.rom.data.live.definition.RomRowRankItems;
import com.ralnoro.bireport.models.rom.iface.data.live.RomMultidimensionalQueryInterface;

import java.util.ArrayList;
import java.util.List;

/**
 * MultidimensionalQuery
 */

@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, include = JsonTypeInfo.As.PROPERTY, property = "@element")
@JsonTypeName("MultidimensionalQuery")
@JsonPropertyOrder({ "rowTotals", "columnsTotals", "rowSubtotals", "columnSubtotals", "rowSortItems", "columnSortItems", "multidimensionalRankItems", "rowRankItems", "columnRankItems" })
@TypescriptCustom(overrideNoop={"sortItems"})
public class RomMultidimensionalQuery
extends RomAbstractQuery
implements RomMultidimensionalQueryInterface, RomInternallyReferringInterface
{
	final public static String ElementName = "MultidimensionalQuery";

	@JsonProperty("rowSubtotals")
	private Boolean rowSubtotals; // RowSubtotals
	
	@JsonProperty("columnSubtotals")
	private Boolean columnSubtotals; // ColumnSubtotals
	
	@JsonProperty("rowTotals")
	private Boolean rowTotals; // RowTotals
	
	@JsonProperty("columnTotals")
	private Boolean columnTotals; // ColumnTotals
	
	@JsonProperty("referenceLines")
	private RomReferenceLines referenceLines; // ReferenceLines: RomReferenceLines

	// Hidden from JSON; only its inner list appears, under "rowSortItems", through
	// getRowSortItemList and setRowSortItemList.
	@JsonIgnore
	private RomSortItems rowSortItems;
	
	@JsonIgnore
	private RomSortItems columnSortItems;
	
	@JsonIgnore
	private RomMultidimensionalRankItems multidimensionalRankItems;
	
	@JsonIgnore
	private RomRowRankItems rowRankItems;
	
	@JsonIgnore
	private RomColumnRankItems columnRankItems;

	// Holds exclusions as plain names, as read from JSON. The sibling object list below holds the
	// same relation as resolved items.
	@TypescriptReferenceList(bys = "byNames", relation = "omitTotalItemsList", purpose = "Totals")
	@JsonIgnore
	private List<String> omitTotalItemsList;

	@TypescriptReferenceList(bys = "byObjects", relation = "omitTotalItemsList", purpose = "Totals")
	@JsonIgnore
	private List<RomRelationalDataItem> omitTotalItemsObjectList;

	@TypescriptReferenceList(bys = "byNames", relation = "omitSubtotalItemsList", purpose = "Subtotals")
	@JsonIgnore
	private List<String> omitSubtotalItemsList;

	@TypescriptReferenceList(bys = "byObjects", relation = "omitSubtotalItemsList", purpose = "Subtotals")
	@JsonIgnore
	private List<RomRelationalDataItem> omitSubtotalItemsObjectList;

	// Returns a primitive for callers; the nullable field itself is serialised through
	// isRowSubtotalsAsBoolean, so an absent flag stays absent in the output.
	@JsonIgnore
	@Override
	public boolean isRowSubtotals() {
		return coerce(rowSubtotals);
	}

	// Exposes the raw, possibly null value so JSON round-trips keep the difference between unset
	// and false.
	@JsonProperty("rowSubtotals")
	@Override
	public Boolean isRowSubtotalsAsBoolean() {
		return rowSubtotals;
	}

	@JsonProperty("rowSubtotals")
	@Override
	public void setRowSubtotals(Boolean rowSubtotals) {
		this.rowSubtotals = rowSubtotals;
	}

	@JsonIgnore
	@Override
	public boolean isColumnSubtotals() {
		return coerce(columnSubtotals);
	}

	@JsonProperty("columnSubtotals")
	@Override
	public Boolean isColumnSubtotalsAsBoolean() {
		return columnSubtotals;
	}

	@JsonProperty("columnSubtotals")
	@Override
	public void setColumnSubtotals(Boolean columnSubtotals) {
		this.columnSubtotals = columnSubtotals;
	}

	@JsonIgnore
	@Override
	public boolean isRowTotals() {
		return coerce(rowTotals);
	}

	@JsonProperty("rowTotals")
	@Override
	public Boolean isRowTotalsAsBoolean() {
		return rowTotals;
	}

	@JsonProperty("rowTotals")
	@Override
	public void setRowTotals(Boolean rowTotals) {
		this.rowTotals = rowTotals;
	}

	@JsonIgnore
	@Override
	public boolean isColumnTotals() {
		return coerce(columnTotals);
	}

	@JsonProperty("columnTotals")
	@Override
	public Boolean isColumnTotalsAsBoolean() {
		return this.columnTotals;
	}

	@JsonProperty("columnTotals")
	@Override
	public void setColumnTotals(Boolean columnTotals) {
		this.columnTotals = columnTotals;
	}

	@JsonProperty("referenceLines")
	@Override
	public RomReferenceLines getReferenceLines() {
		return referenceLines;
	}

	@JsonProperty("referenceLines")
	@Override
	public void setReferenceLines(RomReferenceLines referenceLines) {
		this.referenceLines = referenceLines;
	}

	@JsonIgnore
	@Override
	public RomSortItems getRowSortItems() {
		return rowSortItems;
	}

	@JsonIgnore
	@Override
	public void setRowSortItems(RomSortItems rowSortItems) {
		this.rowSortItems = rowSortItems;
	}

	// Returns null, not an empty list, when no wrapper exists. This lets the "rowSortItems"
	// property be left out when no row sorting was ever set.
	@JsonProperty("rowSortItems")
	public List<RomSortItem> getRowSortItemList() {
		if (rowSortItems != null) {
			return rowSortItems.getSortItemList();
		}
		return null;
	}

	// Deserialisation lands here. A wrapper is created the first time, and after that only its
	// list is replaced, so any other state already on an existing wrapper is kept.
	@JsonProperty("rowSortItems")
	public void setRowSortItemList(List<RomSortItem> itemList) {
		if (rowSortItems == null) {
			rowSortItems = new RomSortItems();
		}
		rowSortItems.setSortItemList(itemList);
	}

	@JsonIgnore
	@Override
	public RomSortItems getColumnSortItems() {
		return columnSortItems;
	}

	@JsonIgnore
	@Override
	public void setColumnSortItems(RomSortItems columnSortItems) {
		this.columnSortItems = columnSortItems;
	}

	@JsonProperty("columnSortItems")
	public List<RomSortItem> getColumnSortItemList() {
		if (columnSortItems != null) {
			return columnSortItems.getSortItemList();
		}
		return null;
	}

	@JsonProperty("columnSortItems")
	public void setColumnSortItemList(List<RomSortItem> itemList) {
		if (columnSortItems == null) {
			columnSortItems = new RomSortItems();
		}
		columnSortItems.setSortItemList(itemList);
	}

	@JsonIgnore
	@Override
	public RomRowRankItems getRowRankItems() {
		return rowRankItems;
	}

	@JsonIgnore
	@Override
	public void setRowRankItems(RomRowRankItems rowRankItems) {
		this.rowRankItems = rowRankItems;
	}

	@JsonProperty("rowRankItems")
	public List<RomMultidimensionalRankItemsChildInterface> getRowRankItemList() {
		if (rowRankItems != null) {
			return rowRankItems.getRankItemList();
		}
		return null;
	}

	// Bound to the JSON key "rowRankItems" despite its generic name. It lazily creates a
	// RomRowRankItems in the same way as the sort-item setters.
	@JsonProperty("rowRankItems")
	public void setRankItemList(List<RomMultidimensionalRankItemsChildInterface> rankItemsChildInterfaces) {
		if (rowRankItems == null) {
			rowRankItems = new RomRowRankItems();
		}
		rowRankItems.setRankItemList(rankItemsChildInterfaces);
	}

	@JsonIgnore
	@Override
	public RomColumnRankItems getColumnRankItems() {
		return columnRankItems;
	}

	@JsonIgnore
	@Override
	public void setColumnRankItems(RomColumnRankItems columnRankItems) {
		this.columnRankItems = columnRankItems;
	}

	@JsonProperty("columnRankItems")
	public List<RomMultidimensionalRankItemsChildInterface> getColumnRankItemList() {
		if (columnRankItems != null) {
			return columnRankItems.getRankItemList();
		}
		return null;
	}

	// The column counterpart of the row setter. It creates a RomColumnRankItems wrapper, so the
	// row and column rank lists never share an object.
	@JsonProperty("columnRankItems")
	public void setColumnRankItemList(List<RomMultidimensionalRankItemsChildInterface> rankItemsChildInterfaces) {
		if (columnRankItems == null) {
			columnRankItems = new RomColumnRankItems();
		}
		columnRankItems.setRankItemList(rankItemsChildInterfaces);
	}

	@JsonIgnore
	@Override
	public RomMultidimensionalRankItems getMultidimensionalRankItems() {
		return multidimensionalRankItems;
	}

	@JsonIgnore
	@Override
	public void setMultidimensionalRankItems(RomMultidimensionalRankItems multidimensionalRankItems) {
		this.multidimensionalRankItems = multidimensionalRankItems;
	}

	@JsonProperty("multidimensionalRankItems")
	public List<RomMultidimensionalRankItemsChildInterface> getMultidimentionalRankItemList() {
		if (multidimensionalRankItems != null) {
			return multidimensionalRankItems.getRankItemList();
		}
		return null;
	}

	// Feeds "multidimensionalRankItems" and creates the wrapper on demand, as the row and column
	// setters do.
	@JsonProperty("multidimensionalRankItems")
	public void setMultidimensionalRankItemList(List<RomMultidimensionalRankItemsChildInterface> rankItemsChildInterfaceList) {
		if (multidimensionalRankItems == null) {
			multidimensionalRankItems = new RomMultidimensionalRankItems();
		}
		multidimensionalRankItems.setRankItemList(rankItemsChildInterfaceList);
	}

	// Returns only the stored names. It is hidden from JSON because getOmitTotalItemsNames owns
	// the "omitTotalItemsList" key on output.
	@TypescriptIgnore
	@JsonIgnore
	@Override
	public List<String> getOmitTotalItemsList() {
		return omitTotalItemsList;
	}

	// Builds the serialised name list. When Utils.isEmpty does not report the object list as
	// empty, each object's name is collected and null names are skipped. For example, items named
	// "Region", null and "Year" give ["Region","Year"]. Otherwise the stored name list is returned
	// unchanged, which may be null.
	@TypescriptReferenceList(bys = "byNames", relation = "omitTotalItemsList", purpose = "Totals")
	@JsonProperty("omitTotalItemsList")
	public List<String> getOmitTotalItemsNames() {
		List<RomRelationalDataItem> ds = getOmitTotalItemsObjectList();
		if (!Utils.isEmpty(ds)) {
			List<String> names = new ArrayList<>();
			// A fresh list is built on every call, so changes a caller makes to the result never
			// reach either stored list.
			for (RomRelationalDataItem dd : ds) {
				String name = dd.getName();
				if (name != null) {
					names.add(name);
				}
			}
			return names;
		}
		return getOmitTotalItemsList();
	} 

	// Sets only the name list and leaves the object list alone. If objects are also present, they
	// still win when the query is written back out.
	@TypescriptReferenceList(bys = "byNames", relation = "omitTotalItemsList")
	@JsonProperty("omitTotalItemsList")
	@Override
	public void setOmitTotalItemsList(List<String> omitTotalItemsList) {
		this.omitTotalItemsList = omitTotalItemsList;
	}

	@TypescriptReferenceList(bys = "byObjects", relation = "omitTotalItemsList")
	@JsonIgnore
	@Override
	public List<RomRelationalDataItem> getOmitTotalItemsObjectList() {
		return omitTotalItemsObjectList;
	}

	@TypescriptReferenceList(bys = "byObjects", relation = "omitTotalItemsList")
	@JsonIgnore
	@Override
	public void setOmitTotalItemsObjectList(List<RomRelationalDataItem> omitTotalItemsDefinitionList) {
		this.omitTotalItemsObjectList = omitTotalItemsDefinitionList;
	}

	@TypescriptIgnore
	@JsonIgnore
	@Override
	public List<String> getOmitSubtotalItemsList() {
		return omitSubtotalItemsList;
	}

	// Applies the same rule as getOmitTotalItemsNames to subtotals: names taken from a non-empty
	// object list win, and otherwise the stored names are used.
	@TypescriptReferenceList(bys = "byNames", relation = "omitSubtotalItemsList", purpose = "Subtotals")
	@JsonProperty("omitSubtotalItemsList")
	public List<String> getOmitSubtotalItemsNames() {
		List<RomRelationalDataItem> ds = getOmitSubtotalItemsObjectList();
		if (!Utils.isEmpty(ds)) {
			List<String> names = new ArrayList<>();
			for (RomRelationalDataItem dd : ds) {
				String name = dd.getName();
				if (name != null) {
					names.add(name);
				}
			}
			return names;
		}
		return getOmitSubtotalItemsList();
	}

	// Stores names read from the "omitSubtotalItemsList" key. It never touches
	// omitSubtotalItemsObjectList.
	@TypescriptReferenceList(bys = "byNames", relation = "omitSubtotalItemsList")
	@JsonProperty("omitSubtotalItemsList")
	@Override
	public void setOmitSubtotalItemsList(List<String> omitSubtotalItemsList) {
		this.omitSubtotalItemsList = omitSubtotalItemsList;
	}

	@TypescriptReferenceList(bys = "byObjects", relation = "omitSubtotalItemsList")
	@JsonIgnore
	@Override
	public List<RomRelationalDataItem> getOmitSubtotalItemsObjectList() {
		return omitSubtotalItemsObjectList;
	}

	@TypescriptReferenceList(bys = "byObjects", relation = "omitSubtotalItemsList")
	@JsonIgnore
	@Override
	public void setOmitSubtotalItemsObjectList(List<RomRelationalDataItem> omitSubtotalItemsDefinitionList) {
		this.omitSubtotalItemsObjectList = omitSubtotalItemsDefinitionList;
	}

	// Creates no default wrappers or lists, so the sort, rank and omit values remain null until a
	// setter runs.
	@Override
	public void init() {
		super.init();
	}
	
}
