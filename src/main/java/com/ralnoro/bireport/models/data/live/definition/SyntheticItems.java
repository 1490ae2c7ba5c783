/*
 * Holds a tree of Item and Set children plus a link to a root BusinessItem, and converts itself to
 * and from a RomSyntheticItems bean, deep-copies itself and lets visitors walk it. The root is
 * kept in two ways: as a name in root or as a resolved object in rootObject, and getRoot prefers
 * the object's name. Loading from a bean takes the bean's root object first, then looks the name
 * up among elements already loaded, and otherwise registers a postponed resolver. The reference
 * methods let other code find and redirect this element's link to its root BusinessItem.
 */
package com.ralnoro.bireport.models.data.live.definition;

import com.ralnoro.bireport.models.ChildElementList;
import com.ralnoro.bireport.models.ChildElementListAccessor;
import com.ralnoro.bireport.models.InternallyReferringInterface;
import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.ReportElementFactory;
import com.ralnoro.bireport.models.ReportElementInterface;
import com.ralnoro.bireport.models.Utils;
import com.ralnoro.bireport.models.data.ReferenceValueContentsInterface;
import com.ralnoro.bireport.models.data.live.BusinessItem;
import com.ralnoro.bireport.models.names.BeanElementDictionary;
import com.ralnoro.bireport.models.names.NamedElementInterface;
import com.ralnoro.bireport.models.names.PostponedNameResolver;
import com.ralnoro.bireport.models.names.ReferenceByName;
import com.ralnoro.bireport.models.names.ReportElementDictionary;
import com.ralnoro.bireport.models.names.UniquelyNamedElementInterface;
import com.ralnoro.bireport.models.rom.data.live.RomBusinessItem;
import com.ralnoro.bireport.models.rom.data.live.definition.RomItem;
import com.ralnoro.bireport.models.rom.data.live.definition.RomSet;
import com.ralnoro.bireport.models.rom.data.live.definition.RomSyntheticItems;
import com.ralnoro.bireport.models.rom.iface.RomReportElementInterface;
import com.ralnoro.bireport.models.util.DeepCopyArtifacts;
import com.ralnoro.bireport.models.util.ReportDeepCopyException;
import com.ralnoro.bireport.models.util.ReportElementVisitorInterface;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Container of a synthetic business model tree
 */
