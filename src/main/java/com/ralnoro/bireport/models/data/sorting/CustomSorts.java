/*
 * Holds an ordered list of CustomSort children and carries it through the element life cycle:
 * visitor traversal, conversion to and from RomCustomSorts beans, and deep copying. Each operation
 * first lets ReportElement handle the base state through super, then walks the list in order. The
 * work for each child is handed to CustomSort (makeRomBean, deepCopy, visitor.down) or to
 * ReportElementFactory. The list object is created once and never reassigned, so setters and
 * loaders only change its contents.
 */
package com.ralnoro.bireport.models.data.sorting;

import com.ralnoro.bireport.models.ChildElementList;
import com.ralnoro.bireport.models.ChildElementListAccessor;
import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.ReportElementFactory;
import com.ralnoro.bireport.models.ReportElementInterface;
import com.ralnoro.bireport.models.ReportElementListInterface;
import com.ralnoro.bireport.models.names.BeanElementDictionary;
import com.ralnoro.bireport.models.names.ReportElementDictionary;
import com.ralnoro.bireport.models.rom.data.sorting.RomCustomSort;
import com.ralnoro.bireport.models.rom.data.sorting.RomCustomSorts;
import com.ralnoro.bireport.models.rom.iface.RomReportElementInterface;
import com.ralnoro.bireport.models.util.DeepCopyArtifacts;
import com.ralnoro.bireport.models.util.ReportDeepCopyException;
import com.ralnoro.bireport.models.util.ReportElementVisitorInterface;

import java.util.ArrayList;
import java.util.List;

public class CustomSorts extends ReportElement implements ReportElementListInterface<CustomSort> {

	/**
	 * The accessor casts the element it is given to CustomSorts and returns that instance's own
	 * list.
	 */
	private List<CustomSort> customSortList = new ChildElementList<CustomSort>(this, CustomSorts.class,
			new ChildElementListAccessor() {
				@Override
				public List getChildList(ReportElement otherElement) {
					return ((CustomSorts)otherElement).getCustomSortList();
				}
			});

	/**
	 * Get a list of the CustomSort objects.
	 * 
	 * @return list whose elements are {@code CustomSort}s objects.
	 */
	public List<CustomSort> getCustomSortList() {
		return customSortList;
	}

	/**
	 * Set a list of the CustomSort objects.
	 * 
	 * @param customSortList
	 *            is an optional list whose elements are {@code CustomSort} objects.
	 */
	public void setCustomSortList(List<CustomSort> customSortList) {
		// Without this identity check, clear() would also empty the argument, since it is the same
		// list, and addAll would then add nothing.
		if (this.customSortList == customSortList) {
			/*
			 * Setting the list to itself must not clear it.
			 */
			return;
		}
		this.customSortList.clear();
		// A null argument leaves the list empty. Otherwise the elements are copied in, so later
		// changes to the argument list do not show here.
		if (customSortList != null) {
			this.customSortList.addAll(customSortList);
		}
	}

	@Override
	public CustomSort get(int index) {
		// An index at or past the end yields null instead of an exception; for example, with two
		// sorts, get(2) returns null.
		return index < size() ? customSortList.get(index) : null;
	}

	@Override
	public int size() {
		return getCustomSortList().size();
	}

	@Override
	public void add(CustomSort customSort) {
		customSortList.add(customSort);
	}

	@Override
	public boolean contains(CustomSort customSort) {
		return customSortList.contains(customSort);
	}

	/**
	 * Alternate getter for list, in order to describe the equivalent JSON
	 * better.
	 * 
	 * @return list whose elements are {@code CustomSort}s objects.
	 */
	public List<CustomSort> getList() {
		return getCustomSortList();
	}

	/**
	 * Alternate setter for list, in order to describe the equivalent JSON
	 * better.
	 * 
	 * @param list is a {@code List} of {@code CustomSort}s objects.
	 */
	public void setList(List<CustomSort> list) {
		setCustomSortList(list);
	}

	@Override
	public ReportElementVisitorInterface.Continuation welcome(ReportElementVisitorInterface visitor) {
		ReportElementVisitorInterface.Continuation c = super.welcome(visitor);
		// If the base visit returns anything but next, the children are skipped and that result is
		// passed up.
		if (c != ReportElementVisitorInterface.Continuation.next)
			return c;
		for (CustomSort cs : customSortList) {
			// Only stop ends the walk early; any other result from a child moves on to the next
			// sort.
			if (ReportElementVisitorInterface.Continuation.stop == visitor.down(cs)) {
				return ReportElementVisitorInterface.Continuation.stop;
			}
		}
		return ReportElementVisitorInterface.Continuation.next;
	}

	@Override
	public RomReportElementInterface makeRomBean(BeanElementDictionary dictionary) {
		// A bean already recorded under this key is returned as is, so an element reached twice
		// maps to one bean.
		if (dictionary.containsKey(this.getKey())) {
			return dictionary.get(this.getKey());
		} else {
			RomCustomSorts newCustomSortsBean = new RomCustomSorts();
			fillRomBean(newCustomSortsBean, dictionary);
			return newCustomSortsBean;
		}
	}

	@Override
	public void fillRomBean(RomReportElementInterface createdBean, BeanElementDictionary dictionary) {
		// The base fields are filled before the cast and before the child list is built.
		super.fillRomBean(createdBean, dictionary);

		RomCustomSorts bean = (RomCustomSorts) createdBean;

		List<RomCustomSort> listRomCustomSort = new ArrayList<RomCustomSort>();
		for (CustomSort element : this.getCustomSortList()) { // filling from the element list
			RomCustomSort childBean = (RomCustomSort) element.makeRomBean(dictionary);
			// A child bean that already has a parent, such as one taken from the dictionary, keeps
			// that parent; only a bean without one is attached to this bean.
			if (childBean.getParent() == null) {
				childBean.setParent(bean);
			}
			listRomCustomSort.add(childBean);
		}
		bean.setCustomSortList(listRomCustomSort);
	}

	@Override
	public ReportElementInterface loadFromRomBean(RomReportElementInterface romBean,
			ReportElementDictionary beanToElementMap) {
		super.loadFromRomBean(romBean, beanToElementMap);
		RomCustomSorts bean = (RomCustomSorts) romBean;

		List<RomCustomSort> listRomCustomSort = bean.getCustomSortList();
		// Loaded children are appended, not substituted, so entries already in the list are kept;
		// a null bean list adds nothing.
		if (listRomCustomSort != null) {
			for (RomCustomSort childRomCustomSort : listRomCustomSort) {
				this.getCustomSortList().add((CustomSort) ReportElementFactory.makeReportElement(childRomCustomSort, beanToElementMap));
			}
		}

		return this;
	}

	@Override
	public ReportElement deepElementCopy(DeepCopyArtifacts copyArtifacts) throws ReportDeepCopyException {
		CustomSorts duplicate = new CustomSorts();
		return fillDeepCopy(copyArtifacts, duplicate);
	}

	@Override
	public ReportElement fillDeepCopy(DeepCopyArtifacts copyArtifacts, ReportElement duplicateElement)
			throws ReportDeepCopyException {
		CustomSorts dup = (CustomSorts) super.fillDeepCopy(copyArtifacts, duplicateElement);
		// Each child is deep-copied with the same copyArtifacts and appended to the duplicate's
		// list in the original order.
		for (CustomSort nextCustomSort : this.getCustomSortList()) {
			dup.getCustomSortList().add((CustomSort) nextCustomSort.deepCopy(copyArtifacts));
		}
		return dup;
	}
}
