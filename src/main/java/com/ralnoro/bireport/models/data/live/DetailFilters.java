/*
 * Holds an ordered list of business items used as detail filters and keeps it in step with the ROM
 * bean form and deep copies. Items can come from a bean either as plain reference names or as item
 * beans. In both cases a postponed resolver, run after the whole report is loaded, replaces
 * entries with the elements found under their names. Until then, names read without item beans
 * wait in businessItemNamesFromBean, which fillRomBean writes back when no items exist. Reference
 * queries match items by list membership or by their reference string.
 */
package com.ralnoro.bireport.models.data.live;

import com.ralnoro.bireport.models.InternallyReferringInterface;
import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.ReportElementFactory;
import com.ralnoro.bireport.models.ReportElementInterface;
import com.ralnoro.bireport.models.ReportElementListInterface;
import com.ralnoro.bireport.models.Utils;
import com.ralnoro.bireport.models.data.live.source.DataSourceSubsetFilters;
import com.ralnoro.bireport.models.names.BeanElementDictionary;
import com.ralnoro.bireport.models.names.NamedElementInterface;
import com.ralnoro.bireport.models.names.PostponedNameResolver;
import com.ralnoro.bireport.models.names.ReferenceByName;
import com.ralnoro.bireport.models.names.ReportElementDictionary;
import com.ralnoro.bireport.models.rom.data.live.RomBusinessItem;
import com.ralnoro.bireport.models.rom.data.live.RomDetailFilters;
import com.ralnoro.bireport.models.rom.iface.RomReportElementInterface;
import com.ralnoro.bireport.models.util.DeepCopyArtifacts;
import com.ralnoro.bireport.models.util.ReportDeepCopyException;
import com.ralnoro.bireport.models.util.ReportElementVisitorInterface;

import java.util.ArrayList;
import java.util.List;

