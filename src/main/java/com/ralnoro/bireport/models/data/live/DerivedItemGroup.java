/*
 * Defines a named group whose items refer to business items or prompt definitions, either by name
 * strings or by direct object references. The object list wins: while it is non-empty, getItemList
 * derives the names from it, and setting it or changing references clears the stored names.
 * Loading from a ROM bean copies object references when the bean has them. Otherwise it keeps the
 * names and links them at once if all are known, or queues postponed resolvers that call
 * resolveItemsObjectList after the whole report is loaded. Bean output, deep copy and reference
 * queries all read through these two lists.
 */
package com.ralnoro.bireport.models.data.live;

import com.ralnoro.bireport.models.InternallyReferringInterface;
import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.ReportElementFactory;
import com.ralnoro.bireport.models.ReportElementInterface;
import com.ralnoro.bireport.models.Utils;
import com.ralnoro.bireport.models.data.BusinessItemOrPromptDefinitionInterface;
import com.ralnoro.bireport.models.names.BeanElementDictionary;
import com.ralnoro.bireport.models.names.LabeledElementInterface;
import com.ralnoro.bireport.models.names.NamedElementInterface;
import com.ralnoro.bireport.models.names.PostponedNameResolver;
import com.ralnoro.bireport.models.names.ReferenceByName;
import com.ralnoro.bireport.models.names.ReportElementDictionary;
import com.ralnoro.bireport.models.names.UniquelyNamedElementInterface;
import com.ralnoro.bireport.models.rom.data.live.RomDerivedItemGroup;
import com.ralnoro.bireport.models.rom.iface.RomReportElementInterface;
import com.ralnoro.bireport.models.rom.iface.data.RomBusinessItemOrPromptDefinitionInterface;
import com.ralnoro.bireport.models.util.DeepCopyArtifacts;
import com.ralnoro.bireport.models.util.ReportDeepCopyException;

import java.util.ArrayList;
import java.util.List;

