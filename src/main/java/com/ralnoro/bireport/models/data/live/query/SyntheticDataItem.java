/*
 * Defines a query data item whose only own setting is a root business item, held by name until it
 * is linked to the item itself. Usage, aggregation and base from the parent item type are refused:
 * any non-null value is reported as an override error. Loading from the bean form links the root
 * directly, through the name dictionary, or through a resolver queued for later. The reference
 * methods let integrity tracking find, list and redirect that root.
 */
package com.ralnoro.bireport.models.data.live.query;

import com.ralnoro.bireport.models.InternallyReferringInterface;
import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.ReportElementFactory;
import com.ralnoro.bireport.models.ReportElementInterface;
import com.ralnoro.bireport.models.Utils;
import com.ralnoro.bireport.models.data.live.BusinessItem;
import com.ralnoro.bireport.models.data.live.definition.BusinessItemsContentInterface;
import com.ralnoro.bireport.models.data.live.definition.QueryDataItem;
import com.ralnoro.bireport.models.names.BeanElementDictionary;
import com.ralnoro.bireport.models.names.NamedElementInterface;
import com.ralnoro.bireport.models.names.PostponedNameResolver;
import com.ralnoro.bireport.models.names.ReferenceByName;
import com.ralnoro.bireport.models.names.ReportElementDictionary;
import com.ralnoro.bireport.models.names.UniquelyNamedElementInterface;
import com.ralnoro.bireport.models.rom.data.live.RomBusinessItem;
import com.ralnoro.bireport.models.rom.data.live.query.RomSyntheticDataItem;
import com.ralnoro.bireport.models.rom.iface.RomReportElementInterface;
import com.ralnoro.bireport.models.util.DeepCopyArtifacts;
import com.ralnoro.bireport.models.util.ReportDeepCopyException;

import java.util.List;
import java.util.Map;

