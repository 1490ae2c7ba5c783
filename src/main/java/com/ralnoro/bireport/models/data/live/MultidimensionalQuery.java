/*
 * Holds the settings of a multidimensional query: row and column totals and subtotals, row and
 * column sort and rank items, reference lines, and the data items whose totals or subtotals are
 * left out. Each omit setting is kept in two forms. One is a plain name list and the other is a
 * list of resolved RelationalDataItem objects. The getters prefer the object form, and each setter
 * keeps the two forms in step. The query is converted to and from a Rom bean through a shared
 * dictionary, copied deeply, and walked by visitors. When a name cannot be found while loading, a
 * postponed resolver is registered to fill the object list once every element of the report
 * exists.
 */
package com.ralnoro.bireport.models.data.live;

import com.ralnoro.bireport.models.InternallyReferringInterface;
import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.ReportElementFactory;
import com.ralnoro.bireport.models.ReportElementInterface;
import com.ralnoro.bireport.models.Utils;
import com.ralnoro.bireport.models.data.live.definition.ColumnRankItems;
import com.ralnoro.bireport.models.data.live.definition.MultidimensionalRankItems;
import com.ralnoro.bireport.models.data.live.definition.RelationalDataItem;
import com.ralnoro.bireport.models.data.live.definition.RowRankItems;
import com.ralnoro.bireport.models.names.AbstractReference;
import com.ralnoro.bireport.models.names.BeanElementDictionary;
import com.ralnoro.bireport.models.names.NamedElementInterface;
import com.ralnoro.bireport.models.names.PostponedNameResolver;
import com.ralnoro.bireport.models.names.ReferenceByName;
import com.ralnoro.bireport.models.names.ReportElementDictionary;
import com.ralnoro.bireport.models.names.UniquelyNamedElementInterface;
import com.ralnoro.bireport.models.rom.data.live.RomMultidimensionalQuery;
import com.ralnoro.bireport.models.rom.data.live.RomReferenceLines;
import com.ralnoro.bireport.models.rom.data.live.RomSortItems;
import com.ralnoro.bireport.models.rom.data.live.definition.RomColumnRankItems;
import com.ralnoro.bireport.models.rom.data.live.definition.RomMultidimensionalRankItems;
import com.ralnoro.bireport.models.rom.data.live.definition.RomRelationalDataItem;
import com.ralnoro.bireport.models.rom.data.live.definition.RomRowRankItems;
import com.ralnoro.bireport.models.rom.iface.RomReportElementInterface;
import com.ralnoro.bireport.models.util.DeepCopyArtifacts;
import com.ralnoro.bireport.models.util.ReportDeepCopyException;
import com.ralnoro.bireport.models.util.ReportElementVisitorInterface;
import com.ralnoro.bireport.models.util.ReportElementVisitorInterface.Continuation;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * For each of the total and subtotal omit settings, the object list is the main form once it holds
 * anything. The name list only counts while the object list is empty. Code that changes one form
 * must keep this rule, or the getters will report stale names.
 */
public class MultidimensionalQuery extends AbstractQuery implements InternallyReferringInterface {

	//properties
	private Boolean rowSubtotals;
	private Boolean columnSubtotals;
	private Boolean rowTotals;
	private Boolean columnTotals;

	/**
	 * Each child element here has its parent set to this query by its setter. The element it
	 * replaces has its parent set back to null.
	 */
	private SortItems rowSortItems;
	private SortItems columnSortItems;
	private MultidimensionalRankItems rankItems;
	private RowRankItems rowRankItems;
	private ColumnRankItems columnRankItems;
	
	/**
	 * The primitive getter passes the stored Boolean, which may be null, through coerce. The
	 * AsBoolean form below returns the raw value instead.
	 */
	public boolean isRowSubtotals() {
		return coerce(rowSubtotals);
	}

	/**
	 * This returns the raw value, so null means the flag was never set. fillRomBean,
	 * loadFromRomBean and deepElementCopy use the AsBoolean forms, so an unset flag stays unset
	 * rather than turning into false.
	 */
	public Boolean isRowSubtotalsAsBoolean() {
		return rowSubtotals;
	}

	/**
	 * @param rowSubtotals the rowSubtotals to set
	 */
	public void setRowSubtotals(Boolean rowSubtotals) {
		this.rowSubtotals = rowSubtotals;
	}