public class SyntheticItems extends ReportElement implements
		UniquelyNamedElementInterface, BusinessItemsContentInterface,
		ReferenceValueContentsInterface, InternallyReferringInterface {

	/**
	 * The name is also this element's reference value, as returned by getReference.
	 */
	@Override
	public String getName() {
		return name;
	}

	@Override
	public void setName(String name) {
		this.name = name;
	}

	private String name;

	@Override
	public String getReference() {
		return getName();
	}

	/**
	 * The accessor casts its argument to SyntheticItems, so the list can reach the matching item
	 * list of another SyntheticItems only.
	 */
	List<Item> itemList = new ChildElementList<Item>(this, Item.class,
			new ChildElementListAccessor() {
				@Override
				public List getChildList(ReportElement otherElement) {

					return ((SyntheticItems) otherElement).getItemList();

				}
			});

	public List<Item> getItemList() {
		return itemList;
	}

	/**
	 * Replaces the contents of the owned list rather than the list object, so the list keeps its
	 * ChildElementList behaviour; passing null just empties it.
	 */
	public void setItemList(List<Item> itemList) {

		// Without this check, passing the list returned by getItemList would clear it and then
		// copy from the now empty list, losing every item.
		if (this.itemList == itemList)
			return;

		this.itemList.clear();
		if (itemList != null)
			this.itemList.addAll(itemList);
	}

	/**
	 * Same pattern as itemList, reaching the set list of another SyntheticItems.
	 */
	List<Set> setList = new ChildElementList<Set>(this, Set.class,
			new ChildElementListAccessor() {
				@Override
				public List getChildList(ReportElement otherElement) {

					return ((SyntheticItems) otherElement).getSetList();

				}
			});

	public List<Set> getSetList() {
		return setList;
	}

	/**
	 * Same rules as setItemList: the list object is kept, and null empties it.
	 */
	public void setSetList(List<Set> setList) {

		if (this.setList == setList)
			return;

		this.setList.clear();
		if (setList != null)
			this.setList.addAll(setList);
	}

	/**
	 * Root name, used only while rootObject is null; setRootObject with a non-null object sets
	 * this to null.
	 */
	private String root;

	private BusinessItem rootObject;

	/**
	 * A resolved root object wins, so renaming that BusinessItem changes the value returned here
	 * without touching root.
	 */
	public String getRoot() {
		if (rootObject != null)
			return rootObject.getName();
		else
			return root;
	}

	public void setRoot(String root) {
		// A new non-empty name that differs from the current one drops the resolved object, so a
		// stale object cannot hide the new name; a null or empty name keeps rootObject, so getRoot
		// may still return the object's name.
		if (Utils.isNotEmpty(root) && !root.equals(getRoot()))
			rootObject = null;
		this.root = root;
	}

	/**
	 * Gets the object associated to the root attribute
	 * 
	 * @return an instance of BusinessItem
	 */
	public BusinessItem getRootObject() {
		return rootObject;
	}

	/**
	 * Sets the object associated to the root attribute and sets root to null if
	 * rootObject is not null
	 */
	public void setRootObject(BusinessItem rootObject) {
		this.rootObject = rootObject;
		// Only one form of the root is kept at a time: a non-null object clears the name, while
		// null leaves the stored name as it was.
		if (rootObject != null)
			root = null;
	}

	@Override
	public ReportElementVisitorInterface.Continuation welcome(ReportElementVisitorInterface visitor) {

		// The base class decides first; any answer other than next, such as stop, is returned
		// without visiting children.
		ReportElementVisitorInterface.Continuation continuation = super.welcome(visitor);

		if (continuation != ReportElementVisitorInterface.Continuation.next)
			return continuation;

		// Items are visited before sets, and a stop from any child ends the walk at once, skipping
		// the remaining children.
		for (Item item : itemList) {
			if (ReportElementVisitorInterface.Continuation.stop == visitor.down(item))
				return ReportElementVisitorInterface.Continuation.stop;
		}

		for (Set set : setList) {
			if (ReportElementVisitorInterface.Continuation.stop == visitor.down(set))
				return ReportElementVisitorInterface.Continuation.stop;
		}

		return ReportElementVisitorInterface.Continuation.next;
	}

	@Override
	public RomReportElementInterface makeRomBean(BeanElementDictionary dictionary) {
		// If the dictionary already holds a bean under this element's key, that bean is returned
		// instead of a new one being built.
		if (dictionary.containsKey(getKey()))
			return dictionary.get(getKey());
		
    	RomSyntheticItems newSyntheticItemsBean = new RomSyntheticItems();
    	fillRomBean(newSyntheticItemsBean, dictionary);
    	return newSyntheticItemsBean;
	}

	@Override
	public void fillRomBean(RomReportElementInterface createdBean, BeanElementDictionary dictionary) {
		super.fillRomBean(createdBean, dictionary);

		// Children go through their own makeRomBean, so any child already in the dictionary reuses
		// its existing bean.
		List<RomItem> listRomItem = new ArrayList<RomItem>();
		for (Item element : getItemList()) {
			listRomItem.add((RomItem) element.makeRomBean(dictionary));
		}
		
		
		List<RomSet> listRomSet = new ArrayList<RomSet>();
		for (Set element : getSetList()) {
			listRomSet.add((RomSet) element.makeRomBean(dictionary));
		}
		
		RomSyntheticItems bean = ((RomSyntheticItems) createdBean);
		bean.setName(getName());
		bean.setItemList(listRomItem);
		bean.setSetList(listRomSet);
		
		// The root name always goes to the bean; the root object is converted only when one is
		// resolved.
		bean.setRoot(getRoot());
		if (rootObject != null)
			bean.setRootObject((RomBusinessItem) rootObject.makeRomBean(dictionary));
	}

	@Override
	public ReportElementInterface loadFromRomBean(
			RomReportElementInterface romBean,
			ReportElementDictionary beanToElementMap) {
		super.loadFromRomBean(romBean, beanToElementMap);

		final SyntheticItems self = this;

		final RomSyntheticItems bean = ((RomSyntheticItems) romBean);
		setName(bean.getName());

		// Children are appended to the current lists, which are not cleared first.
		List<Item> listItem = getItemList();
		List<RomItem> listRomItem = bean.getItemList();
		if (listRomItem != null)
			for (RomItem childRomItem : listRomItem) {
				listItem.add((Item) ReportElementFactory.makeReportElement(
						childRomItem, beanToElementMap));
			}

		List<Set> listSet = getSetList();
		List<RomSet> listRomSet = bean.getSetList();
		if (listRomSet != null)
			for (RomSet childRomSet : listRomSet) {
				listSet.add((Set) ReportElementFactory.makeReportElement(
						childRomSet, beanToElementMap));
			}

		// The name is set before the object, so a bean that carries both ends with the object set
		// and the name cleared.
		setRoot(bean.getRoot());
		RomBusinessItem rootObject = bean.getRootObject();
		if (rootObject != null)
			setRootObject((BusinessItem) ReportElementFactory
					.makeReportElement(rootObject, beanToElementMap));
		else {
			// With no root object in the bean, the name is resolved against elements already
			// present in beanToElementMap.
			String rootName = getRoot();
			if ( Utils.isNotEmpty( rootName )	){
				// The cast assumes whatever is stored under that name is uniquely named; the found
				// element is then treated as a BusinessItem.
				UniquelyNamedElementInterface unique = (UniquelyNamedElementInterface) beanToElementMap
						.get(rootName);
				if (unique != null) {
					setRootObject((BusinessItem) unique);
				} else {
					// root not loaded yet: resolve it by name once all elements are known
					beanToElementMap.getReferenceResolvers().add(
							new PostponedNameResolver(self, rootName) {
	
								@Override
								public void resolve(
										Map<String, ReportElement> names) {
	
									// If the name is still unknown when the resolver runs, the
									// root stays a plain name and rootObject remains null.
									BusinessItem root = (BusinessItem) names.get(getPostponedNameResolverReference());
									if (root != null)
										((SyntheticItems) getReferringElement())
												.setRootObject(root);
								}
							});
	
				}
				
			}
			
		}

		return this;
	}

	/**
	 * Makes a deep copy of this instance
	 * 
	 */
	@Override
	public ReportElement deepElementCopy(DeepCopyArtifacts copyArtifacts)
			throws ReportDeepCopyException {

		// The fresh instance is passed to fillDeepCopy so that its children and root are copied
		// into it.
		SyntheticItems duplicate = new SyntheticItems();

		return fillDeepCopy(copyArtifacts, duplicate);

	}

	/**
	 * Fills the duplicate instance with the deep copy of this instance
	 * 
	 * @param copyArtifacts
	 *            the artifact collected during the copy
	 * @param duplicateElement
	 *            the instance to fill with this values
	 * @return the filled duplicate SyntheticItems
	 */
	@Override
	public ReportElement fillDeepCopy(DeepCopyArtifacts copyArtifacts,
			ReportElement duplicateElement) throws ReportDeepCopyException {

		SyntheticItems duplicate = (SyntheticItems) super.fillDeepCopy(
				copyArtifacts, duplicateElement);

		// Children are deep-copied through copyArtifacts and appended to the duplicate's own child
		// lists.
		duplicate.setName(getName());

		for (Item nextItem : getItemList()) {
			duplicate.getItemList().add((Item) nextItem.deepCopy(copyArtifacts));
		}

		for (Set nextSet : getSetList()) {
			duplicate.getSetList().add((Set) nextSet.deepCopy(copyArtifacts));
		}

		// The root name is copied first; a resolved root object is then deep-copied and set, which
		// clears the duplicate's name.
		duplicate.setRoot(getRoot());
		if (rootObject != null)
			duplicate.setRootObject((BusinessItem) rootObject.deepCopy(copyArtifacts));

		return duplicate;

	}

	@Override
	public boolean hasReferenceTo(NamedElementInterface element) {

		// Only BusinessItem elements can be referenced, and they match by name against getRoot.
		if (element instanceof BusinessItem) {
			if (hasReferenceTo(element.getName())) {
				return true;
			}
		}

		return false;
	}

	@Override
	public boolean hasReferenceTo(String elementName) {

		// The comparison is on the effective root name, so it matches both a resolved object's
		// name and a bare name.
		if (elementName.equals(getRoot()))
			return true;

		return false;
	}
	
	
	@Override
	public void changeReferences(ReportElement fromElement,
			ReportElement toElement, int purpose) {
		
		// Redirects the root only when the old element is the current root BusinessItem, by name,
		// and the purpose matches code 2, the same code that collectReferences records.
		if ( fromElement instanceof BusinessItem
				&& ((BusinessItem)fromElement).getName().equals(getRoot())
				&& ReferenceByName.isMatchingPurpose(purpose, 2) ){
			
			setRootObject((BusinessItem)toElement);
			
		}
		
	}
	
	@Override
	public void collectReferences( List<ReferenceByName> collected ){


		// Records one reference when a root name exists, carrying rootObject, which may still be
		// null if the name was never resolved.
		if (getRoot() != null)
			collected
					.add(new ReferenceByName(this, this.getRootObject(), this.getRoot(),
							2));
	}
	

}
