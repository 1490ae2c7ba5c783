package com.ralnoro.bireport.models.data.live;

import com.ralnoro.bireport.models.ChildElementList;
import com.ralnoro.bireport.models.ChildElementListAccessor;
import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.ReportElementFactory;
import com.ralnoro.bireport.models.ReportElementInterface;
import com.ralnoro.bireport.models.ReportElementListInterface;
import com.ralnoro.bireport.models.names.BeanElementDictionary;
import com.ralnoro.bireport.models.names.ReportElementDictionary;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.data.live.RomBusinessItemFolder;
import com.ralnoro.bireport.models.rom.iface.RomReportElementInterface;
import com.ralnoro.bireport.models.rom.iface.data.live.RomBusinessItemFolderContentInterface;
import com.ralnoro.bireport.models.util.DeepCopyArtifacts;
import com.ralnoro.bireport.models.util.ReportDeepCopyException;
import com.ralnoro.bireport.models.util.ReportElementVisitorInterface;

import java.util.ArrayList;
import java.util.List;

/**
 * BusinessItemFolder contains one or more {@link BusinessItemFolderContentInterface} elements (DataItem or BusinessItemFolder).
 *
 */
public class BusinessItemFolder extends ReportElement implements BusinessItemFolderContentInterface, ReportElementListInterface<BusinessItemFolderContentInterface> {

	private String label;

	/**
	 * The list is a ChildElementList bound to this folder; the accessor gives it a way to reach
	 * the content list of another BusinessItemFolder by casting.
	 */
	private List<BusinessItemFolderContentInterface> businessItemFolderContentList =
			new ChildElementList<BusinessItemFolderContentInterface>(this, BusinessItemFolder.class, new ChildElementListAccessor() {
				@SuppressWarnings({ "rawtypes", "unchecked" })
				public List getChildList(ReportElement otherElement) {
					return ((BusinessItemFolder) otherElement).getBusinessItemFolderContentList();
				}
			});

	/**
	 * Return the size of the list.
	 *
	 * @return the size of the list
	 */
	public int size() { return getBusinessItemFolderContentList().size(); }

	/**
	 * Return the element for the given index in the list.
	 *
	 * @param index of the list
	 * @return the list element, <code>null</code> if the given index is beyond the size
	 */
	public BusinessItemFolderContentInterface get(int index) { return index < size() ? businessItemFolderContentList.get(index) : null; }

	/**
	 * Return true if the given content element is already in the folder's
	 * content list.
	 *
	 * @param   content element for which to check
	 * @return  true if the content element is in the content list,
	 *          false if not
	 */
	public boolean contains(BusinessItemFolderContentInterface content) {
	    return businessItemFolderContentList.contains(content);
	}

	/**
	 * Return the list of BusinessItemFolderContentInterface
	 *
	 * @return the list of content
	 */
	public List<BusinessItemFolderContentInterface> getList() { return getBusinessItemFolderContentList(); }

	/**
	 * Set the content list
	 *
	 * @param list to set
	 */
	public void setList(List<BusinessItemFolderContentInterface> list) { setBusinessItemFolderContentList(list); }

	/**
	 * Add a BusinessItemFolderContentInterface (content) to this BusinessItemFolder
	 *
	 * @param contentElement to add to folder
	 */
	public void add(BusinessItemFolderContentInterface contentElement) {
		getBusinessItemFolderContentList().add(contentElement);
	}

	/**
	 * Replace a BusinessItemFolderContentInterface (content) with another
	 * at the same index as the first
	 *
	 * @param index of the old BusinessItemFolderContentInterface
	 * @param newContentElement to replace the old element
	 */
	public void replace(int index, BusinessItemFolderContentInterface newContentElement) {
		if (index < size()) {
			// Only indexes below size() get here, so get() does not return null; the old element
			// is detached before the new one takes its slot.
			BusinessItemFolderContentInterface oldContentElement = get(index);
			oldContentElement.setParent(null);
			businessItemFolderContentList.set(index, newContentElement);
			// The new element is parented here explicitly because set() on the list is not
			// followed by add(); a null newContentElement would throw after the old one is already
			// replaced.
			newContentElement.setParent(this);
		}
	}

	/** {@inheritDoc} */ @Override
	public ReportElementVisitorInterface.Continuation welcome(ReportElementVisitorInterface visitor) {
		// Children are visited only when the visitor asked to continue into this folder; any other
		// continuation is passed back unchanged.
		ReportElementVisitorInterface.Continuation continuation = super.welcome(visitor);
		if (continuation != ReportElementVisitorInterface.Continuation.next)
			return continuation;
		// A stop from any child ends the walk at once, so later siblings are not visited.
		for (BusinessItemFolderContentInterface content: businessItemFolderContentList)
			if (ReportElementVisitorInterface.Continuation.stop == visitor.down((ReportElement) content))
				return ReportElementVisitorInterface.Continuation.stop;
		return ReportElementVisitorInterface.Continuation.next;
	}

