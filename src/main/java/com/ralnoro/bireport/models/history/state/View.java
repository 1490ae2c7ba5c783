/*
 * Holds the state of a view: an optional LayoutStates child, an ordered list of SectionState
 * children, and a current section. The current section is kept either as a plain name or as a
 * resolved Section object. When the object is set, the stored name is cleared and
 * getCurrentSection reads the name from the object. Setting a different non-empty name drops the
 * cached object. The view takes part in visitor walks, conversion to and from RomView, deep
 * copies, and name-based reference tracking through hasReferenceTo, changeReferences and
 * collectReferences. When loading from a bean, the name is resolved at once if the map already has
 * the section; otherwise a postponed resolver is registered.
 */
package com.ralnoro.bireport.models.history.state;

import com.ralnoro.bireport.models.ChildElementList;
import com.ralnoro.bireport.models.ChildElementListAccessor;
import com.ralnoro.bireport.models.InternallyReferringInterface;
import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.ReportElementFactory;
import com.ralnoro.bireport.models.ReportElementInterface;
import com.ralnoro.bireport.models.Section;
import com.ralnoro.bireport.models.Utils;
import com.ralnoro.bireport.models.names.BeanElementDictionary;
import com.ralnoro.bireport.models.names.NamedElementInterface;
import com.ralnoro.bireport.models.names.PostponedNameResolver;
import com.ralnoro.bireport.models.names.ReferenceByName;
import com.ralnoro.bireport.models.names.ReportElementDictionary;
import com.ralnoro.bireport.models.names.UniquelyNamedElementInterface;
import com.ralnoro.bireport.models.rom.RomSection;
import com.ralnoro.bireport.models.rom.history.state.RomLayoutStates;
import com.ralnoro.bireport.models.rom.history.state.RomSectionState;
import com.ralnoro.bireport.models.rom.history.state.RomView;
import com.ralnoro.bireport.models.rom.iface.RomReportElementInterface;
import com.ralnoro.bireport.models.util.DeepCopyArtifacts;
import com.ralnoro.bireport.models.util.ReportDeepCopyException;
import com.ralnoro.bireport.models.util.ReportElementVisitorInterface;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class View extends ReportElement implements InternallyReferringInterface
{
	// Implementation of 'layoutStates':
  private LayoutStates layoutStates;
	public LayoutStates getLayoutStates()
	{
		return layoutStates;
	}
	/**
	 * The old child is detached before the new one is attached, in the same way as the table
	 * state's child setters.
	 */
	public void setLayoutStates(LayoutStates layoutStates)
	{
		if(this.layoutStates!=null)
			this.layoutStates.setParent(null);
    this.layoutStates=layoutStates;
		if(this.layoutStates!=null)
			this.layoutStates.setParent(this);
	}

	// Implementation of 'sections':
	List<SectionState> sectionList=new ChildElementList<SectionState>(this, SectionState.class,
		new ChildElementListAccessor(){
			@Override
			public List getChildList(ReportElement otherElement)
			{
				return((View)otherElement).getSectionList();
			}
		});
	public List<SectionState> getSectionList()
	{
		return sectionList;
	}
	public void setSectionList(List<SectionState> sectionList)
	{
		// The same-instance guard keeps clear from emptying the argument before addAll reads it.
		if(this.sectionList==sectionList)
			return;

		this.sectionList.clear();
		if(sectionList!=null)
			this.sectionList.addAll(sectionList);
	}

	public void addSection(SectionState Section)
	{
		sectionList.add(Section);
	}

	public SectionState getSection(int index)
	{
		// An index at or past the end returns null, but a negative index still throws from
		// List.get.
		if(index<sectionList.size())
			return sectionList.get(index);
		else
			return null;
	}

	public boolean containsSection(SectionState parameter)
	{
		return sectionList.contains(parameter);
	}

	public int numberOfSections()
	{
		return getSectionList().size();
	}

	// Implementation of 'currentSection':
  private String currentSection;
  private Section currentSectionObject;

	/**
	 * The resolved object takes priority over the stored name, because the name is cleared
	 * whenever an object is set.
	 */
	public String getCurrentSection()
	{
		if(currentSectionObject!=null)
		{
			// If both the real object and the name are known:
			return currentSectionObject.getName();
		}else
			return currentSection;
	}
	public void setCurrentSection(String currentSection)
	{
		// Example: with an object named A, setting B drops the object and stores B, while setting
		// A keeps the object and stores A. A value that Utils.isNotEmpty rejects also leaves the
		// object in place.
		if(Utils.isNotEmpty(currentSection) && !currentSection.equals(getCurrentSection()))
			// Cached reference invalidated:
			currentSectionObject=null;
    this.currentSection=currentSection;
	}

	public Section getCurrentSectionObject()
	{
		return currentSectionObject;
	}

	public void setCurrentSectionObject(Section currentSectionObject)
	{
		// A null object leaves the stored name untouched, so getCurrentSection falls back to that
		// name.
		this.currentSectionObject=currentSectionObject;

		if(currentSectionObject!=null)
		{
			// Obsolete. Will always match the referred object:
			currentSection=null;
		}
	}

	/**
	 * @see com.ralnoro.bireport.models.ReportElement#welcome(com.ralnoro.bireport.models.util.ReportElementVisitorInterface)
	 */
	@Override
	public ReportElementVisitorInterface.Continuation welcome(ReportElementVisitorInterface visitor)
	{
		ReportElementVisitorInterface.Continuation c = super.welcome(visitor);
		if (c != ReportElementVisitorInterface.Continuation.next)
		{
			return c;
		}
		// layoutStates is visited before the sections, and a stop at any point ends the walk.
		if (null != layoutStates
			&& ReportElementVisitorInterface.Continuation.stop == visitor.down(layoutStates))
		{
			return ReportElementVisitorInterface.Continuation.stop;
		}

		for(SectionState q : sectionList)
		{
			if (ReportElementVisitorInterface.Continuation.stop == visitor.down(q))
			{
				return ReportElementVisitorInterface.Continuation.stop;
			}
		}
		return ReportElementVisitorInterface.Continuation.next;
	}

	@Override public RomReportElementInterface makeRomBean(BeanElementDictionary dictionary)
	{
		// Returns the bean already stored under this element's key instead of building another
		// one.
		if(dictionary.containsKey(getKey()))
			return dictionary.get(getKey());

		RomView newViewBean = new RomView();
		fillRomBean(newViewBean, dictionary);
		return newViewBean;
	}


	@Override public void fillRomBean(RomReportElementInterface createdBean, BeanElementDictionary dictionary)
	{
		super.fillRomBean(createdBean, dictionary);

		RomView bean = (RomView)createdBean;

		if(layoutStates!=null)
			bean.setLayoutStates((RomLayoutStates)layoutStates.makeRomBean(dictionary));

		List<RomSectionState> listRomSection=new ArrayList<RomSectionState>();
		for(SectionState element: getSectionList())
		{
			RomSectionState childRomElement = (RomSectionState)element.makeRomBean(dictionary);
			listRomSection.add(childRomElement);
		}
		bean.setSectionList(listRomSection);
		// getCurrentSection supplies the object's name when the object is known, so the bean gets
		// a name in either case. The object itself is also converted with the same dictionary.
		bean.setCurrentSection(getCurrentSection());
		if(currentSectionObject!=null)
			bean.setCurrentSectionObject((RomSection)currentSectionObject.makeRomBean(dictionary));
	}

	@Override public ReportElementInterface loadFromRomBean(RomReportElementInterface romBean, ReportElementDictionary beanToElementMap)
	{
		super.loadFromRomBean(romBean, beanToElementMap);

		RomView bean = (RomView)romBean;

		RomLayoutStates beanLayoutStates = bean.getLayoutStates();
		if(beanLayoutStates!=null)
			setLayoutStates((LayoutStates)ReportElementFactory.makeReportElement(beanLayoutStates,beanToElementMap));

		List<SectionState> listSection = sectionList;
		List<RomSectionState> listRomSection = bean.getSectionList();
		if(listRomSection!=null)
			for(RomSectionState childRomSection: listRomSection)
				listSection.add((SectionState)ReportElementFactory.makeReportElement(childRomSection,beanToElementMap));

	  // The name is set first. If the bean also has an object, setCurrentSectionObject then clears
	  // that name again.
	  setCurrentSection(bean.getCurrentSection());
	  RomSection currentSectionObject = bean.getCurrentSectionObject();
	  if(currentSectionObject!=null)
	  	setCurrentSectionObject((Section)ReportElementFactory.makeReportElement(currentSectionObject,beanToElementMap));
	  else{
		  String currentSectionName = getCurrentSection();
	  	if(Utils.isNotEmpty(currentSectionName))
	  	{
	  		// The name is looked up in the map and the result is cast to
	  		// UniquelyNamedElementInterface and then to Section, so a name that maps to another
	  		// type throws ClassCastException.
	  		UniquelyNamedElementInterface unique = (UniquelyNamedElementInterface)beanToElementMap.get(currentSectionName);
	  		if(unique!=null)
	  			setCurrentSectionObject((Section)unique);
	  		else
	  			// Section not loaded yet: resolve the name once all elements are known
	  			beanToElementMap.getReferenceResolvers().add(new PostponedNameResolver(this, currentSectionName){

						@Override
						public void resolve(Map<String, ReportElement> names)
						{
							// This runs later with the full name map. If the name is still
							// unknown, the view keeps only the name.
							Section currentSection = (Section)names.get(getReference());
							if(currentSection!=null)
								((View)getReferringElement()).setCurrentSectionObject(currentSection);
						}

	  			});
	  	}
	  }
		return this;
	}

	@Override public ReportElement deepElementCopy(DeepCopyArtifacts copyArtifacts) throws ReportDeepCopyException
	{
		View duplicate = new View();
		return fillDeepCopy(copyArtifacts, duplicate);
	}

	@Override public ReportElement fillDeepCopy(DeepCopyArtifacts copyArtifacts, ReportElement duplicateElement) throws ReportDeepCopyException
	{
		// The name is copied before the object, so a present object then clears the duplicate's
		// name. The current section object is deep-copied rather than shared.
		View duplicate=(View) super.fillDeepCopy(copyArtifacts, duplicateElement);
		if(layoutStates!=null)
			duplicate.setLayoutStates((LayoutStates)layoutStates.deepCopy(copyArtifacts));
		for(SectionState nextSection : getSectionList())
		{
			duplicate.getSectionList().add((SectionState)nextSection.deepCopy(copyArtifacts));
		}
		duplicate.setCurrentSection(getCurrentSection());
		if(currentSectionObject!=null)
			duplicate.setCurrentSectionObject((Section)currentSectionObject.deepCopy(copyArtifacts));
		return duplicate;
	}

	/**
	 * @param element
	 *            another element that may be referred to by this one
	 * @see com.ralnoro.bireport.models.ReportElement#hasReferenceTo
	 */
	@Override
	public boolean hasReferenceTo(NamedElementInterface element)
	{
		// Currently includes only Section
		if(element instanceof Section && hasReferenceTo(element.getName()))
			return true;
		return false;
	}

	/**
	 * @param elementName
	 *            the name of another element
	 * @see com.ralnoro.bireport.models.ReportElement#hasReferenceTo
	 */
	@Override
	public boolean hasReferenceTo(String elementName)
	{
		// equals is called on the argument, so a null elementName throws NullPointerException,
		// while a null current name simply gives false.
		if (elementName.equals(getCurrentSection())) return true;
		return false;
	}

	/**
	 * @param fromElement
	 *            the element currently referred to
	 * @param toElement
	 *            the element the reference is redirected to
	 * @param purpose
	 *            distinguishes between alternative ways in which the reference resolution may
	 *            be applied
	 */
	@Override
	public void changeReferences(ReportElement fromElement, ReportElement toElement, int purpose)
	{
		// Currently includes only Section
		if(fromElement instanceof Section
			&& ((Section)fromElement).getName().equals(getCurrentSection())
			&& ReferenceByName.isMatchingPurpose(purpose, 1)
			)
		{
			// This is reached only when fromElement is a Section whose name equals the current
			// name and the purpose matches 1. toElement is cast to Section, and setting it clears
			// the stored name.
			this.setCurrentSectionObject((Section) toElement);
		}
	}

	/**
	 * @param collected
	 *            collects references to other elements in the report
	 */
	@Override
	public void collectReferences(List<ReferenceByName> collected)
	{
		// Currently includes only Section
		if(getCurrentSection()!=null)
			collected.add(new ReferenceByName(this,
			this.getCurrentSectionObject(), this.getCurrentSection(),
				1));
	}

}