	public boolean isColumnSubtotals() {
		return coerce(columnSubtotals);
	}

	public Boolean isColumnSubtotalsAsBoolean() {
		return columnSubtotals;
	}

	/**
	 * @param columnSubtotals
	 *            the columnSubtotals to set
	 */
	public void setColumnSubtotals(Boolean columnSubtotals) {
		this.columnSubtotals = columnSubtotals;
	}

	public boolean isRowTotals() {
		return coerce(rowTotals);
	}

	public Boolean isRowTotalsAsBoolean() {
		return rowTotals;
	}

	/**
	 * @param rowTotals
	 *            the rowTotals to set
	 */
	public void setRowTotals(Boolean rowTotals) {
		this.rowTotals = rowTotals;
	}

	public boolean isColumnTotals() {
		return coerce(columnTotals);
	}

	public Boolean isColumnTotalsAsBoolean() {
		return columnTotals;
	}

	/**
	 * @param columnTotals
	 *            the columnTotals to set
	 */
	public void setColumnTotals(Boolean columnTotals) {
		this.columnTotals = columnTotals;
	}
	
	/**
	 * These are the two forms of the omit-total setting. The name list comes from text or Rom
	 * beans, and the object list holds the data items resolved from those names.
	 */
	private List<String> omitTotalItemsList = new ArrayList<String>();
	private List<RelationalDataItem> omitTotalItemsObjectList = new ArrayList<RelationalDataItem>();
	
	/**
	 * When resolved objects exist, the names are rebuilt from them on each call into a new list,
	 * so changes to that result are not stored. Otherwise the live name field is returned, and
	 * callers such as deepElementCopy add to it directly. For example, with objects A and B and a
	 * stored name list of [x], this returns [A's name, B's name].
	 */
	public List<String> getOmitTotalItemsList()
	{
		if (Utils.isNotEmpty(omitTotalItemsObjectList))
		{
			List<String> nameList = new ArrayList<String>();
			for ( RelationalDataItem obj : omitTotalItemsObjectList )
			{
				nameList.add(obj.getName());
			}
			return nameList;
		}
		return omitTotalItemsList;
	}
	
	/**
	 * The identity check matters: when the object list is empty, getOmitTotalItemsList returns
	 * this very field, and clearing it first would wipe the input before addAll copies it.
	 */
	public void setOmitTotalItemsList(List<String> omitTotalItemsList)
	{
		if (omitTotalItemsList == this.omitTotalItemsList)
		{
			return;
		}
		// The field is cleared before the comparison below. So when there are no objects, the
		// getter returns the now-empty field, and any non-empty new list counts as different.
		this.omitTotalItemsList.clear();
		// The resolved objects are dropped when the new names are empty or differ from the names
		// they currently produce. Setting the same names again keeps the resolved items.
		if (Utils.isEmpty(omitTotalItemsList) || !omitTotalItemsList.equals(getOmitTotalItemsList()))
		{
			omitTotalItemsObjectList.clear();
		}
		// A null argument acts like an empty list: both forms end up empty.
		if (omitTotalItemsList != null)
		{
			this.omitTotalItemsList.addAll(omitTotalItemsList);
		}
	}
	
	/**
	 * The text is split by Utils.split into a list of names, then stored through
	 * setOmitTotalItemsList with the same rules for keeping or dropping resolved objects.
	 */
	public void setOmitTotalItems(String omitTotalItemsList)
	{
		List<String> items = Utils.split(omitTotalItemsList);
		setOmitTotalItemsList(items);
	}

	public void setOmitSubtotalItems(String omitSubtotalItemsList)
	{
		List<String> subtotalItems = Utils.split(omitSubtotalItemsList);
		setOmitSubtotalItemsList(subtotalItems);
	}
	
	public List<RelationalDataItem> getOmitTotalItemsObjectList() {
		return omitTotalItemsObjectList;
	}

	/**
	 * The identity guard protects the live list in the same way as the name setter does. A
	 * non-empty object list replaces the names, because the getter will derive them from the
	 * objects from now on. A null or empty argument clears the objects but leaves any stored names
	 * in place.
	 */
	public void setOmitTotalItemsObjectList(List<RelationalDataItem> omitTotalItemsObjectList) {
		if (omitTotalItemsObjectList == this.omitTotalItemsObjectList)
		{
			return;
		}
		this.omitTotalItemsObjectList.clear();
		if (Utils.isNotEmpty(omitTotalItemsObjectList))
		{
			this.omitTotalItemsObjectList.addAll(omitTotalItemsObjectList);
		}
		if ( Utils.isNotEmpty(this.omitTotalItemsObjectList))
		{
			this.omitTotalItemsList.clear();
		}
	}

