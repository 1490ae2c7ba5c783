package com.ralnoro.bireport.models.data.live;

import com.ralnoro.bireport.models.ChildElementList;
import com.ralnoro.bireport.models.ChildElementListAccessor;
import com.ralnoro.bireport.models.InternallyReferringInterface;
import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.ReportElementFactory;
import com.ralnoro.bireport.models.ReportElementInterface;
import com.ralnoro.bireport.models.Utils;
import com.ralnoro.bireport.models.data.AbstractSortItem;
import com.ralnoro.bireport.models.data.live.definition.SortLevel;
import com.ralnoro.bireport.models.names.BeanElementDictionary;
import com.ralnoro.bireport.models.names.NamedElementInterface;
import com.ralnoro.bireport.models.names.PostponedNameResolver;
import com.ralnoro.bireport.models.names.ReferenceByName;
import com.ralnoro.bireport.models.names.ReportElementDictionary;
import com.ralnoro.bireport.models.names.UniquelyNamedElementInterface;
import com.ralnoro.bireport.models.rom.data.live.RomBusinessItem;
import com.ralnoro.bireport.models.rom.data.live.RomSortItem;
import com.ralnoro.bireport.models.rom.data.live.definition.RomSortLevel;
import com.ralnoro.bireport.models.rom.iface.RomReportElementInterface;
import com.ralnoro.bireport.models.util.DeepCopyArtifacts;
import com.ralnoro.bireport.models.util.ReportDeepCopyException;
import com.ralnoro.bireport.models.xml.XMLParseEnvironment;

import java.util.List;
import java.util.Map;

/**
 * Sort definition that points at one business item, either by name or by resolved object, and
 * holds an ordered list of sort levels.
 */
