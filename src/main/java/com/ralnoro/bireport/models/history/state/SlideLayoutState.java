package com.ralnoro.bireport.models.history.state;

import com.ralnoro.bireport.models.InternallyReferringInterface;
import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.ReportElementFactory;
import com.ralnoro.bireport.models.ReportElementInterface;
import com.ralnoro.bireport.models.Section;
import com.ralnoro.bireport.models.Utils;
import com.ralnoro.bireport.models.layout.Container;
import com.ralnoro.bireport.models.layout.Length;
import com.ralnoro.bireport.models.names.BeanElementDictionary;
import com.ralnoro.bireport.models.names.NamedElementInterface;
import com.ralnoro.bireport.models.names.PostponedNameResolver;
import com.ralnoro.bireport.models.names.ReferenceByName;
import com.ralnoro.bireport.models.names.ReportElementDictionary;
import com.ralnoro.bireport.models.names.UniquelyNamedElementInterface;
import com.ralnoro.bireport.models.rom.RomSection;
import com.ralnoro.bireport.models.rom.history.state.RomSlideLayoutState;
import com.ralnoro.bireport.models.rom.iface.RomReportElementInterface;
import com.ralnoro.bireport.models.rom.layout.RomContainer;
import com.ralnoro.bireport.models.semantics.SemanticValidationFailures;
import com.ralnoro.bireport.models.semantics.SemanticValidationInterface;
import com.ralnoro.bireport.models.util.DeepCopyArtifacts;
import com.ralnoro.bireport.models.util.LengthUtils;
import com.ralnoro.bireport.models.util.ReportDeepCopyException;

import java.util.List;
import java.util.Map;

/**
 * SlideLayoutState documents the offset of an object within a container or section
 * 
 * <p><h2>Relationship to other elements</h2>
 * <ul>
 * <li><b>implements</b> LayoutStateInterface</li>
 * <li><b>extends</b> ReportElement</li>
 * <li><b>implements</b> InternallyReferringInterface</li>
 * </ul>
 * 
 * <b>Mandatory components:</b>(none)<br>
 * <p><b>Optional components</b>
 * <ul>
 * <li>Type=String, Name="container", DefinitionName="containerObject", 
 * ExternalValueName="container", MethodRef=null</li>
 * <li>Type=String, Name="section", DefinitionName="sectionObject", 
 * ExternalValueName="section", MethodRef=null</li>
 * <li>Type=Length, Name="offset", DefinitionName=null, 
 * ExternalValueName=null, MethodRef=null</li>
 * </ul>
 * 
 */