	/**
	 * These subtotal fields mirror the total pair above and follow the same rule that the objects
	 * take precedence.
	 */
	private List<String> omitSubtotalItemsList = new ArrayList<String>();
	private List<RelationalDataItem> omitSubtotalItemsObjectList = new ArrayList<RelationalDataItem>();
	private ReferenceLines referenceLines;
	
	public List<String> getOmitSubtotalItemsList() {
		if (Utils.isNotEmpty(omitSubtotalItemsObjectList))
		{
			List<String> nameList = new ArrayList<String>();
			for ( RelationalDataItem obj : omitSubtotalItemsObjectList )
			{
				nameList.add(obj.getName());
			}
			return nameList;
		}
		return omitSubtotalItemsList;
	}

	/**
	 * Unlike the total setter, resolved objects are cleared here only when the new names are
	 * non-empty and differ from the current ones. For example, passing null or an empty list keeps
	 * the objects, so getOmitSubtotalItemsList still reports their names.
	 */
	public void setOmitSubtotalItemsList(List<String> omitSubtotalItemsList) {
		if (omitSubtotalItemsList == this.omitSubtotalItemsList)
		{
			return;
		}
		this.omitSubtotalItemsList.clear();
		if (Utils.isNotEmpty(omitSubtotalItemsList) && !omitSubtotalItemsList.equals(getOmitSubtotalItemsList()))
		{
			omitSubtotalItemsObjectList.clear();
		}
		if (omitSubtotalItemsList != null)
		{
			this.omitSubtotalItemsList.addAll(omitSubtotalItemsList);
		}
	}

	public List<RelationalDataItem> getOmitSubtotalItemsObjectList() {
		return omitSubtotalItemsObjectList;
	}

	/**
	 * Same rules as setOmitTotalItemsObjectList, applied to the subtotal pair.
	 */
	public void setOmitSubtotalItemsObjectList(List<RelationalDataItem> omitSubtotalItemsObjectList) {
		if (omitSubtotalItemsObjectList == this.omitSubtotalItemsObjectList)
		{
			return;
		}
		this.omitSubtotalItemsObjectList.clear();
		if (Utils.isNotEmpty(omitSubtotalItemsObjectList))
		{
			this.omitSubtotalItemsObjectList.addAll(omitSubtotalItemsObjectList);
		}
		if ( Utils.isNotEmpty(this.omitSubtotalItemsObjectList))
		{
			this.omitSubtotalItemsList.clear();
		}
	}

	public ReferenceLines getReferenceLines() {
		return referenceLines;
	}

	/**
	 * The old reference lines are detached before the new ones are attached. This way a
	 * reference-lines element is never left pointing at this query as its parent after it has been
	 * replaced.
	 */
	public void setReferenceLines(ReferenceLines referenceLines) {
		if (this.referenceLines != null)
		{
			this.referenceLines.setParent(null);
		}
		this.referenceLines = referenceLines;
		if (this.referenceLines != null)
		{
			this.referenceLines.setParent(this);
		}
	}
	
	/**
	 * The visitor first handles what the superclass visits. Any result other than next from there
	 * is returned unchanged. Then the row sort, column sort, rank, row rank and column rank items
	 * are visited in that fixed order, each only when it is set. A stop from any of them ends the
	 * walk at once.
	 */
	@Override
	public Continuation welcome(ReportElementVisitorInterface visitor) {
		Continuation continuation = super.welcome(visitor);
		if (continuation != Continuation.next)
		{
			return continuation;
		}
		if (rowSortItems != null && Continuation.stop == visitor.down(rowSortItems))
		{
			return Continuation.stop;
		}
		if (columnSortItems != null && Continuation.stop == visitor.down(columnSortItems))
		{
			return Continuation.stop;
		}
		if (rankItems != null && Continuation.stop == visitor.down(rankItems))
		{
			return Continuation.stop;
		}
		if (rowRankItems != null && Continuation.stop == visitor.down(rowRankItems))
		{
			return Continuation.stop;
		}
		if (columnRankItems != null && Continuation.stop == visitor.down(columnRankItems))
		{
			return Continuation.stop;
		}
		return Continuation.next;
	}