public class SortItem extends AbstractSortItem implements
		InternallyReferringInterface
{
	private String reference;
	private BusinessItem referenceObject;

	/**
	 * List owned through ChildElementList with an accessor that returns this list for a given
	 * parent.
	 */
	private List<SortLevel> sortLevelList = new ChildElementList<SortLevel>(this, SortItem.class, new ChildElementListAccessor()
	{
		public List getChildList(ReportElement aParent)
		{
			return ((SortItem)aParent).getSortLevelList();
		}
	});
	
	public List<SortLevel> getSortLevelList()
	{
		return sortLevelList;
	}

	public void setSortLevelList(List<SortLevel> sortLevelList)
	{
		if (this.sortLevelList == sortLevelList) return;
		
		this.sortLevelList.clear();
		if (sortLevelList != null)
		{
			this.sortLevelList.addAll(sortLevelList);
		}
	}

	public SortLevel getLevel(int index)
	{
		// Returns null for an index past the end; a negative index is not checked and is left to
		// the list.
		return index < sortLevelList.size() ? sortLevelList.get(index) : null;
	}

	public void addLevel(SortLevel sortLevel)
	{
		sortLevelList.add(sortLevel);
	}

	public boolean containsLevel(SortLevel sortLevel)
	{
		return sortLevelList.contains(sortLevel);
	}
	
	/* 
	 * Alias of getSortLevelList().
	 */
	public List<SortLevel> getLevelList()
	{
		return getSortLevelList();
	}

	/* 
	 * Alias of setSortLevelList().
	 */
	public void setLevelList(List<SortLevel> list)
	{
		setSortLevelList(list);
	}


	/**
	 * Identifies if the element has a reference to the element passed in the
	 * parameter, or not.
	 * 
	 * @param element
	 *            Report element that is being tested if referenced to.
	 * @return True if the report element is referenced by this object; false
	 *         otherwise.
	 */
	@Override
	public boolean hasReferenceTo(NamedElementInterface element)
	{
		return (element instanceof BusinessItem)
				&& element.getName().equals(this.getReference());
	}
	
	/**
	 * Identifies if the ReportElement has a reference to the element with name
	 * passed in the parameter, or not.
	 * 
	 * @param elementName
	 *            Element name that is being tested if referenced to.
	 * @return True if the named report element is referenced by this object;
	 *         false otherwise.
	 */

	@Override
	public boolean hasReferenceTo(String elementName)
	{
		return elementName.equals(this.getReference());
	}

	/**
	 * Replaces the references to the element fromElement currently has with
	 * toElement. It this ReportElement doesn't refer to fromElement nothing is
	 * done. It is a kind of 'search and replace'.
	 * 
	 * @param fromElement
	 *            The 'replace this' report element.
	 * @param toElement
	 *            The new to 'replace with' report element.
	 */

	@Override
	public void changeReferences(ReportElement fromElement,
			ReportElement toElement, int purpose)
	{
		// Acts only when the old element's name equals the current reference and the purpose
		// matches 2, the code recorded by collectReferences.
		if ((fromElement instanceof UniquelyNamedElementInterface)
				&& (((UniquelyNamedElementInterface) fromElement).getName()
						.equals(this.getReference()))
				&& (ReferenceByName.isMatchingPurpose(purpose,
						2)))
		{
			this.setReferenceObject((BusinessItem) toElement);
		}
	}

	/**
	 * Gives back names and reference values for all elements this ReportElement
	 * references.
	 * 
	 * @param collected
	 *            The collection where names and reference values are written
	 */

	@Override
	public void collectReferences(List<ReferenceByName> collected)
	{
		if (this.getReference() != null)
		{
			collected.add(new ReferenceByName(this, this.getReferenceObject(),
					this.getReference(), 2));
		}
	}

	// ROM part

	public RomReportElementInterface makeRomBean(BeanElementDictionary dictionary)
	{
		// reuse the bean already made for this element

		if (dictionary.containsKey(getKey()))
		{
			return dictionary.get(getKey());
		}

		RomSortItem newSortItemBean = new RomSortItem();
		this.fillRomBean(newSortItemBean, dictionary);


		return newSortItemBean;
	}

	@Override
	public void fillRomBean(RomReportElementInterface createdBean, BeanElementDictionary dictionary)
	{
		super.fillRomBean(createdBean, dictionary);
		RomSortItem bean = (RomSortItem) createdBean;

		bean.setFormatted(isFormatted());

		bean.setReference(this.getReference());

		if (referenceObject != null)
		{
			bean.setReferenceObject((RomBusinessItem) referenceObject
				.makeRomBean(dictionary));
		}
		// init runs after the references are set and before the levels are appended to the bean's
		// level list.
		bean.init();

		List<RomSortLevel> romSortLevels = bean.getSortLevelList();

		for (SortLevel level : this.sortLevelList)
		{
			romSortLevels.add((RomSortLevel) level.makeRomBean(dictionary));
		}

	}

	@Override
	public ReportElementInterface loadFromRomBean(RomReportElementInterface romBean, ReportElementDictionary beanToElementMap)
	{
		super.loadFromRomBean(romBean, beanToElementMap);
		RomSortItem bean = (RomSortItem) romBean;

		this.setFormatted(bean.isFormatted());

		// reference part

		setReference(bean.getReference());
		RomBusinessItem refObject = bean.getReferenceObject();
		if (refObject != null)
		{
			setReferenceObject((BusinessItem) ReportElementFactory.
					makeReportElement(refObject, beanToElementMap));
					
		}
		else
		{	// if refObject is not set, then try to find a matching name
			String refName = this.getReference();
			if (Utils.isNotEmpty(refName))
			{
				UniquelyNamedElementInterface unique = (UniquelyNamedElementInterface) 
						beanToElementMap.get(refName);
				if (unique != null)
				{
					setReferenceObject((BusinessItem)unique);
				}
				else
				{
					beanToElementMap.getReferenceResolvers().add(
							new PostponedNameResolver(this, refName)
							{
								public void resolve(Map<String,ReportElement>names)
								{
									BusinessItem ref = (BusinessItem) names.get(super.getReference());
									if (ref != null)
									{
										((SortItem)getReferringElement()).setReferenceObject(ref);
									}
								}
							});
				}
			}
		}

		// other part

		List<RomSortLevel> rlevelList = bean.getSortLevelList();
		if (rlevelList != null)
		{
			for (RomSortLevel rlevel : rlevelList)
			{
				this.sortLevelList.add((SortLevel) ReportElementFactory
						.makeReportElement(rlevel, beanToElementMap));
			}
		}

		return this;
	}



	// deep copy part

	public ReportElement deepElementCopy(DeepCopyArtifacts copyArtifacts) throws ReportDeepCopyException
	{
		SortItem duplicate = new SortItem();
		return fillDeepCopy(copyArtifacts, duplicate);
	}

	public ReportElement fillDeepCopy(DeepCopyArtifacts copyArtifacts, 
			ReportElement duplicateElement) throws ReportDeepCopyException
	{
		SortItem duplicate = (SortItem)super.fillDeepCopy(copyArtifacts, duplicateElement);

		duplicate.setFormatted(isFormatted());
		
		duplicate.setReference(getReference());
		if (referenceObject != null)
		{
			duplicate.setReferenceObject((BusinessItem) referenceObject
					.deepCopy(copyArtifacts));
		}
		for (SortLevel level : sortLevelList)
		{
			duplicate.addLevel((SortLevel) level.deepCopy(copyArtifacts));
		}

		return duplicate;
	}

	// ENTRY POINTS

	public String getReference()
	{
		// A resolved object wins, so renaming the business item changes the reported reference.
		return referenceObject != null ? referenceObject.getName() : reference;
	}

	public void setReference(String reference)
	{
		// A different non-empty name drops the resolved object. An empty or null name keeps the
		// object, and the getter keeps returning the object's name.
		if (Utils.isNotEmpty(reference) && ! reference.equals(this.getReference()))
		{
			referenceObject = null;
		}
		this.reference = reference;
	}

	public BusinessItem getReferenceObject()
	{
		return referenceObject;
	}

	public void setReferenceObject(BusinessItem referenceObject)
	{
		// Setting an object clears the stored name so only one source is used; setting null leaves
		// the old name unchanged.
		this.referenceObject = referenceObject;
		if (this.referenceObject != null)
		{
			this.reference = null;
		}
	}

	

	@Deprecated
	private boolean formatType = false;

	
	@Deprecated
	public boolean isFormatted() {
		return formatType;
	}

	@Deprecated
	public void setFormatted(boolean formatted) {
		this.formatType = formatted;
	}

	/**
	 * Sets the attribute with the value passed through considerMigration for
	 * the parse environment.
	 * @param formatted
	 * @param e
	 */
	public void setFormatted(boolean formatted, XMLParseEnvironment e)
	{
		setFormatted(considerMigration(formatted, e, this, "formatted"));
	}


}