	/**
	 * Get the DataItem by its name from either this folder's contents or contents in 
	 * a sub-folder.  Returns null if not found.
	 *
	 * @param dataItemName the name to search for
	 * @return the DataItem found or <code>null</code> if not present
	 */
	public DataItem getDataItemByName(String dataItemName) {
		// Cycle through the contents of folder (depth-first recursion)
		if (dataItemName != null)
			for (BusinessItemFolderContentInterface businessItem: businessItemFolderContentList)
				if (businessItem instanceof DataItem) {
					// Matching is by exact, case-sensitive name; the first match in list order
					// wins, and a nested folder is searched fully before the siblings after it.
					if (dataItemName.equals(((DataItem) businessItem).getName()))
						return (DataItem) businessItem;
				} else if (businessItem instanceof BusinessItemFolder) {
					DataItem dataItem = ((BusinessItemFolder) businessItem).getDataItemByName(dataItemName);
					if (dataItem != null) {
						return dataItem;
					}
				}
		// Also reached when dataItemName is null or the folder is empty.
		return null;
	}

	/** {@inheritDoc} */ @Override
	public RomReportElementInterface makeRomBean(BeanElementDictionary dictionary) {
		// An element already turned into a bean is returned from the dictionary, so shared
		// elements map to one bean.
		if (dictionary.containsKey(getKey()))
			return dictionary.get(getKey());
		RomBusinessItemFolder newBusinessItemFolderBean = new RomBusinessItemFolder();
		fillRomBean(newBusinessItemFolderBean, dictionary);
		return newBusinessItemFolderBean;
	}

	/** {@inheritDoc} */ @Override
	public void fillRomBean(RomReportElementInterface createdBean, BeanElementDictionary dictionary) {
		super.fillRomBean(createdBean, dictionary);
		RomBusinessItemFolder bean = (RomBusinessItemFolder) createdBean;
		bean.setLabel(getLabel());
		List<RomBusinessItemFolderContentInterface> contentList = new ArrayList<RomBusinessItemFolderContentInterface>();
		for (BusinessItemFolderContentInterface element: getBusinessItemFolderContentList()) {
			// Each child builds its own bean, or reuses one from the dictionary.
			RomBusinessItemFolderContentInterface romContent = (RomBusinessItemFolderContentInterface) ((RomBusinessItemFolderContentInterface) element.makeRomBean(dictionary));
			if (romContent instanceof RomReportElement) {
				RomReportElement romDD = (RomReportElement) romContent;
				// A bean reused from the dictionary may already have a parent; that parent is
				// kept, and only unparented beans are attached to this folder.
				if (romDD.getParent() == null) romDD.setParent(bean);
			}
			contentList.add(romContent);
		}
		bean.setBusinessItemFolderContentList(contentList);
	}

	/** {@inheritDoc} */ @Override
	public ReportElementInterface loadFromRomBean(RomReportElementInterface romBean, ReportElementDictionary beanToElementMap) {
		super.loadFromRomBean(romBean, beanToElementMap);
		RomBusinessItemFolder bean = (RomBusinessItemFolder) romBean;
		setLabel(bean.getLabel());
		// A bean with no content list leaves this folder's content unchanged.
		List<RomBusinessItemFolderContentInterface> romBIFCList = bean.getBusinessItemFolderContentList();
		if (romBIFCList != null)
			for (RomBusinessItemFolderContentInterface contentElement: romBIFCList) {
				BusinessItemFolderContentInterface newContentElement =
						(BusinessItemFolderContentInterface) ReportElementFactory.makeReportElement(contentElement, beanToElementMap);
				// Children go through add(), so the list in ChildElementList order matches the
				// bean's order.
				add(newContentElement);
			}
		return this;
	}

	/** {@inheritDoc} */ @Override
	public ReportElement deepElementCopy(DeepCopyArtifacts copyArtifacts) throws ReportDeepCopyException {
		BusinessItemFolder duplicate = new BusinessItemFolder();
		return fillDeepCopy(copyArtifacts, duplicate);
	}

	/** {@inheritDoc} */ @Override
	public ReportElement fillDeepCopy(DeepCopyArtifacts copyArtifacts, ReportElement duplicateElement) throws ReportDeepCopyException {
		BusinessItemFolder duplicate = (BusinessItemFolder) super.fillDeepCopy(copyArtifacts, duplicateElement);
		duplicate.setLabel(getLabel());
		// Each child is deep-copied with the same copyArtifacts, so elements shared within one
		// copy stay shared in the result.
		for (Object nextFolderContent: getBusinessItemFolderContentList()) {
			BusinessItemFolderContentInterface dupContent = (BusinessItemFolderContentInterface) ((ReportElement) nextFolderContent).deepCopy(copyArtifacts);
			duplicate.add(dupContent);
		}
		return duplicate;
	}

	public void setBusinessItemFolderContentList(List<BusinessItemFolderContentInterface> businessItemFolderContentList) {
		// Passing the list itself is a no-op; without this check clear() would empty the source
		// before addAll() reads it.
		if (this.businessItemFolderContentList == businessItemFolderContentList)
			return;
		// The field is never replaced: contents are copied into the existing list, so the caller's
		// list is not kept, and null leaves the folder empty.
		this.businessItemFolderContentList.clear();
		if (businessItemFolderContentList != null)
			this.businessItemFolderContentList.addAll(businessItemFolderContentList);
	}
	public List<BusinessItemFolderContentInterface> getBusinessItemFolderContentList() { return businessItemFolderContentList; }

	public String getLabel() { return label; }
	public void setLabel(String label) { this.label = label; }

}