	/**
	 * If the dictionary already holds a bean under this element's key, that bean is returned.
	 * Otherwise a new RomMultidimensionalQuery is created and filled.
	 */
	@Override
	public RomReportElementInterface makeRomBean(BeanElementDictionary dictionary) {
		if (dictionary.containsKey(getKey()))
		{
			return dictionary.get(getKey());
		}
		RomMultidimensionalQuery newQueryBean = new RomMultidimensionalQuery();
		fillRomBean(newQueryBean, dictionary);
		return newQueryBean;
	}

	/**
	 * The superclass fills the shared query fields first. Child elements are converted through
	 * makeRomBean with the same dictionary, so shared elements go through its lookup.
	 */
	@Override
	public void fillRomBean(RomReportElementInterface createdBean, BeanElementDictionary dictionary) {
		super.fillRomBean(createdBean, dictionary);
		RomMultidimensionalQuery bean = (RomMultidimensionalQuery) createdBean;
		bean.setColumnSubtotals(isColumnSubtotalsAsBoolean());
		bean.setColumnTotals(isColumnTotalsAsBoolean());
		bean.setRowSubtotals(isRowSubtotalsAsBoolean());
		bean.setRowTotals(isRowTotalsAsBoolean());

		if (rowSortItems != null)
		{
			bean.setRowSortItems((RomSortItems) rowSortItems.makeRomBean(dictionary));
		}
		if (columnSortItems != null)
		{
			bean.setColumnSortItems((RomSortItems) columnSortItems.makeRomBean(dictionary));
		}
		if (rankItems != null)
		{
			bean.setMultidimensionalRankItems(
					(RomMultidimensionalRankItems) rankItems.makeRomBean(dictionary));
		}
		if (rowRankItems != null)
		{
			bean.setRowRankItems((RomRowRankItems) rowRankItems.makeRomBean(dictionary));
		}
		if (columnRankItems != null)
		{
			bean.setColumnRankItems((RomColumnRankItems) columnRankItems.makeRomBean(dictionary));
		}
		
		if (referenceLines != null)
		{
			bean.setReferenceLines((RomReferenceLines) referenceLines.makeRomBean(dictionary));
		}

		// Every resolved omit-total item is converted, and the result is always set, even when it
		// is empty.
		List<RomRelationalDataItem> listRomOmitTotalItems = new ArrayList<RomRelationalDataItem>(); 
		for (RelationalDataItem element : getOmitTotalItemsObjectList())
		{
			listRomOmitTotalItems.add((RomRelationalDataItem) element.makeRomBean(dictionary));
		}
		bean.setOmitTotalItemsObjectList(listRomOmitTotalItems);
		// The names come from the getter, so they are the names derived from the objects when any
		// objects exist. They are copied into a new list and set only when non-empty.
		List<String> omitNames = new ArrayList<String>(getOmitTotalItemsList());
		if (Utils.isNotEmpty(omitNames))
		{
			bean.setOmitTotalItemsList(omitNames);
		}
		// This is the same two-step transfer for subtotal omissions: objects first, then names
		// when there are any.
		List<RomRelationalDataItem> listRomOmitSubtotalItems = new ArrayList<RomRelationalDataItem>();
		for (RelationalDataItem element : getOmitSubtotalItemsObjectList())
		{
			listRomOmitSubtotalItems.add((RomRelationalDataItem) element.makeRomBean(dictionary));
		}
		bean.setOmitSubtotalItemsObjectList(listRomOmitSubtotalItems);
		omitNames = new ArrayList<String>(getOmitSubtotalItemsList());
		if (Utils.isNotEmpty(omitNames))
		{
			bean.setOmitSubtotalItemsList(omitNames);
		}
	}