public class SlideLayoutState 
       extends ReportElement
    implements InternallyReferringInterface, LayoutStateInterface, SemanticValidationInterface
{

	/**
     * collectSemanticValidationFailures documents the structural and 
     * aggregate semantic rules for this element.
     *
     * @param sve the target failure collector
     *
     */
    @Override
	public
    void collectSemanticValidationFailures(SemanticValidationFailures sve)
    {
        // have to have a section or container
        if ((null == getSection()) && (null == getContainer()))
            sve.warnFromResource(this,"semantics.RelativeLayoutState.needSectionOrContainer.txt");

        // but not both
        if ((null != getSection()) && (null != getContainer()))
            sve.warnFromResource(this,"semantics.RelativeLayoutState.bothSectionAndContainer.txt");
    }

	/**
     * container a visual object whose bounding box represents the parent coordinates for the objects
     *  
     */
    private String container;

	/**
     * containerObject
     *  
     */
    private Container containerObject;

	/**
     * section a visual object whose bounding box represents the parent coordinates for the objects
     *  
     */
    private String section;

	/**
     * sectionObject a section
     *  
     */
    private Section sectionObject;

	/**
     * offset offsets from the top, left of the parent layout coordinates
     *  
     */
    private Length offset;

	/**
     * default constructor
     */
    public SlideLayoutState()
    {
        super();
    }

	/**
     * getContainer from SlideLayoutState 
     * <p>Returns container. This getter works in tandem with the getContainerObject setter.
     * @return the container
     */
    public
    String getContainer()
    {
        // When an object is attached its current name wins over the stored string, so a rename of
        // the container is seen here without touching this field.
        if (null != containerObject)
        {
            return containerObject.getName();
        }

        return container;
    }

	/**
     * setContainer from SlideLayoutState 
     * <p>Sets container. This setter works in tandem with the setContainerObject getter.
     */
    public
    void setContainer(final String container)
    {
        // An empty or null name, or the name the attached object already has, keeps the object;
        // only a different non-empty name detaches it.
        if (   Utils.isNotEmpty(container)
            && !container.equals(getContainer()) )
        {
            // Detaching first matters: otherwise getContainer would keep returning the old
            // object's name and the new string would be ignored.
            setContainerObject(null);
        }
        this.container = container;
    }

	/**
     * getContainerObject from SlideLayoutState 
     * <p>Returns containerObject. This getter works in tandem with the getContainer setter.
     * @return the containerObject
     */
    public
    Container getContainerObject()
    {
        return containerObject;
    }

	/**
     * setContainerObject from SlideLayoutState 
     * <p>Sets containerObject. This setter works in tandem with the setContainer getter.
     */
    public
    void setContainerObject(final Container containerObject)
    {
        this.containerObject = containerObject;
        // Attaching an object clears the string so the name has a single source; passing null
        // leaves any stored string in place.
        if (null != containerObject)
        {
            // setContainer(null) cannot recurse back here, because a null name never passes the
            // isNotEmpty test.
            setContainer(null);
        }
    }

	/**
     * getSection from SlideLayoutState 
     * <p>Returns section. This getter works in tandem with the getSectionObject setter.
     * @return the section
     */
    public
    String getSection()
    {
        // As with the container, an attached section's current name takes precedence over the
        // stored string.
        if (null != sectionObject)
        {
            return sectionObject.getName();
        }

        return section;
    }

	/**
     * setSection from SlideLayoutState 
     * <p>Sets section. This setter works in tandem with the setSectionObject getter.
     */
    public
    void setSection(final String section)
    {
        // Only a different non-empty name detaches the section object; null, empty or the same
        // name keep it.
        if (   Utils.isNotEmpty(section)
            && !section.equals(getSection()))
        {
            setSectionObject(null);
        }
        this.section = section;
    }

	/**
     * getSectionObject from SlideLayoutState 
     * <p>Returns sectionObject. This getter works in tandem with the getSection setter.
     * @return the sectionObject
     */
    public
    Section getSectionObject()
    {
        return sectionObject;
    }

	/**
     * setSectionObject from SlideLayoutState 
     * <p>Sets sectionObject. This setter works in tandem with the setSection getter.
     */
    public
    void setSectionObject(final Section sectionObject)
    {
        this.sectionObject = sectionObject;
        // Clearing the string after attaching keeps one source for the name; null keeps the
        // string.
        if (null != sectionObject)
            setSection(null);
    }

	/**
     * getOffset from SlideLayoutState 
     * <p>Returns offset. 
     * @return the offset
     */
    public
    Length getOffset()
    {
        return offset;
    }

	/**
     * setOffset from SlideLayoutState 
     * <p>Sets offset.
     */
    public
    void setOffset(final Length offset)
    {
        this.offset = offset;
    }

    //
    //
    // Method Section
    //
    //

    //
    // Persistence Methods
    //
    /**
     * makeRomBean returns an instance of the UI bean that mirrors this element
     * 
     * @param dictionary the elements-to-beans map that prevents duplication
     * 
     * @return a new instance of the bean
     */
    @Override
	public
    RomReportElementInterface makeRomBean(BeanElementDictionary dictionary)
    {
        // Reuses the bean already made for this key, so shared or cyclic references produce one
        // bean rather than duplicates or endless recursion.
        if (dictionary.containsKey(getKey()))
        	return dictionary.get(getKey());

        RomSlideLayoutState newSlideLayoutStateBean = new RomSlideLayoutState();

        fillRomBean(newSlideLayoutStateBean,dictionary);

        return newSlideLayoutStateBean;
    }     

    /**
     * fillRomBean fills the given UI bean with this element
     * 
     * @param createdBean the UI bean instance to be populated
     * @param dictionary the elements-to-beans map that prevents duplication
     */
    @Override
	public
    void fillRomBean(RomReportElementInterface createdBean, BeanElementDictionary dictionary)
    {
    	super.fillRomBean(createdBean,dictionary);
    	
        // The cast assumes the caller passes a RomSlideLayoutState; any other bean type raises
        // ClassCastException.
        RomSlideLayoutState bean = (RomSlideLayoutState)createdBean;

        //setting container - uses externalValueName
        bean.setContainer(getContainer());
        
        //filling others
        if (null != containerObject)
            bean.setContainerObject((RomContainer)containerObject.makeRomBean(dictionary));

        //setting offset - uses externalValueName
        // a fixed length
        bean.setOffset(LengthUtils.convertFromLength(getOffset()));
        
        //setting section - uses externalValueName
        bean.setSection(getSection());
        
        //filling others
        if (null != sectionObject)
            bean.setSectionObject((RomSection)sectionObject.makeRomBean(dictionary));

    }

    /**
     * loadFromRomBean loads the given bean with content from this element
     * 
     * @param romBean the bean that has been populated
     * @param beanToElementMap the bean-to-element mapping that can be added to
     * 
     * @return the element object created
     */
    @Override
	public
    ReportElementInterface loadFromRomBean(RomReportElementInterface romBean, ReportElementDictionary beanToElementMap)
    {
    	// Base fields are loaded first, so this element is already set up before its references
    	// are resolved below.
    	super.loadFromRomBean(romBean, beanToElementMap);
    	
        RomSlideLayoutState bean = (RomSlideLayoutState)romBean;

        //filling length
        setOffset(LengthUtils.convertFromRomLength(bean.getOffset()));

        // setting container object
        {
            // The name is set before the object lookup because the fallback path below reads it
            // back through getContainer.
            setContainer(bean.getContainer());

            // filling others
            RomContainer containerObject = bean.getContainerObject();
            if (null != containerObject)
            {
                // An embedded container bean is turned into an element directly; the name is then
                // taken from that element.
                setContainerObject((Container)ReportElementFactory.makeReportElement(containerObject,beanToElementMap));
            }
            else
            {
                String containerName = getContainer();
                if (Utils.isNotEmpty(containerName))
                {
                    // A name that is already mapped is linked now; the cast fails if that name
                    // belongs to something that is not a Container.
                    UniquelyNamedElementInterface unique = (UniquelyNamedElementInterface)beanToElementMap.get(containerName);
                    if (null != unique)
                    {
                        setContainerObject((Container)unique);
                    }
                    else
                    {
                        // A name not yet loaded is resolved later, once all elements are known; if
                        // it is still missing then, only the string name stays.
                        beanToElementMap.getReferenceResolvers().add(new PostponedNameResolver(this,containerName)
                        {
                            @Override
							public
                            void resolve(Map<String,ReportElement> names)
                            {
                                // The stored reference is looked up in the final name map; a null
                                // result leaves the element unchanged.
                                Container container = (Container)names.get(getReference());
                                if (null != container)
                                {
                                    ((SlideLayoutState)getReferringElement()).setContainerObject(container);
                                }
                            }
                        });
                    }
                }
            }
        }

        // setting section object
        {
            // Same order as for the container: the name first, so the lookup below can use it.
            setSection(bean.getSection());

            // filling others
            RomSection sectionObject = bean.getSectionObject();
            if (null != sectionObject)
            {
                setSectionObject((Section)ReportElementFactory.makeReportElement(sectionObject,beanToElementMap));
            }
            else
            {
                String sectionName = getSection();
                if (Utils.isNotEmpty(sectionName))
                {
                    UniquelyNamedElementInterface unique = (UniquelyNamedElementInterface)beanToElementMap.get(sectionName);
                    if (null != unique)
                    {
                        setSectionObject((Section)unique);
                    }
                    else
                    {
                        // A forward reference to a section that has not been loaded yet is
                        // deferred the same way as the container.
                        beanToElementMap.getReferenceResolvers().add(new PostponedNameResolver(this,sectionName)
                        {
                            @Override
							public
                            void resolve(Map<String,ReportElement> names)
                            {
                                Section section = (Section)names.get(getReference());
                                if (null != section)
                                {
                                    ((SlideLayoutState)getReferringElement()).setSectionObject(section);
                                }
                            }
                        });
                    }
                }
            }
        }

        return this;
    }

    //
    // Undo Methods
    //
    @Override
	public
    ReportElement deepElementCopy(DeepCopyArtifacts copyArtifacts) throws ReportDeepCopyException
    {
        SlideLayoutState duplicate = new SlideLayoutState();
        return fillDeepCopy(copyArtifacts,duplicate);
    }

    @Override
	public
    ReportElement fillDeepCopy(DeepCopyArtifacts copyArtifacts, ReportElement duplicateElement)
    throws ReportDeepCopyException
    {
        // The base class fills the common fields and returns the same duplicate, cast back here.
        SlideLayoutState duplicate = (SlideLayoutState)super.fillDeepCopy(copyArtifacts,duplicateElement);

        //setting container - uses definitionName
        duplicate.setContainer(getContainer());
        
        // The name copied above is kept only when there is no object; the copied object then
        // supplies the name and clears the string.
        if (null != containerObject)
            duplicate.setContainerObject((Container)containerObject.deepCopy(copyArtifacts));

        //setting offset - uses definitionName
        // a fixed length
        duplicate.setOffset(LengthUtils.deepCopy(getOffset()));
        
        //setting section - uses definitionName
        duplicate.setSection(getSection());
        
        if (null != sectionObject)
            duplicate.setSectionObject((Section)sectionObject.deepCopy(copyArtifacts));

        return duplicate;
    }



    //
    // End of Method Section
    //

    //
    // Internally Referring Section
    //
    /**
     * hasReferenceTo returns true if the element has an internal reference to the given element
     * 
     * @param element the element of interest
     * 
     * @return true if this object has an internal reference to the given element
     */
    @Override
	public
    boolean hasReferenceTo(NamedElementInterface element)
    {
        // Only containers and sections can be referenced; any other element type returns false
        // even when its name matches.
        if (   (element instanceof Container)
            && hasReferenceTo(((Container)element).getName()))
            return true;

        if (   (element instanceof Section)
            && hasReferenceTo(((Section)element).getName()))
            return true;

        return false;
    }

    /**
     * hasReferenceTo returns true if the element has an internal reference to the given element name
     * 
     * @param elementName the element name of interest
     * 
     * @return true if this object has an internal reference to the given name
     */
    @Override
	public
    boolean hasReferenceTo(String elementName)
    {
        // elementName must not be null, since equals is called on it; unset references simply
        // never match.
        if (elementName.equals(getContainer()))
            return true;

        if (elementName.equals(getSection()))
            return true;

        return false;
    }

    /**
     * changeReferences changes internal references to the given from-element to the given to-element
     * 
     * @param fromElement the element containing the internal name
     * @param toElement the element to which that name should be changed
     * @param purpose indicates an enumerated property purpose type
     */
    @Override
	public
    void changeReferences(ReportElement fromElement, ReportElement toElement, int purpose)
    {
        // Purpose 900 marks the container reference and 50 the section reference, matching the
        // codes used in collectReferences.
        if (   (fromElement instanceof Container)
            && ((Container)fromElement).getName().equals(getContainer())
            && ReferenceByName.isMatchingPurpose(purpose,900) )
        {
        	// The replacement object takes over the name, and the cast assumes toElement is a
        	// Container.
        	setContainerObject((Container)toElement);
        }

        if (   (fromElement instanceof Section)
            && ((Section)fromElement).getName().equals(getSection())
            && ReferenceByName.isMatchingPurpose(purpose,50) )
        {
        	setSectionObject((Section)toElement);
        }
    }

    /**
     * collectReferences collects the internal references held by this element, including a descriptor of their purpose
     * 
     * @param collected the list to which the internal references shall be added
     */
    @Override
	public
    void collectReferences(List<ReferenceByName> collected)
    {
        // A reference is reported whenever a name exists, even when no object is attached, in
        // which case the object argument is null.
        if (null != getContainer())
            collected.add(new ReferenceByName(this,getContainerObject(),getContainer(),900));

        if (null != getSection())
            collected.add(new ReferenceByName(this,getSectionObject(),getSection(),50));
    }

    //
    // End of Internally Referring Section
    //

}