public class DetailFilters extends ReportElement implements
		ReportElementListInterface<BusinessItem>, InternallyReferringInterface {
	public DetailFilters() {

	}

	/**
	 * setBusinessItemList keeps this list object and only replaces its content.
	 */
	protected List<BusinessItem> businessItemList = new ArrayList<BusinessItem>();

	public boolean hasReferenceTo(NamedElementInterface element) {
		// Matches by list membership (equals), while the String overload compares reference
		// strings.
		return businessItemList.contains(element);
	}

	public boolean hasReferenceTo(String elementName) {
		for (BusinessItem bi : businessItemList) {
			if (elementName.equals(bi.getReference()))
				return true;
		}
		return false;
	}

	public void changeReferences(ReportElement fromElement,
			ReportElement toElement, int purpose) {
		if (fromElement instanceof BusinessItem) {
			// Only the first matching entry is replaced; later duplicates keep the old item.
			int index = businessItemList.indexOf(fromElement);
			if (index >= 0)
				businessItemList.set(index, (BusinessItem) toElement);
		}
	}

	public void collectReferences(List<ReferenceByName> collected) {
		for (BusinessItem bi : businessItemList) {
			// An item that is not a NamedElementInterface is recorded with a null referent but
			// still with its reference string.
			collected.add(new ReferenceByName(this,
					bi instanceof NamedElementInterface ? (NamedElementInterface) bi
							: null, bi.getReference(), 1));
		}
	}

	public ReportElementVisitorInterface.Continuation welcome(
			ReportElementVisitorInterface visitor) {
		ReportElementVisitorInterface.Continuation res = super
				.welcome(visitor);
		// The business items are not handed to the visitor; the result is next unless the base
		// visit returns something else.
		if (res != ReportElementVisitorInterface.Continuation.next)
			return res;

		return ReportElementVisitorInterface.Continuation.next;
	}

	public static void detectedDetailFilter() {
	}

	public RomReportElementInterface makeRomBean(BeanElementDictionary dictionary) {
		if (!(this instanceof DataSourceSubsetFilters))
			detectedDetailFilter();

		// do not create the bean here, return existing bean from dictionary
		if (dictionary.containsKey(getKey()))
			return dictionary.get(getKey());

		RomDetailFilters newDetailFiltersBean = new RomDetailFilters();
		fillRomBean(newDetailFiltersBean, dictionary);
		return newDetailFiltersBean;
	}

	public void fillRomBean(RomReportElementInterface createdBean,
			BeanElementDictionary dictionary) {
		if (!(this instanceof DataSourceSubsetFilters))
			detectedDetailFilter();

		super.fillRomBean(createdBean, dictionary);
		RomDetailFilters bean = (RomDetailFilters) createdBean;
		// The bean is initialised before any list is written to it.
		bean.init();
		// Item beans take precedence. Only when there are no items are the names still pending
		// from loading written as a name list, so an element loaded by name and saved before
		// resolution keeps its references.
		if (Utils.isNotEmpty(getBusinessItemList())) {
			List<RomBusinessItem> listRomBusinessItem = new ArrayList<RomBusinessItem>();
			for (Object element : this.getBusinessItemList()) {
				listRomBusinessItem.add((RomBusinessItem)((ReportElementInterface)element).makeRomBean(dictionary));
			}
			bean.setBusinessItemList(listRomBusinessItem);
		} else if (Utils.isNotEmpty(businessItemNamesFromBean)) {
			// A copy goes to the bean, so the bean does not share the pending list.
			List<String> listBusItemNames = new ArrayList<String>();
			for (String name : businessItemNamesFromBean) 
				listBusItemNames.add(name);
			bean.setBusinessItemNameList(listBusItemNames);
		}
	}

	/*temporary container to remember the refenced BusinessItems when
	 * reading from a report bean. These references are set to direct references
	 * at a later stage. For the conversion before, the list is kep in this
	 * String lish local container
	 */
	private List<String> businessItemNamesFromBean = null; 

	/**
	 * The postponed resolver reads this through getReferringElement.
	 */
	protected List<String> getBusinessItemNamesFromBean() {
		return businessItemNamesFromBean;
	}
	
	/**
	 * Set to null, not emptied, so fillRomBean then writes no name list.
	 */
	protected void clearBusinessItemNamesFromBean() {
		businessItemNamesFromBean = null;
	}

	public ReportElementInterface loadFromRomBean(RomReportElementInterface romBean,
			ReportElementDictionary beanToElementMap) {
		if (!(this instanceof DataSourceSubsetFilters))
			detectedDetailFilter();

		super.loadFromRomBean(romBean, beanToElementMap);
		RomDetailFilters bean = (RomDetailFilters) romBean;
		List<String> referenceNameList =  ((RomDetailFilters) romBean).getBusinessItemNameList();
		List<RomBusinessItem> romBusItemList = bean.getBusinessItemList();

		// The name path is taken only when the bean has names and no item beans; when it has both,
		// the item beans win.
		if (Utils.isNotEmpty(referenceNameList) && Utils.isEmpty(romBusItemList)) {
			businessItemNamesFromBean = new ArrayList<String>(referenceNameList);
			// The resolver is registered under a name built from this element's key rather than an
			// item name.
			beanToElementMap.getReferenceResolvers().add(new PostponedNameResolver(this, "dummy-" + getKey()) {
				public void resolve(java.util.Map<String, ReportElement> names) {
					DetailFilters resolveMyItems = ((DetailFilters)getReferringElement());
					java.util.List<BusinessItem> referentList = new java.util.ArrayList<BusinessItem>();
					for (String ref: resolveMyItems.getBusinessItemNamesFromBean()) {
						// Names with no element, or with an element that is not a BusinessItem,
						// are dropped.
						ReportElement elem = names.get(ref);
						if (elem != null && elem instanceof BusinessItem)
							referentList.add((BusinessItem)elem);
					}
					// The list is replaced even when nothing matched, and in that case the pending
					// names are kept so a later save still writes them. For names [X, Y] with only
					// X known, the list becomes [X] and the names are cleared.
					resolveMyItems.setBusinessItemList(referentList);
					if (Utils.isNotEmpty(referentList)) 
						resolveMyItems.clearBusinessItemNamesFromBean();
				}
			});
		} else if (romBusItemList != null) {
			// Each item bean is matched in turn: first an element registered under the bean's key,
			// then one under its reference name, otherwise a new BusinessItem that holds just the
			// reference. Only a bean with a key and no reference is built through the factory, and
			// a bean with neither gives no item.
			for (RomBusinessItem rbi : romBusItemList) {
				BusinessItem businessItem = null;
				String key = rbi.getKey();
				if (key != null && beanToElementMap.containsKey(key))
					businessItem = (BusinessItem) beanToElementMap.get(key);
				else if (rbi.getReference() != null) {
					String ref = rbi.getReference();
					if (beanToElementMap.containsKey(ref))
						businessItem = (BusinessItem) beanToElementMap.get(ref);
					else {
						businessItem = new BusinessItem();
						businessItem.setReference(ref);
					}
				} else if (key != null)
					businessItem = (BusinessItem)ReportElementFactory.makeReportElement(rbi, beanToElementMap);
				// add also makes this element the parent of any item that has no parent.
				if (businessItem != null)
					add(businessItem);
			}
			// After loading, each item is replaced by the element found under its reference, or
			// kept when none is found, so the order and count stay the same.
			beanToElementMap.getReferenceResolvers().add(new PostponedNameResolver(this, "dummy-" + getKey()) {
				public void resolve(java.util.Map<String, ReportElement> names) {
					DetailFilters resolveMyItems = ((DetailFilters)getReferringElement());
					java.util.List<BusinessItem> referentList = new java.util.ArrayList<BusinessItem>();
					for (BusinessItem bi: ((DetailFilters)getElement()).getBusinessItemList()) {
						String ref = bi.getReference();
						BusinessItem base = (BusinessItem) names.get(ref);
						if (base != null) 
							referentList.add(base);
						else
							referentList.add(bi);
					}
					resolveMyItems.setBusinessItemList(referentList);
				}
			});
		}
		return this;
	}

	public ReportElement deepElementCopy(DeepCopyArtifacts cpArtifacts)
			throws ReportDeepCopyException {
		DetailFilters duplicate = new DetailFilters();
		return fillDeepCopy(cpArtifacts, duplicate);
	}

	public ReportElement fillDeepCopy(DeepCopyArtifacts copyArtifacts,
			ReportElement newReportElement) throws ReportDeepCopyException {
		DetailFilters duplicate = (DetailFilters) super.fillDeepCopy(
				copyArtifacts, newReportElement);
		// Each item is deep-copied with the shared artifacts and appended directly, not through
		// add, so add's parent setting is not applied. Names still pending from loading are not
		// copied.
		for (Object subEl: getBusinessItemList()) {
			BusinessItem nextBusinessItem = (BusinessItem) subEl;
			duplicate.getBusinessItemList().add(
					(BusinessItem) nextBusinessItem.deepCopy(copyArtifacts));
		}
		return duplicate;
	}

	public List<BusinessItem> getBusinessItemList() {
		return businessItemList;
	}

	public void setBusinessItemList(List<BusinessItem> businessItemList) {
		// Passing the held list would otherwise clear it before copying from it; null just empties
		// it.
		if (this.businessItemList == businessItemList) {
			return;
		}
		this.businessItemList.clear();
		if (businessItemList != null) {
			this.businessItemList.addAll(businessItemList);
		}
	}

	@Override
	public int size() {
		return getBusinessItemList().size();
	}

	@Override
	public BusinessItem get(int index) {
		// An index at or past the end gives null; a negative index reaches List.get and throws.
		return index < size() ? businessItemList.get(index) : null;
	}

	@Override
	public void add(BusinessItem businessItem) {
		// A null item is still appended; only a non-null item with no parent gets this element as
		// its parent.
		if (businessItem != null && businessItem.getParent() == null) {
			//try to set the parent
			businessItem.setParent(this);
		}
		businessItemList.add(businessItem);
	}

	@Override
	public boolean contains(BusinessItem businessItem) {
		return businessItemList.contains(businessItem);
	}
}