	/**
	 * This reverses fillRomBean. The flags and child elements are rebuilt through
	 * ReportElementFactory using the shared beanToElementMap. The omit settings are then restored
	 * from the bean's objects if it has any, and otherwise from its names.
	 */
	@Override
	public ReportElementInterface loadFromRomBean(RomReportElementInterface romBean,
			ReportElementDictionary beanToElementMap) {
		super.loadFromRomBean(romBean, beanToElementMap);
		RomMultidimensionalQuery bean = (RomMultidimensionalQuery) romBean;
		setColumnSubtotals(bean.isColumnSubtotalsAsBoolean());
		setColumnTotals(bean.isColumnTotalsAsBoolean());
		setRowSubtotals(bean.isRowSubtotalsAsBoolean());
		setRowTotals(bean.isRowTotalsAsBoolean());
		
		if (bean.getRowSortItems() != null) {
			setRowSortItems((SortItems)ReportElementFactory.makeReportElement(bean.getRowSortItems(), beanToElementMap));
		}
		if (bean.getColumnSortItems() != null) {
			setColumnSortItems((SortItems) ReportElementFactory.makeReportElement(bean.getColumnSortItems(), beanToElementMap));
		}
		if (bean.getMultidimensionalRankItems() != null) {
			setMultidimensionalRankItems((MultidimensionalRankItems) ReportElementFactory.makeReportElement(bean.getMultidimensionalRankItems(), beanToElementMap));
		}
		if (bean.getRowRankItems() != null) {
			setRowRankItems((RowRankItems) ReportElementFactory.makeReportElement(bean.getRowRankItems(), beanToElementMap));
		}
		if (bean.getColumnRankItems() != null) {
			setColumnRankItems((ColumnRankItems) ReportElementFactory.makeReportElement(bean.getColumnRankItems(), beanToElementMap));
		}
		if (bean.getReferenceLines() != null)
		{
			setReferenceLines((ReferenceLines) ReportElementFactory.makeReportElement(bean.getReferenceLines(), beanToElementMap));
		}
		// The getter returns the live object list, so the loop below appends to the query
		// directly, after whatever the list already holds.
		List<RelationalDataItem> listOmitTotalItems = getOmitTotalItemsObjectList();
		List<RomRelationalDataItem> listRomOmitTotalItems = bean.getOmitTotalItemsObjectList();  
		if (Utils.isNotEmpty(listRomOmitTotalItems) && listOmitTotalItems != null)
		{
			for (RomRelationalDataItem romOmitTotalItems : listRomOmitTotalItems)
			{
				listOmitTotalItems.add((RelationalDataItem) ReportElementFactory.makeReportElement(romOmitTotalItems, beanToElementMap));
			}
		}
		else
		{
			// Here the bean carries only names. They are stored first, and each one is then looked
			// up among the elements already loaded.
			List<String> names = bean.getOmitTotalItemsList();
			setOmitTotalItemsList(names);
			if (!Utils.isEmpty(names))
			{
				for (String oneName : names)
				{
					// For example, with names [a, b] where a is in the map but b is not yet, a is
					// added, then the list is cleared and resolvers are registered for both a and
					// b. This keeps the order of the names.
					UniquelyNamedElementInterface unique = 
							(UniquelyNamedElementInterface) beanToElementMap.get(oneName);
					if ( unique != null)
					{
						getOmitTotalItemsObjectList().add((RelationalDataItem) unique);
					}
					else
					{
						// unresolved name: defer resolution of all names until the whole report is loaded
						getOmitTotalItemsObjectList().clear();
						generateTotalReferenceResolvers(names, beanToElementMap);
						break;
					}
				}
			}
		}
		
		// The subtotal omissions are restored the same way. The early return on an unresolved name
		// ends the method, since this is its last step.
		List<RelationalDataItem> listOmitSubtotalItems = getOmitSubtotalItemsObjectList();
		List<RomRelationalDataItem> listRomOmitSubtotalItems = bean.getOmitSubtotalItemsObjectList();
		if (Utils.isNotEmpty(listRomOmitSubtotalItems) && listOmitSubtotalItems != null)
		{
			for (RomRelationalDataItem romOmitSubtotalItems : listRomOmitSubtotalItems)
			{
				listOmitSubtotalItems.add( (RelationalDataItem) ReportElementFactory.makeReportElement(romOmitSubtotalItems, beanToElementMap));
			}
		}
		else 
		{
			List<String> names = bean.getOmitSubtotalItemsList();
			setOmitSubtotalItemsList(names); 
			if (!Utils.isEmpty(names))
			{
				for (String oneName : names)
				{
					UniquelyNamedElementInterface unique = 
							(UniquelyNamedElementInterface) beanToElementMap.get(oneName);
					if ( unique != null)
					{
						getOmitSubtotalItemsObjectList().add((RelationalDataItem) unique);
					}
					else
					{
						getOmitSubtotalItemsObjectList().clear();
						generateSubtotalReferenceResolvers(names, beanToElementMap);
						return this;
					}
				}
			}
		}
		return this;
	}

