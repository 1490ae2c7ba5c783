/*
 * Models a relational query that adds two optional flags, an owned rank item and rank items, and a
 * list of data items left out of totals to the inherited query. The omitted items are held twice,
 * as names and as resolved RelationalDataItem objects; objects take precedence, and the names
 * serve while references are unresolved. fillRomBean and loadFromRomBean copy all of this to and
 * from a RomRelationalQuery bean. On load, names are resolved through the dictionary at once, or
 * postponed resolvers are queued for them. Deep copy and the reference methods use the same pair
 * of lists, and the visitor walk adds the rank children.
 */
package com.ralnoro.bireport.models.data.live;

import com.ralnoro.bireport.models.InternallyReferringInterface;
import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.ReportElementFactory;
import com.ralnoro.bireport.models.ReportElementInterface;
import com.ralnoro.bireport.models.Utils;
import com.ralnoro.bireport.models.data.live.definition.RankItem;
import com.ralnoro.bireport.models.data.live.definition.RankItems;
import com.ralnoro.bireport.models.data.live.definition.RelationalDataItem;
import com.ralnoro.bireport.models.names.AbstractReference;
import com.ralnoro.bireport.models.names.BeanElementDictionary;
import com.ralnoro.bireport.models.names.NamedElementInterface;
import com.ralnoro.bireport.models.names.PostponedNameResolver;
import com.ralnoro.bireport.models.names.ReferenceByName;
import com.ralnoro.bireport.models.names.ReportElementDictionary;
import com.ralnoro.bireport.models.names.UniquelyNamedElementInterface;
import com.ralnoro.bireport.models.rom.data.live.RomRelationalQuery;
import com.ralnoro.bireport.models.rom.data.live.definition.RomRankItem;
import com.ralnoro.bireport.models.rom.data.live.definition.RomRankItems;
import com.ralnoro.bireport.models.rom.data.live.definition.RomRelationalDataItem;
import com.ralnoro.bireport.models.rom.iface.RomReportElementInterface;
import com.ralnoro.bireport.models.util.DeepCopyArtifacts;
import com.ralnoro.bireport.models.util.ReportDeepCopyException;
import com.ralnoro.bireport.models.util.ReportElementVisitorInterface;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class RelationalQuery extends AbstractQuery implements
		InternallyReferringInterface
{

	/**
	 * Kept as a Boolean so that an unset value (null) stays distinct from false; the AsBoolean
	 * accessor exposes the raw value for beans and copies, while isExcludeDuplicates passes it
	 * through coerce.
	 */
	private Boolean excludeDuplicates;
	/**
	 * Nullable in the same way as excludeDuplicates, with isColumnTotals coercing it.
	 */
	private Boolean columnTotals;

	public Boolean isExcludeDuplicatesAsBoolean()
	{
		return excludeDuplicates;
	}

	public void setExcludeDuplicates(Boolean excludeDuplicates)
	{
		this.excludeDuplicates = excludeDuplicates;
	}

	public boolean isExcludeDuplicates()
	{
		return coerce(excludeDuplicates);
	}

	public Boolean isColumnTotalsAsBoolean()
	{
		return columnTotals;
	}

	public void setColumnTotals(Boolean columnTotals)
	{
		this.columnTotals = columnTotals;
	}

	public boolean isColumnTotals()
	{
		return coerce(columnTotals);
	}

	// element part
	private RankItem rankItem;
	private RankItems rankItems;

	@Override
	public RankItem getRankItem() {
		return rankItem;
	}

	@Override
	public void setRankItem(RankItem rankItem) {
		// The old rank item is detached before the field changes, so it no longer names this query
		// as its parent; passing null only detaches.
		if (this.rankItem != null) {
			this.rankItem.setParent(null);
		}

		this.rankItem = rankItem;

		if (this.rankItem != null) {
			this.rankItem.setParent(this);
		}
	}

	@Override
	public RankItems getRankItems() {
		return rankItems;
	}

	@Override
	public void setRankItems(RankItems rankItems) {
		// Uses the same detach-then-attach order as setRankItem.
		if (this.rankItems != null) {
			this.rankItems.setParent(null);
		}

		this.rankItems = rankItems;

		if (this.rankItems != null) {
			this.rankItems.setParent(this);
		}
	}

	// name part

	private List<String> omitTotalItemsList = new ArrayList<String>(2);

	// object part

	private List<RelationalDataItem> omitTotalItemsObjectList = new ArrayList<RelationalDataItem>(
			2);

	/**
	 * Resolved objects win over stored names. While any object is present, the names are rebuilt
	 * from the objects into a new list on each call, so edits to the returned list are lost;
	 * otherwise the live name list itself is returned.
	 */
	public List<String> getOmitTotalItemsList()
	{
		if (Utils.isNotEmpty(omitTotalItemsObjectList))
		{
			List<String> nameList = new ArrayList<String>();
			for (RelationalDataItem obj : omitTotalItemsObjectList)
			{
				nameList.add(obj.getName());
			}
			return nameList;
		}
		else
		{
			return omitTotalItemsList;
		}
	}

	/**
	 * Passing the live list back in is ignored, since clearing it first would also empty the
	 * argument. Objects are dropped when the new names are empty or differ from the names now
	 * reported, so resending the same names keeps the resolved objects.
	 */
	public void setOmitTotalItemsList(List<String> omitTotalItemsList)
	{
		if (omitTotalItemsList == this.omitTotalItemsList)
		{
			return;
		}
		// The names are cleared even when the objects are kept; the getter then still reports
		// names taken from the objects.
		this.omitTotalItemsList.clear();
		if (Utils.isEmpty(omitTotalItemsList)
				|| !omitTotalItemsList.equals(getOmitTotalItemsList()))
		{
			omitTotalItemsObjectList.clear();
		}
		// A null argument leaves the name list empty.
		if (omitTotalItemsList != null)
		{
			this.omitTotalItemsList.addAll(omitTotalItemsList);
		}
	}

	/**
	 * Splits one string into names with Utils.split and passes them through the list setter, so
	 * the rule for dropping objects applies here too.
	 */
	public void setOmitTotalItems(String namesList)
	{
		List<String> names = Utils.split(namesList);
		setOmitTotalItemsList(names);
	}

	/**
	 * Returns the live list; loadFromRomBean and the postponed resolvers append to it directly,
	 * which bypasses the name bookkeeping.
	 */
	public List<RelationalDataItem> getOmitTotalItemsObjectList()
	{
		return omitTotalItemsObjectList;
	}

	public void setOmitTotalItemsObjectList(
			List<RelationalDataItem> omitTotalItemsObjectList)
	{
		// Without this guard, the clear below would also empty the argument before it is copied.
		if (omitTotalItemsObjectList == this.omitTotalItemsObjectList)
		{
			return;
		}
		this.omitTotalItemsObjectList.clear();
		if (Utils.isNotEmpty(omitTotalItemsObjectList))
		{
			this.omitTotalItemsObjectList.addAll(omitTotalItemsObjectList);
		}
		// Once objects are present, the stored names are redundant and are cleared. An empty or
		// null argument empties the objects but leaves the old names in place.
		if (Utils.isNotEmpty(this.omitTotalItemsObjectList))
		{
			omitTotalItemsList.clear();
		}
	}

	// visitor part
	/**
	 * Notifies the visitor of the rank item and the rank items after the
	 * inherited query content
	 */
	@Override
	public ReportElementVisitorInterface.Continuation welcome(ReportElementVisitorInterface visitor)
	{
		// The inherited content is visited first, and any result other than next is returned
		// unchanged.
		ReportElementVisitorInterface.Continuation continuation = super.welcome(visitor);
		if (continuation != ReportElementVisitorInterface.Continuation.next)
		{
			return continuation;
		}

		if (rankItem != null)
		{
			// Only a stop from a child ends the walk; any other result moves on to the next child.
			if (ReportElementVisitorInterface.Continuation.stop == visitor.down(rankItem))
			{
				return ReportElementVisitorInterface.Continuation.stop;
			}
		}
		if (rankItems != null)
		{
			if (ReportElementVisitorInterface.Continuation.stop == visitor.down(rankItems))
			{
				return ReportElementVisitorInterface.Continuation.stop;
			}
		}

		return ReportElementVisitorInterface.Continuation.next;
	}

	// ROM part

	public RomReportElementInterface makeRomBean(BeanElementDictionary dictionary)
	{
		// reuse the bean already made for this element

		if (dictionary.containsKey(getKey()))
		{
			// The dictionary is keyed by getKey, so a query reached twice yields one bean.
			return dictionary.get(getKey());
		}

		RomRelationalQuery newRelationalQueryBean = new RomRelationalQuery();
		this.fillRomBean(newRelationalQueryBean, dictionary);

		return newRelationalQueryBean;
	}

	public void fillRomBean(RomReportElementInterface createdBean,
			BeanElementDictionary dictionary)
	{
		super.fillRomBean(createdBean, dictionary);
		RomRelationalQuery bean = (RomRelationalQuery) createdBean;

		// The raw Booleans are copied, so an unset flag stays null in the bean.
		bean.setExcludeDuplicates(this.isExcludeDuplicatesAsBoolean());
		bean.setColumnTotals(this.isColumnTotalsAsBoolean());
		// element part
		if (rankItem != null)
		{
			bean.setRankItem((RomRankItem) rankItem.makeRomBean(dictionary));
		}
		if (rankItems != null)
		{
			bean.setRankItems((RomRankItems) rankItems.makeRomBean(dictionary));
		}

		// object part

		List<RomRelationalDataItem> romOmitTotalItemsList = new ArrayList<RomRelationalDataItem>();
		// Each resolved object is turned into a bean through the same dictionary.
		for (RelationalDataItem element : getOmitTotalItemsObjectList())
		{
			romOmitTotalItemsList
					.add((RomRelationalDataItem) element.makeRomBean(dictionary));
		}
		bean.setOmitTotalItemsObjectList(romOmitTotalItemsList);
		// The names are copied and set only when non-empty. When objects are present, these are
		// the objects' names, so the bean carries both forms.
		List<String> omitNames = new ArrayList<String>(
				getOmitTotalItemsList());
		if (Utils.isNotEmpty(omitNames))
		{
			bean.setOmitTotalItemsList(omitNames);
		}
	}

	@Override
	public ReportElementInterface loadFromRomBean(RomReportElementInterface romBean,
			ReportElementDictionary beanToElementMap)
	{
		super.loadFromRomBean(romBean, beanToElementMap);
		RomRelationalQuery bean = (RomRelationalQuery) romBean;

		// The raw values are copied, so a null flag in the bean stays null here.
		this.setExcludeDuplicates(bean.isExcludeDuplicatesAsBoolean());
		this.setColumnTotals(bean.isColumnTotalsAsBoolean());
		
		// element beans part
		RomRankItem beanRankItem = bean.getRankItem();
		if (beanRankItem != null)
		{
			setRankItem((RankItem) ReportElementFactory
					.makeReportElement(beanRankItem, beanToElementMap));
		}
		RomRankItems beanRankItems = bean.getRankItems();
		if (beanRankItems != null)
		{
			setRankItems((RankItems) ReportElementFactory
					.makeReportElement(beanRankItems, beanToElementMap));
		}

		// reference part

		List<RelationalDataItem> listOmitTotalItems = getOmitTotalItemsObjectList();
		// Beans for the omitted items take precedence: each becomes an element that is appended to
		// the live object list, and the name list is left untouched.
		List<RomRelationalDataItem> listRomOmitTotalItems = bean
				.getOmitTotalItemsObjectList();

		if (Utils.isNotEmpty(listRomOmitTotalItems)
				&& (listOmitTotalItems != null))
		{
			for (RomRelationalDataItem romOmitTotalItems : listRomOmitTotalItems)
			{
				listOmitTotalItems.add((RelationalDataItem) ReportElementFactory
						.makeReportElement(romOmitTotalItems, beanToElementMap));
			}
		}
		else
		{
			// With no item beans, the names are stored first; then each one is looked up in the
			// dictionary.
			List<String> names = bean.getOmitTotalItemsList();
			this.setOmitTotalItemsList(names);
			if (!Utils.isEmpty(names))
			{
				for (String oneName : names)
				{
					// Hits are appended in name order. On the first miss, the partial object list
					// is cleared and a resolver is queued for every name, including names already
					// found. For example, with names [A,B] and only A known, A is added, removed
					// again at B, and resolvers are queued for both A and B.
					UniquelyNamedElementInterface unique = (UniquelyNamedElementInterface) beanToElementMap
							.get(oneName);
					if (unique != null)
					{
						getOmitTotalItemsObjectList().add(
								(RelationalDataItem) unique);
					}
					else
					{
						getOmitTotalItemsObjectList().clear();
						generateReferenceResolvers(names, beanToElementMap);
						break;
					}
				}
			}
		}

		return this;
	}

	/**
	 * Queues one PostponedNameResolver per name on the dictionary. When run, each looks up its
	 * name in the map it is given and appends a hit to the referring query's object list; names
	 * that are still unknown are skipped.
	 */
	private void generateReferenceResolvers(List<String> names,
			ReportElementDictionary resolutions)
	{
		for (String name : names)
		{
			resolutions.getReferenceResolvers().add(
					new PostponedNameResolver(this, name)
					{
						public void resolve(Map<String, ReportElement> names)
						{
							RelationalDataItem dataItem = (RelationalDataItem) names
									.get(getReference());
							if (dataItem != null)
							{
								((RelationalQuery) getReferringElement())
										.getOmitTotalItemsObjectList().add(
												dataItem);
							}
						}
					});
		}
	}

	// deep copy part

	public ReportElement deepElementCopy(DeepCopyArtifacts copyArtifacts)
			throws ReportDeepCopyException
	{
		RelationalQuery duplicate = new RelationalQuery();
		// The duplicate starts empty, so fillDeepCopy only appends to its lists.
		return fillDeepCopy(copyArtifacts, duplicate);
	}

	public ReportElement fillDeepCopy(DeepCopyArtifacts copyArtifacts,
			ReportElement duplicateElement) throws ReportDeepCopyException
	{
		// The inherited part copies the shared query content and returns the same duplicate, cast
		// back here.
		RelationalQuery duplicate = (RelationalQuery) super.fillDeepCopy(
				copyArtifacts, duplicateElement);

		duplicate.setExcludeDuplicates(this.isExcludeDuplicatesAsBoolean());
		duplicate.setColumnTotals(this.isColumnTotalsAsBoolean());

		// element part

		if (rankItem != null)
		{
			duplicate.setRankItem((RankItem) rankItem.deepCopy(copyArtifacts));
		}
		if (rankItems != null)
		{
			duplicate.setRankItems((RankItems) rankItems.deepCopy(copyArtifacts));
		}


		// Objects are copied when present; otherwise the names are. The name branch appends to
		// whatever the duplicate's getter returns, which is its live name list only while the
		// duplicate holds no objects, as with a fresh instance.
		if (Utils.isNotEmpty(omitTotalItemsObjectList))
		{
			List<RelationalDataItem> otherOmitTotalItemsList = duplicate
					.getOmitTotalItemsObjectList();
			if (otherOmitTotalItemsList != null)
			{
				for (RelationalDataItem nextRelationalDataItem : getOmitTotalItemsObjectList())
				{
					otherOmitTotalItemsList
							.add((RelationalDataItem) nextRelationalDataItem
									.deepCopy(copyArtifacts));
				}
			}
		}
		else if (Utils.isNotEmpty(omitTotalItemsList))
		{
			List<String> otherNameList = duplicate.getOmitTotalItemsList();
			if (otherNameList != null)
			{
				otherNameList.addAll(omitTotalItemsList);
			}
		}

		return duplicate;
	}

	// INTERNALLY REFERRING INTERFACE

	public boolean hasReferenceTo(NamedElementInterface element)
	{
		// Compares against the reported names, which are the object names whenever objects are
		// present.
		for (String name : this.getOmitTotalItemsList())
		{
			if (element.getName().equals(name))
			{
				return true;
			}
		}

		return false;
	}

	public boolean hasReferenceTo(String elementName)
	{
		for (String name : this.getOmitTotalItemsList())
		{
			if (elementName.equals(name))
			{
				return true;
			}
		}

		return false;
	}

	public void changeReferences(ReportElement fromElement,
			ReportElement toElement, int purpose)
	{
		// Only objects in the total-items role are replaced, matched by name. When this query
		// holds names but no objects, nothing changes. Each replacement also clears the stored
		// names, so afterwards the names come from the objects.
		if ((fromElement instanceof RelationalDataItem)
				&& (purpose == AbstractReference.ROLE_TOTAL_ITEMS))
		{
			String fromElementName = ((RelationalDataItem) fromElement)
					.getName();

			for (int i = 0; i < omitTotalItemsObjectList.size(); i++)
			{
				RelationalDataItem omitTotalItems = omitTotalItemsObjectList
						.get(i);
				if (omitTotalItems == null)
				{
					continue;
				}

				if (fromElementName.equals(omitTotalItems.getName()))
				{
					omitTotalItemsObjectList.set(i,
							(RelationalDataItem) toElement);
					omitTotalItemsList.clear();
				}
			}
		}
	}

	public void collectReferences(List<ReferenceByName> collected)
	{

		// Names and objects are paired by index. A name with no object at its position gets a null
		// referent, e.g. names [A,B] with an empty object list give two references with null
		// referents.
		List<String> names = this.getOmitTotalItemsList();
		for (int i = 0; i < names.size(); i++)
		{
			if (names.get(i) != null)
			{
				RelationalDataItem referent = (omitTotalItemsObjectList.size() > i) ? omitTotalItemsObjectList
						.get(i)
						: null;
				collected.add(new ReferenceByName(this, referent, names.get(i),
						AbstractReference.ROLE_TOTAL_ITEMS));
			}
		}
	}

}