public class SyntheticDataItem extends QueryDataItem implements
		BusinessItemsContentInterface, InternallyReferringInterface {

	// fields ---------------------------------------------

	private String root;
	/**
	 * Linked root; while set, getRoot returns its name and the root string is null.
	 */
	private BusinessItem rootObject;

	// override -----------------------------

	public void setUsage(String arg) {
		// Only a non-null argument is reported; null is accepted, and nothing is stored in either
		// case.
		if (arg != null)
			reportOverrideError("SyntheticDataItem", "usage");
	}
	public void setAggregation(String arg) {
		if (arg != null)
			reportOverrideError("SyntheticDataItem", "aggregation");
	}
	public void setBase(String arg) {
		if (arg != null)
			reportOverrideError("SyntheticDataItem", "base");
	}

	// accessors ------------------------------------------

	public String getRoot() {
		if (rootObject != null)
			return rootObject.getName();
		return root;
	}

	public void setRoot(String root) {
		// Example: linked root named Sales; setRoot(Sales) keeps the link, setRoot(Costs) drops
		// it, and a null or empty argument keeps it, so getRoot still answers Sales.
		if (Utils.isNotEmpty(root) && !root.equals(getRoot()))
			rootObject = null;
		this.root = root;
	}

	public BusinessItem getRootObject() {
		return rootObject;
	}

	public void setRootObject(BusinessItem rootObject) {
		// Passing null unlinks the root but leaves the string, which is null if a root had been
		// linked before.
		this.rootObject = rootObject;
		if (rootObject != null)
			root = null;
	}

	// to/from bean -----------------------------------------

	public RomReportElementInterface makeRomBean(BeanElementDictionary u) {
		if (u.containsKey(getKey()))
			return (RomReportElementInterface) u.get(getKey());
		RomSyntheticDataItem newSyntheticDataItemBean = new RomSyntheticDataItem();
		fillRomBean(newSyntheticDataItemBean, u);
		return newSyntheticDataItemBean;
	}

	public void fillRomBean(RomReportElementInterface createdBean,
			BeanElementDictionary u) {
		super.fillRomBean(createdBean, u);
		RomSyntheticDataItem bean = (RomSyntheticDataItem) createdBean;

		// Writes the effective root name and, when linked, also the converted root item.
		bean.setRoot(getRoot());
		if (rootObject != null)
			bean.setRootObject((RomBusinessItem) rootObject.makeRomBean(u));
	}

	// loadFromRomBean -------------------

	public ReportElementInterface loadFromRomBean(
			RomReportElementInterface romBean, ReportElementDictionary m) {
		super.loadFromRomBean(romBean, m);
		RomSyntheticDataItem bean = (RomSyntheticDataItem) romBean;

		// The name is set first and the link last, because setRootObject clears the name.
		setRoot(bean.getRoot());
		RomBusinessItem rootObject = bean.getRootObject();
		if (rootObject != null) {
			setRootObject((BusinessItem) ReportElementFactory.makeReportElement(
					rootObject, m));
		} else {
			String rootName = getRoot();
			if (Utils.isNotEmpty(rootName)) {
				// Looks for a root already loaded under that name; an entry that is not a
				// BusinessItem fails the cast.
				BusinessItem root = (BusinessItem) ((UniquelyNamedElementInterface) m
						.get(rootName));
				if (root != null) {
					setRootObject(root);
				} else {
					// The root is not loaded yet, so a resolver is queued on m and links it once
					// the full name map is available. If the root is still missing then, the item
					// keeps only the name.
					m.getReferenceResolvers().add(
							new PostponedNameResolver(this, rootName) {
								public void resolve(Map<String, ReportElement> names) {
									BusinessItem root = (BusinessItem) names
											.get(getReference());
									if (root != null) {
										((SyntheticDataItem) getReferringElement())
												.setRootObject(root);
									}
								}
							});
				}
			}
		}

		return this;
	}

	// deepCopy

	public ReportElement deepElementCopy(DeepCopyArtifacts copyArtifacts)
			throws ReportDeepCopyException {
		SyntheticDataItem duplicate = new SyntheticDataItem();
		return (SyntheticDataItem) fillDeepCopy(copyArtifacts, duplicate);
	}

	public ReportElement fillDeepCopy(DeepCopyArtifacts copyArtifacts,
			ReportElement duplicateElement) throws ReportDeepCopyException {

		SyntheticDataItem duplicate = (SyntheticDataItem) super.fillDeepCopy(
				copyArtifacts, duplicateElement);
		// Copies the effective name, then the deep-copied root, whose setter clears the copied
		// name.
		duplicate.setRoot(getRoot());
		if (rootObject != null) {
			duplicate
			.setRootObject((BusinessItem) rootObject
					.deepCopy(copyArtifacts));
		}
		return duplicate;
	}


	// referential integrity management-------------------

	public boolean hasReferenceTo(NamedElementInterface element) {
		// Only business items count, matched by name against the effective root.
		if (element instanceof BusinessItem && hasReferenceTo(element.getName()))
			return true;
		return false;
	}

	public boolean hasReferenceTo(String elementName) {
		// elementName must not be null.
		if (elementName.equals(getRoot()))
			return true;
		return false;
	}

	public void changeReferences(ReportElement fromElement,
			ReportElement toElement, int purpose) {
		// Redirects the root only when fromElement is a business item named like the current root
		// and the purpose matches role 2, the same role collectReferences reports.
		if (fromElement instanceof BusinessItem
				&& ((NamedElementInterface) fromElement).getName().equals(
						getRoot())
						&& ReferenceByName.isMatchingPurpose(purpose, 2))
			setRootObject((BusinessItem) toElement);
	}

	public void collectReferences(List<ReferenceByName> collected) {
		// Reports one reference with role 2, passing the linked root, or null when only the name
		// is known.
		if (getRoot() != null)
			collected.add(new ReferenceByName(this, (NamedElementInterface) getRootObject(), getRoot(), 2));
	}

}