	/**
	 * One PostponedNameResolver is added per name to the dictionary's shared resolver list. Each
	 * resolver keeps this query as the element that refers to the name.
	 */
	private void generateTotalReferenceResolvers(List<String> names, ReportElementDictionary resolutions) {
		for (String name : names)
		{
			resolutions.getReferenceResolvers().add(new PostponedNameResolver(this, name) {
				@Override
				public void resolve(Map<String, ReportElement> names) {
					// At resolve time the name is looked up in the full name map. A match is
					// appended to the omit-total objects of the referring query, and a name that
					// is still missing is skipped. This makes the objects the main form, while the
					// stored names stay behind them.
					RelationalDataItem rdi = (RelationalDataItem) names.get(getReference());
					if (rdi != null)
					{
						((MultidimensionalQuery) getReferringElement()).getOmitTotalItemsObjectList().add(rdi);
					}
				}
			});
		}
		
	}

	/**
	 * This is the subtotal counterpart of generateTotalReferenceResolvers, and appends to the
	 * omit-subtotal object list instead.
	 */
	private void generateSubtotalReferenceResolvers(List<String> names, ReportElementDictionary resolutions) {
		for (String name : names)
		{
			resolutions.getReferenceResolvers().add(new PostponedNameResolver(this, name) {
				@Override
				public void resolve(Map<String, ReportElement> names) {
					RelationalDataItem rdi = (RelationalDataItem) names.get(getReference());
					if (rdi != null)
					{
						((MultidimensionalQuery) getReferringElement()).getOmitSubtotalItemsObjectList().add(rdi);
					}
				}
			});
		}
		
	}

	/**
	 * The flags are copied in their nullable form. Child elements are copied deeply and attached
	 * through the setters, so each copy gets the duplicate as its parent.
	 */
	@Override
	public ReportElement deepElementCopy(DeepCopyArtifacts copyArtifacts) throws ReportDeepCopyException {
		MultidimensionalQuery duplicate = new MultidimensionalQuery();
		duplicate.setColumnSubtotals(isColumnSubtotalsAsBoolean());
		duplicate.setColumnTotals(isColumnTotalsAsBoolean());
		duplicate.setRowSubtotals(isRowSubtotalsAsBoolean());
		duplicate.setRowTotals(isRowTotalsAsBoolean());
		

		if (rowSortItems != null)
		{
			duplicate.setRowSortItems((SortItems) rowSortItems.deepCopy(copyArtifacts));
		}
		if (columnSortItems != null)
		{
			duplicate.setColumnSortItems((SortItems) columnSortItems.deepCopy(copyArtifacts));
		}
		if (rankItems != null)
		{
			duplicate.setMultidimensionalRankItems((MultidimensionalRankItems) rankItems.deepCopy(copyArtifacts));
		}
		if (rowRankItems != null)
		{
			duplicate.setRowRankItems((RowRankItems) rowRankItems.deepCopy(copyArtifacts));
		}
		if (columnRankItems != null)
		{
			duplicate.setColumnRankItems((ColumnRankItems) columnRankItems.deepCopy(copyArtifacts));
		}
		if (referenceLines != null)
		{
			duplicate.setReferenceLines((ReferenceLines) referenceLines.deepCopy(copyArtifacts));
		}	
		// Only one omit form is copied: the objects, each copied deeply, when there are any, and
		// otherwise the names.
		if (Utils.isNotEmpty(omitTotalItemsObjectList))
		{	
			List<RelationalDataItem> otherOmitTotalItemsList = duplicate.getOmitTotalItemsObjectList();
			if (otherOmitTotalItemsList != null) {		
				for ( RelationalDataItem nextMultidimensionalDataItem : getOmitTotalItemsObjectList() ) 
				{
					otherOmitTotalItemsList.add((RelationalDataItem) nextMultidimensionalDataItem.deepCopy( copyArtifacts )); 
				}
			}
		}
		else if (Utils.isNotEmpty(omitTotalItemsList))
		{
			// The duplicate's object list is still empty here, so its getter returns its own name
			// field and addAll writes straight into it.
			List<String> otherNameList = duplicate.getOmitTotalItemsList();
			if (otherNameList != null) {
			otherNameList.addAll(omitTotalItemsList);
			}
		}
		
		if (Utils.isNotEmpty(omitSubtotalItemsObjectList))
		{	
			List<RelationalDataItem> otherOmitSubtotalItemsList = duplicate.getOmitSubtotalItemsObjectList();
			if (otherOmitSubtotalItemsList != null) {
				for ( RelationalDataItem nextMultidimensionalDataItem : getOmitSubtotalItemsObjectList() ) 
				{
					otherOmitSubtotalItemsList.add((RelationalDataItem) nextMultidimensionalDataItem.deepCopy( copyArtifacts )); 
				}
			}
		}
		else if (Utils.isNotEmpty(omitSubtotalItemsList))
		{
			List<String> otherNameList = duplicate.getOmitSubtotalItemsList();
			if (otherNameList != null) {
			otherNameList.addAll(omitSubtotalItemsList);
			}
		}		
		// fillDeepCopy runs last so the superclass can finish the duplicate's shared state after
		// this class's own fields are set.
		return fillDeepCopy(copyArtifacts, duplicate);
	}