public class DerivedItemGroup extends ReportElement implements
		NamedElementInterface, LabeledElementInterface,
		InternallyReferringInterface, ItemGroupsContentInterface,
		UniquelyNamedElementInterface {
	private String name;
	private String label;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getLabel() {
		return label;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	/**
	 * The label attribute accessors read and write the same field as getLabel and setLabel.
	 */
	public String getLabelAttribute() {
		return label;
	}

	public void setLabelAttribute(String label) {
		this.label = label;
	}

	/**
	 * The stored item names; getItemList returns them only while itemsObjectList is empty.
	 */
	private List<String> itemList = new ArrayList<String>(2);

	/**
	 * Gets the list of the names of the referenced items.
	 *
	 * When object references are present, the names are taken from them. Use getItemsObjectList() to get the object references
	 *
	 * @return a list of the item names of the item group
	 */
	public List<String> getItemList() {
		// With objects A and B linked, this returns a fresh list [A, B], so adding to it changes
		// nothing. With no links it returns the stored list itself, which loadFromRomBean and
		// fillDeepCopy append to directly.
		if (Utils.isNotEmpty(itemsObjectList)) {
			List<String> nameList = new ArrayList<String>();
			for (BusinessItemOrPromptDefinitionInterface obj : itemsObjectList) {
				nameList.add(obj.getName());
			}
			return nameList;
		}
		return this.itemList;
	}

	/**
	 * Sets the list of the names of the referenced items
	 *
	 * @param itemList
	 *            a list of item names
	 */
	public void setItemList(List<String> itemList) {
		// Passing the held list would otherwise clear it before copying from it.
		if (this.itemList == itemList) {
			return;
		}
		this.itemList.clear();
		if (Utils.isNotEmpty(itemList)) {
			// The stored names are already cleared, so getItemList compares against the linked
			// objects' names. Links are dropped unless those names equal the new list in the same
			// order: objects [A, B] survive setItemList([A, B]) but not [B, A]. An empty or null
			// list leaves the links alone.
			if (!itemList.equals(getItemList()))
				itemsObjectList.clear();
		}
		if (itemList != null)
			this.itemList.addAll(itemList);
	}

	public void setItemsList(String itemsList) {
		List<String> names = Utils.split(itemsList);
		setItemList(names);
	}

	private List<BusinessItemOrPromptDefinitionInterface> itemsObjectList = new ArrayList<BusinessItemOrPromptDefinitionInterface>(2);

	public List<BusinessItemOrPromptDefinitionInterface> getItemsObjectList() {
		return this.itemsObjectList;
	}

	public void setItemsObjectList(
			List<BusinessItemOrPromptDefinitionInterface> itemsObjectList) {
		if (this.itemsObjectList == itemsObjectList) {
			return;
		}
		// Only a non-empty object list clears the names. An empty or null list removes every link
		// and keeps the stored names, so getItemList falls back to them.
		this.itemsObjectList.clear();
		if (Utils.isNotEmpty(itemsObjectList)) {
			this.itemsObjectList.addAll(itemsObjectList);
		}
		if (Utils.isNotEmpty(this.itemsObjectList)) {
			this.itemList.clear();
		}
	}

	public RomReportElementInterface makeRomBean(BeanElementDictionary dictionary) {
		// do not create the bean here, return existing bean from dictionary
		if (dictionary.containsKey(getKey()))
			return dictionary.get(getKey());

		RomDerivedItemGroup newDerivedItemGroupBean = new RomDerivedItemGroup();
		fillRomBean(newDerivedItemGroupBean, dictionary);

		return newDerivedItemGroupBean;
	}

	public void fillRomBean(RomReportElementInterface createdBean,
			BeanElementDictionary dictionary) {
		super.fillRomBean(createdBean, dictionary);
		RomDerivedItemGroup bean = (RomDerivedItemGroup) createdBean;
		bean.setName(getName());
		bean.setLabel(getLabel());

		List<RomBusinessItemOrPromptDefinitionInterface> listRomItems = new ArrayList<RomBusinessItemOrPromptDefinitionInterface>();
		// Each linked object is turned into its bean through the shared dictionary; the bean's
		// object list is set even when it is empty.
		for (BusinessItemOrPromptDefinitionInterface element : this.getItemsObjectList()) {
			listRomItems.add((RomBusinessItemOrPromptDefinitionInterface) element.makeRomBean(dictionary));
		}
		bean.setItemsObjectList(listRomItems);

		// When objects are linked, getItemList gives their names, so the bean gets both the object
		// beans and the names; a name list is set only when it is non-empty.
		List<String> itemNames = new ArrayList<String>(getItemList());
		if (Utils.isNotEmpty(itemNames)) {
			bean.setItemList(itemNames);
		}
	}

	/**
	 * Links the items of every stored name, in name order, when all of them are in names and no
	 * objects are linked yet; when any name is missing, only the names stand.
	 */
	public void resolveItemsObjectList(java.util.Map<String, ReportElement> names) {
		// Links already present are kept, and the names are not resolved again.
		if (Utils.isNotEmpty(itemsObjectList)) {
			return;
		}
		List<BusinessItemOrPromptDefinitionInterface> resolved = new ArrayList<BusinessItemOrPromptDefinitionInterface>();
		for (String n : itemList) {
			BusinessItemOrPromptDefinitionInterface referencedItem = (BusinessItemOrPromptDefinitionInterface) names
					.get(n);
			// One unknown name ends the resolution before any link is set, so a group is never
			// partly linked.
			if (referencedItem == null) {
				return;
			}
			resolved.add(referencedItem);
		}
		// If itemList was non-empty, resolved is too, and setItemsObjectList then clears the
		// names; with an empty itemList this sets nothing.
		setItemsObjectList(resolved);
	}

	public ReportElementInterface loadFromRomBean(RomReportElementInterface romBean,
			ReportElementDictionary beanToElementMap) {
		super.loadFromRomBean(romBean, beanToElementMap);
		RomDerivedItemGroup bean = (RomDerivedItemGroup) romBean;
		setName(bean.getName());
		setLabel(bean.getLabel());

		List<BusinessItemOrPromptDefinitionInterface> listItems = getItemsObjectList();		
		List<RomBusinessItemOrPromptDefinitionInterface> listRomItems = bean.getItemsObjectList();		
		// When the bean has object beans, they are built into elements and appended straight to
		// the live link list, and the stored names are left as they were.
		if (Utils.isNotEmpty(listRomItems) && listItems != null) {
			for ( RomBusinessItemOrPromptDefinitionInterface romItems: listRomItems ) {
				listItems.add(((BusinessItemOrPromptDefinitionInterface)ReportElementFactory.makeReportElement(romItems, beanToElementMap)));
			}
		} else {
			// On a newly built element nothing is linked, so getItemList returns the stored list
			// and the names are appended to it.
			List<String> listNames = getItemList();
			List<String> listRomNames = bean.getItemList();
			if (listNames != null && listRomNames != null) {
				List<BusinessItemOrPromptDefinitionInterface> knownItems = new ArrayList<BusinessItemOrPromptDefinitionInterface>();
				for (String s : listRomNames) {
					// Empty or null names are skipped.
					if (Utils.isNotEmpty(s)) {
						listNames.add(s);
						// The names are linked now when all are known in the map. Otherwise a
						// resolver links them all, in order, after the whole report is loaded, and
						// if any name is still unknown then, all stay only as strings.
						UniquelyNamedElementInterface unique = (UniquelyNamedElementInterface) beanToElementMap.get(s);
						if (unique != null) {
							knownItems.add((BusinessItemOrPromptDefinitionInterface) unique);
						} else {
							// resolve the name once all elements are known
							beanToElementMap.getReferenceResolvers().add(new PostponedNameResolver(this, s) {
								public void resolve(java.util.Map<String, ReportElement> names) {
									((DerivedItemGroup) getReferringElement()).resolveItemsObjectList(names);
								}
							});
						}
					}
				}
				// Links are set only when every stored name was found. For names [A, B] with only
				// A in the map, knownItems has size 1, nothing is linked and the resolvers finish
				// later.
				if (knownItems.size() == listNames.size()) {
					setItemsObjectList(knownItems);
				}
			}
		}
		return this;
	}

	public ReportElement deepElementCopy(DeepCopyArtifacts cpArtifacts)
			throws ReportDeepCopyException {
		DerivedItemGroup duplicate = new DerivedItemGroup();
		return fillDeepCopy(cpArtifacts, duplicate);
	}

	public ReportElement fillDeepCopy(DeepCopyArtifacts copyArtifacts,
			ReportElement newReportElement) throws ReportDeepCopyException {
		DerivedItemGroup duplicate = (DerivedItemGroup) super.fillDeepCopy(
				copyArtifacts, newReportElement);
		duplicate.setName(getName());
		duplicate.setLabel(getLabel());
		
		// The duplicate gets deep copies of the linked objects and no names; names are copied as
		// strings only when nothing is linked.
		if (Utils.isNotEmpty(itemsObjectList)) {
			List<BusinessItemOrPromptDefinitionInterface> otheritemList = duplicate.getItemsObjectList();
			for (BusinessItemOrPromptDefinitionInterface nextBusinessItemOrPromptDefinitionInterface : getItemsObjectList()) {
				otheritemList.add((BusinessItemOrPromptDefinitionInterface) nextBusinessItemOrPromptDefinitionInterface.deepCopy(copyArtifacts));
			}
		} else if (Utils.isNotEmpty(itemList)) {
			duplicate.getItemList().addAll(itemList);
		}
		return duplicate;
	}

	public boolean hasReferenceTo(NamedElementInterface element) {
		// Matching goes through getItemList, so linked objects are compared by their current
		// names.
		for (String name : getItemList()) {
			if (element.getName().equals(name))
				return true;
		}
		return false;
	}

	public boolean hasReferenceTo(String elementName) {
		for (String name : getItemList()) {
			if (elementName.equals(name))
				return true;
		}
		return false;
	}

	public void changeReferences(ReportElement fromElement,
			ReportElement toElement, int purpose) {
		if (fromElement instanceof BusinessItemOrPromptDefinitionInterface) {
			String fromElementName = ((BusinessItemOrPromptDefinitionInterface)fromElement).getName();
			// Every slot whose object has the old name is replaced, so duplicate entries are all
			// redirected.
			for (int i = 0; i < itemsObjectList.size(); i++) {
				BusinessItemOrPromptDefinitionInterface items = itemsObjectList.get(i);
				if (items != null && fromElementName.equals(items.getName())) {
					itemsObjectList.set(i,(BusinessItemOrPromptDefinitionInterface) toElement);
					itemList.clear();// names now come from the object references
				}
			}
		}
	}

	@SuppressWarnings({ "unchecked", "rawtypes" })
	public void collectReferences(List<ReferenceByName> collected) {
		List<String> names = getItemList();
		// Names and links are paired by position; a name beyond the end of the link list gets a
		// null referent, and a null name is skipped but still takes up its position.
		for (int i = 0; i < names.size(); i++) {
			if (names.get(i) != null) {
				BusinessItemOrPromptDefinitionInterface referent = itemsObjectList.size() > i ? itemsObjectList.get(i) : null;  
				collected.add(new ReferenceByName(this, referent, names.get(i), 1));
			}
		}
	}
}
