package com.ralnoro.bireport.models.data.result;

import com.ralnoro.bireport.models.ChildElementList;
import com.ralnoro.bireport.models.ChildElementListAccessor;
import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.ReportElementFactory;
import com.ralnoro.bireport.models.ReportElementInterface;
import com.ralnoro.bireport.models.ReportElementListInterface;
import com.ralnoro.bireport.models.names.BeanElementDictionary;
import com.ralnoro.bireport.models.names.ReportElementDictionary;
import com.ralnoro.bireport.models.rom.data.result.RomDefinedSortItem;
import com.ralnoro.bireport.models.rom.data.result.RomDefinedSortItems;
import com.ralnoro.bireport.models.rom.iface.RomReportElementInterface;
import com.ralnoro.bireport.models.semantics.SemanticValidationFailures;
import com.ralnoro.bireport.models.semantics.SemanticValidationInterface;
import com.ralnoro.bireport.models.util.DeepCopyArtifacts;
import com.ralnoro.bireport.models.util.ReportDeepCopyException;
import com.ralnoro.bireport.models.util.ReportElementVisitorInterface;

import java.util.ArrayList;
import java.util.List;

/** 
 * Holds the list of defined sort items.
 */
public class DefinedSortItems extends ReportElement implements
		ReportElementListInterface<DefinedSortItem>,
		SemanticValidationInterface {
	// * methods from SemanticValidationInterface ***************************************
	/**
	 * From SemanticValidationInterface. Reports this element when it has no sort items.
	 * 
	 * @param sve
	 *            the structure into which problems will be added
	 */
	@Override
	public void collectSemanticValidationFailures(
			SemanticValidationFailures sve) {
		// An empty DefinedSortItems is reported as a semantic failure. Any count above zero
		// passes.
		if (sortItemList.size() == 0){
			sve.empty(this);
		}
	}

	/**
	 * Element sortItem
	 * 
	 */
	private List<DefinedSortItem> sortItemList = new ChildElementList<DefinedSortItem>(
			this,
			DefinedSortItems.class,
			new ChildElementListAccessor() {
				
				@Override
				public List getChildList(ReportElement otherElement) {
					return ((DefinedSortItems) otherElement).getSortItemList();
				}
			});

	// * methods for visitor pattern ****************************************************
	/**
	 * Used in visitor pattern. Determines if processing should continue down or
	 * not.
	 * 
	 * @param visitor
	 *            the visitor to take the message.
	 * @return ReportElementVisitorInterface.Continuation.next if processing may
	 *         continue, ReportElementVisitorInterface.Continuation.stop
	 *         otherwise
	 */
	@Override
	public ReportElementVisitorInterface.Continuation welcome(ReportElementVisitorInterface visitor) {
		ReportElementVisitorInterface.Continuation c = super.welcome(visitor);
		// The inherited part is visited first; a result other than next is passed back without
		// visiting the sort items.
		if (c != ReportElementVisitorInterface.Continuation.next) {
			return c;
		}

		for (DefinedSortItem q : sortItemList) {
			c = visitor.down(q);
			// Only stop ends the walk early; every other result goes on to the next sort item.
			if (c == ReportElementVisitorInterface.Continuation.stop) {
				return c;
			}

		}
		return ReportElementVisitorInterface.Continuation.next;
	}

	// * methods for ObjectToRom interface **********************************************

	/**
	 * Returns the RomBean stored in the dictionary for this element, otherwise
	 * creates and fills a new one.
	 * 
	 * @param dictionary
	 * @return ROM instance of DefinedSortItems
	 */
	@Override
	public RomReportElementInterface makeRomBean(BeanElementDictionary dictionary) {
		// Keeps a single ROM bean per key when the same element is reached more than once.
		if (dictionary.containsKey(getKey())) {
			return dictionary.get(getKey());
		}
		// after retrieving from dictionary no need to instantiate, it is old bean
		RomDefinedSortItems newDefinedSortItemsBean = new RomDefinedSortItems();

		// instantiate all - this needs to recurse
		fillRomBean(newDefinedSortItemsBean, dictionary);
		// return instanced

		return newDefinedSortItemsBean;
	}

	/**
	 * Returns filled report bean. Call the method for parent of the bean to
	 * fill attributes of parent.
	 * 
	 * @param createdBean
	 *            created report bean to be filled
	 */
	@Override
	public void fillRomBean(RomReportElementInterface createdBean,
			BeanElementDictionary dictionary) {
		// Parent attributes are filled first; this element adds only the list of sort item beans.
		super.fillRomBean(createdBean, dictionary);
		RomDefinedSortItems bean = (RomDefinedSortItems) createdBean; // cast to
																	// child
																	// bean

		
		List<RomDefinedSortItem> listRomDefinedSortItem = new ArrayList<RomDefinedSortItem>();
		// iterate
		for (DefinedSortItem element : getSortItemList()) {
			// add new children to list (instantiate them), this needs to recurse
			listRomDefinedSortItem.add((RomDefinedSortItem) element
					.makeRomBean(dictionary));
		}

		// set as bean property list
		bean.setSortItemList(listRomDefinedSortItem);
	}

	/**
	 * Fills report element from report bean. Call the
	 * method for parent to ensure parent's attributes are filled.
	 * @param beanToElementMap dictionary of already loaded elements
	 * 
	 * @param romBean
	 *            report bean to be loaded
	 * @return loaded report element
	 */
	@Override
	public ReportElementInterface loadFromRomBean(
			RomReportElementInterface romBean, ReportElementDictionary beanToElementMap) {
		super.loadFromRomBean(romBean, beanToElementMap);

		// cast to concrete type
		RomDefinedSortItems bean = (RomDefinedSortItems) romBean;

		// no attributes, just lists
		// one or many subelements of same type
		// //////////////////////////////////////////////
		List<RomDefinedSortItem> listRomDefinedSortItem = bean.getSortItemList();
		// A bean with no sort item list loads as an empty list, which validation then reports as
		// empty.
		if (listRomDefinedSortItem != null) {
			for (RomDefinedSortItem childRomDefinedSortItem : listRomDefinedSortItem) {
				// Items go through the factory, which can reuse elements already in
				// beanToElementMap. They are appended to the existing list.
				sortItemList
						.add((DefinedSortItem) ReportElementFactory.makeReportElement(
								childRomDefinedSortItem, beanToElementMap));
			}
		}


		return this;
	}

	/**
	 * Indicates that this element should be deep copiable.
	 * 
	 * @return a new instance of an DefinedSortItems
	 * @throws ReportDeepCopyException
	 *             when something went wrong
	 */
	@Override
	public ReportElement deepElementCopy(DeepCopyArtifacts copyArtifacts)
			throws ReportDeepCopyException {
		// create a new DefinedSortItems instance
		DefinedSortItems duplicate = new DefinedSortItems();

		return fillDeepCopy(copyArtifacts, duplicate);
	}

	/**
	 * 
	 * Fills a deep-copied DefinedSortItems in hierarchy with its copied sort items.
	 * 
	 * @return the filled copy
	 * @throws ReportDeepCopyException
	 *          when something went wrong
	 */
	@Override
	public ReportElement fillDeepCopy(DeepCopyArtifacts copyArtifacts,
			ReportElement duplicateElement) throws ReportDeepCopyException {
		// cast to concrete type
		DefinedSortItems duplicate = (DefinedSortItems) super.fillDeepCopy(
				copyArtifacts, duplicateElement);

		// no attributes, just copy elements list

		// one list
		for (Object subEl : getSortItemList()) {
			DefinedSortItem nextDefinedSortItem = (DefinedSortItem) subEl;
			// The copy starts empty, so each deep-copied item is appended in the original order
			// and gets the copy as its parent.
			duplicate
					.getSortItemList()
					.add((DefinedSortItem) nextDefinedSortItem
							.deepCopy(copyArtifacts));
		}

		return duplicate;
	}

	// implementation of list stuff

	public List<DefinedSortItem> getSortItemList() {
		return sortItemList;
	}

	/**
	 * REINIT pattern.
	 * 
	 * You assign (copy) to receiver list all items from input list. This
	 * supports ChildElementList pattern. You don't assign input list to
	 * receiver, as this breaks up child's back reference to parent. You get rid
	 * of old elements in receiver.
	 * 
	 * @param sortItemList
	 *            list of elements to which set this list of elements
	 */
	public void setSortItemList(List<DefinedSortItem> sortItemList) {
		// link with itself, stupid subcase
		if (this.sortItemList == sortItemList) {
			// Without this check, clear() would empty the source before addAll reads from it.
			return;
		}

		// delete old elements
		this.sortItemList.clear();

		// assign (copy) input elements to receiver, no composition
		if (sortItemList != null) {
			// Items are added through the ChildElementList so each keeps its back reference to
			// this parent. A null argument leaves the list empty.
			this.sortItemList.addAll(sortItemList);
		}
	}

	// ACCESS FROM SELF pattern

	// methods for SortItem item, no ids

	/**
	 * get index-th element in list sortItemList
	 * 
	 * @param index
	 *            order number of SortItem we want. First is 0
	 * @return null if out of bounds, resolved DefinedSortItem otherwise
	 */
	@Override
	public DefinedSortItem get(int index) {
		// An index equal to or above size() returns null instead of throwing.
		if (index < size()) {
			return sortItemList.get(index);
		} else {
			return null;
		}
	}

	/**
	 * 
	 * @return number of elements in list
	 */
	@Override
	public int size() {
		return getSortItemList().size();
	}

	/**
	 * Adds element to the end of the list
	 */
	@Override
	public void add(DefinedSortItem sortItem) {
		sortItemList.add(sortItem);
	}

	/**
	 * 
	 * @param sortItem
	 *            which we want to be in list
	 * @return returns true if argument is in our list
	 */
	@Override
	public boolean contains(DefinedSortItem sortItem) {
		return sortItemList.contains(sortItem);
	}

	// ---- ReportElementListInterface methods ----

	public List<DefinedSortItem> getList() {
		return getSortItemList();
	}

	/**
	 * REINIT pattern.
	 * 
	 * You assign (copy) to receiver list all items from input list. This
	 * supports ChildElementList pattern. You don't assign input list to
	 * receiver, as this breaks up child's back reference to parent. You get rid
	 * of old elements in receiver.
	 * 
	 * @param list
	 */
	public void setList(List<DefinedSortItem> list) {
		setSortItemList(list);
	}

}