	/**
	 * This adds nothing beyond the superclass step apart from the cast back to
	 * MultidimensionalQuery.
	 */
	@Override
	public ReportElement fillDeepCopy(DeepCopyArtifacts copyArtifacts, ReportElement duplicateElement)
			throws ReportDeepCopyException {
		MultidimensionalQuery duplicate = (MultidimensionalQuery)super.fillDeepCopy(copyArtifacts, duplicateElement);
		return duplicate;
	}

	public SortItems getRowSortItems() {
		return rowSortItems;
	}

	/**
	 * The parent is handled the same way as in setReferenceLines: the old items are detached and
	 * the new ones attached to this query.
	 */
	public void setRowSortItems(SortItems rowSortItems) {
		if (this.rowSortItems != null)
		{
			this.rowSortItems.setParent(null);
		}
		this.rowSortItems = rowSortItems;
		if (this.rowSortItems != null)
		{
			this.rowSortItems.setParent(this);
		}
	}

	public SortItems getColumnSortItems() {
		return columnSortItems;
	}

	public void setColumnSortItems(SortItems columnSortItems) {
		if (this.columnSortItems != null)
		{
			this.columnSortItems.setParent(null);
		}
		this.columnSortItems = columnSortItems;
		if (this.columnSortItems != null)
		{
			this.columnSortItems.setParent(this);
		}
	}

	/**
	 * This returns whatever the superclass holds, because this class's own sort setters never
	 * store into that field.
	 */
	@Override
	public SortItems getSortItems() {
		SortItems sortItems = super.getSortItems();
		return sortItems;
	}

	/**
	 * This delegates to the two-argument form with lenient set to false.
	 */
	@Override
	public void setSortItems(SortItems sortItems) {
		setSortItems(sortItems, false);
	}
	
	// a multidimensional query uses row and column sort items instead
	@Override
	public void setSortItems(SortItems sortItems, boolean lenient) {
		// A non-null value is reported through reportOverrideError, and nothing is stored. A null
		// value is accepted silently.
		if (sortItems != null)
		{
			reportOverrideError("MultidimensionalQuery", "sortItems");
		}
		
	}
	
	public RowRankItems getRowRankItems() {
		return rowRankItems;
	}

	public void setRowRankItems(RowRankItems rowRankItems) {
		if(this.rowRankItems != null)
		{
			this.rowRankItems.setParent(null);
		}
		this.rowRankItems = rowRankItems;
		if (this.rowRankItems != null)
		{
			this.rowRankItems.setParent(this);
		}
	}
	
	public ColumnRankItems getColumnRankItems() {
		return columnRankItems;
	}

	public void setColumnRankItems(ColumnRankItems columnRankItems) {
		if (this.columnRankItems != null)
		{
			this.columnRankItems.setParent(null);
		}
		this.columnRankItems = columnRankItems;
		if (this.columnRankItems != null)
		{
			this.columnRankItems.setParent(this);
		}
	}
	
	/**
	 * This returns the rankItems field, which is the query-wide rank items as distinct from the
	 * row and column ones.
	 */
	public MultidimensionalRankItems getMultidimensionalRankItems() {
		return rankItems;
	}
	
	public void setMultidimensionalRankItems(MultidimensionalRankItems rankItems) {
		if (this.rankItems != null)
		{
			this.rankItems.setParent(null);
		}
		this.rankItems = rankItems;
		if (this.rankItems != null)
		{
			this.rankItems.setParent(this);
		}

	}

    	/**
    	 * Matching is by name against the getters, so resolved objects are compared by their
    	 * current names and unresolved settings by their stored names. Omit-total names are
    	 * checked before omit-subtotal names.
    	 */
    	@Override
	public boolean hasReferenceTo(NamedElementInterface element)
	{
        for (String name : getOmitTotalItemsList())
        {
            if (element.getName().equals(name))
            {
                return true;
            }
        }
        for (String name : getOmitSubtotalItemsList())
        {
            if (element.getName().equals(name))
            {
                return true;
            }
        }
        return false;
	}
	/**
	 * This is the same check against a plain name. An element that appears in either omit setting
	 * counts as referenced.
	 */
	@Override
        public boolean hasReferenceTo(String elementName)
        {
        for (String name : getOmitTotalItemsList())
        {
            if (elementName.equals(name))
            {
                return true;
            }
        }
        for (String name : getOmitSubtotalItemsList())
        {
            if (elementName.equals(name))
            {
                return true;
            }
        }
        return false;
        }

    /**
     * The purpose selects which omit list to change. Each resolved entry whose name equals
     * fromElement's name is replaced in place by toElement. Each time that happens the matching
     * name list is cleared, so from then on the names are derived from the updated objects.
     */
    @Override
    public void changeReferences(ReportElement fromElement, ReportElement toElement, int purpose)
    {
        if (fromElement instanceof RelationalDataItem &&
                purpose == AbstractReference.ROLE_TOTAL_ITEMS)
        {
            String fromElementName = ((RelationalDataItem) fromElement).getName();
            for (int i = 0; i < omitTotalItemsObjectList.size(); i++){
                RelationalDataItem omitTotalItems = 
                        (RelationalDataItem) omitTotalItemsObjectList.get(i);
                if (omitTotalItems != null && fromElementName.equals(omitTotalItems.getName())){
                    omitTotalItemsObjectList.set(i,(RelationalDataItem) toElement);
                    omitTotalItemsList.clear();
                }
            }
        }
        if (fromElement instanceof RelationalDataItem &&
                purpose == AbstractReference.ROLE_SUBTOTAL_ITEMS)
        {
            String fromElementName = ((RelationalDataItem) fromElement).getName();
            for (int i = 0; i < omitSubtotalItemsObjectList.size(); i++){
                RelationalDataItem omitSubtotalItems =
                        (RelationalDataItem) omitSubtotalItemsObjectList.get(i);
                if (omitSubtotalItems != null && fromElementName.equals(omitSubtotalItems.getName())){
                    omitSubtotalItemsObjectList.set(i,(RelationalDataItem) toElement);
                    omitSubtotalItemsList.clear();
                }
            }
        }
    }

    /**
     * One ReferenceByName is recorded per non-null name, with the role set to total or subtotal.
     * The referent is the object at the same index, or null if there is none.
     */
    @Override
    public void collectReferences(List<ReferenceByName> collected)
    {
        List<String> names = getOmitTotalItemsList();
        for (int i = 0; i < names.size(); i++)
        {
            if (names.get(i) != null)
            {
                // The indices line up when the names were derived from the objects. For example,
                // stored names [a, b] with no objects give two references whose referent is null.
                RelationalDataItem referent = omitTotalItemsObjectList.size() > i ?
                        omitTotalItemsObjectList.get(i) : null;
                collected.add(new ReferenceByName(this, referent, names.get(i), AbstractReference.ROLE_TOTAL_ITEMS));
            }
        }
        names = getOmitSubtotalItemsList();
        for (int i = 0; i < names.size(); i++)
        {
            if (names.get(i) != null)
            {
                RelationalDataItem referent = omitSubtotalItemsObjectList.size() > i ?
                        omitSubtotalItemsObjectList.get(i) : null;
                collected.add(new ReferenceByName(this, referent, names.get(i), AbstractReference.ROLE_SUBTOTAL_ITEMS));
            }
        }

    }
}
