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
import com.ralnoro.bireport.models.rom.history.state.RomRelativeLayoutState;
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
 * RelativeLayoutState documents the horizontal and vertical offset of an object within a container or section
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
 * <li>Type=Length, Name="horizontalOffset", DefinitionName=null, 
 * ExternalValueName=null, MethodRef=null</li>
 * <li>Type=Length, Name="verticalOffset", DefinitionName=null, 
 * ExternalValueName=null, MethodRef=null</li>
 * </ul>
 * 
 */
public class RelativeLayoutState 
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
     * horizontalOffset offset from the left of the parent layout coordinates
     *  
     */
    private Length horizontalOffset;

	/**
     * verticalOffset offset from the top of the parent layout coordinates
     *  
     */
    private Length verticalOffset;

	/**
     * default constructor
     */
    public RelativeLayoutState()
    {
        super();
    }

	/**
     * getContainer from RelativeLayoutState 
     * <p>Returns container. This getter works in tandem with the getContainerObject setter.
     * @return the container
     */
    public
    String getContainer()
    {
        // An attached object's current name wins over the stored string.
        if (null != containerObject)
        {
            return containerObject.getName();
        }

        return container;
    }

	/**
     * setContainer from RelativeLayoutState 
     * <p>Sets container. This setter works in tandem with the setContainerObject getter.
     */
    public
    void setContainer(final String container)
    {
        // Only a different non-empty name detaches the container object.
        if (   Utils.isNotEmpty(container)
            && !container.equals(getContainer()) )
        {
            // setContainerObject(null) leaves the string alone, so the object is dropped first and
            // the new name stored next. A call with the same name keeps the object.
            setContainerObject(null);
        }
        this.container = container;
    }

	/**
     * getContainerObject from RelativeLayoutState 
     * <p>Returns containerObject. This getter works in tandem with the getContainer setter.
     * @return the containerObject
     */
    public
    Container getContainerObject()
    {
        return containerObject;
    }

	/**
     * setContainerObject from RelativeLayoutState 
     * <p>Sets containerObject. This setter works in tandem with the setContainer getter.
     */
    public
    void setContainerObject(final Container containerObject)
    {
        this.containerObject = containerObject;
        // Attaching an object clears the string so the name has a single source.
        if (null != containerObject)
        {
            // setContainer reaches setContainerObject only for a non-empty name, so with null the
            // pair of setters does not recurse.
            setContainer(null);
        }
    }

	/**
     * getSection from RelativeLayoutState 
     * <p>Returns section. This getter works in tandem with the getSectionObject setter.
     * @return the section
     */
    public
    String getSection()
    {
        // As with the container, the attached section's current name wins, so a renamed section is
        // seen without updating the stored string.
        if (null != sectionObject)
        {
            return sectionObject.getName();
        }

        return section;
    }

	/**
     * setSection from RelativeLayoutState 
     * <p>Sets section. This setter works in tandem with the setSectionObject getter.
     */
    public
    void setSection(final String section)
    {
        if (   Utils.isNotEmpty(section)
            && !section.equals(getSection()))
        {
            // Same rule as setContainer: a null, empty or equal name keeps the section object.
            setSectionObject(null);
        }
        this.section = section;
    }

	/**
     * getSectionObject from RelativeLayoutState 
     * <p>Returns sectionObject. This getter works in tandem with the getSection setter.
     * @return the sectionObject
     */
    public
    Section getSectionObject()
    {
        return sectionObject;
    }

	/**
     * setSectionObject from RelativeLayoutState 
     * <p>Sets sectionObject. This setter works in tandem with the setSection getter.
     */
    public
    void setSectionObject(final Section sectionObject)
    {
        this.sectionObject = sectionObject;
        // Clears the stored name; setSection(null) does not call back here.
        if (null != sectionObject)
            setSection(null);
    }

	/**
     * getHorizontalOffset from RelativeLayoutState 
     * <p>Returns horizontalOffset. 
     * @return the horizontalOffset
     */
    public
    Length getHorizontalOffset()
    {
        return horizontalOffset;
    }

	/**
     * setHorizontalOffset from RelativeLayoutState 
     * <p>Sets horizontalOffset.
     */
    public
    void setHorizontalOffset(final Length horizontalOffset)
    {
        // The Length instance is kept as given; fillDeepCopy is where it gets copied, through
        // LengthUtils.
        this.horizontalOffset = horizontalOffset;
    }

	/**
     * getVerticalOffset from RelativeLayoutState 
     * <p>Returns verticalOffset. 
     * @return the verticalOffset
     */
    public
    Length getVerticalOffset()
    {
        return verticalOffset;
    }

	/**
     * setVerticalOffset from RelativeLayoutState 
     * <p>Sets verticalOffset.
     */
    public
    void setVerticalOffset(final Length verticalOffset)
    {
        this.verticalOffset = verticalOffset;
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
        // Reuses the bean already made for this key, so shared references produce one bean.
        if (dictionary.containsKey(getKey()))
        	return dictionary.get(getKey());

        // A new bean is made only when the dictionary has none for this key; fillRomBean does the
        // rest.
        RomRelativeLayoutState newRelativeLayoutStateBean = new RomRelativeLayoutState();

        fillRomBean(newRelativeLayoutStateBean,dictionary);

        return newRelativeLayoutStateBean;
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
    	// The base part is filled first. The container and section names are written through the
    	// getters, so an attached object's name is what the bean stores, next to the bean made for
    	// the object itself.
    	super.fillRomBean(createdBean,dictionary);
    	
        // Throws ClassCastException unless the bean is a RomRelativeLayoutState, as makeRomBean
        // creates.
        RomRelativeLayoutState bean = (RomRelativeLayoutState)createdBean;

        //setting container - uses externalValueName
        bean.setContainer(getContainer());
        
        //filling others
        if (null != containerObject)
            bean.setContainerObject((RomContainer)containerObject.makeRomBean(dictionary));

        //setting offsets - uses externalValueName
        // fixed lengths
        bean.setHorizontalOffset(LengthUtils.convertFromLength(getHorizontalOffset()));
        bean.setVerticalOffset(LengthUtils.convertFromLength(getVerticalOffset()));
        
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
    	super.loadFromRomBean(romBean, beanToElementMap);
    	
        RomRelativeLayoutState bean = (RomRelativeLayoutState)romBean;

        //filling lengths
        setHorizontalOffset(LengthUtils.convertFromRomLength(bean.getHorizontalOffset()));
        // The offsets do not depend on names, so they are loaded before the reference lookups.
        setVerticalOffset(LengthUtils.convertFromRomLength(bean.getVerticalOffset()));

        // setting container object
        {
            // The name is set before the object lookup because the fallback path below reads it
            // back through getContainer.
            setContainer(bean.getContainer());

            // filling others
            RomContainer containerObject = bean.getContainerObject();
            // A bean that carries the container itself wins; the name lookup is only the fallback.
            if (null != containerObject)
            {
                // setContainerObject clears the name set above; getContainer() still reports it
                // through the object.
                setContainerObject((Container)ReportElementFactory.makeReportElement(containerObject,beanToElementMap));
            }
            else
            {
                String containerName = getContainer();
                if (Utils.isNotEmpty(containerName))
                {
                    // Any element under this name that is not a Container fails the cast.
                    UniquelyNamedElementInterface unique = (UniquelyNamedElementInterface)beanToElementMap.get(containerName);
                    if (null != unique)
                    {
                        setContainerObject((Container)unique);
                    }
                    else
                    {
                        // A name not yet loaded is resolved once all elements are known.
                        beanToElementMap.getReferenceResolvers().add(new PostponedNameResolver(this,containerName)
                        {
                            @Override
							public
                            void resolve(Map<String,ReportElement> names)
                            {
                                // A name still unknown when the resolvers run leaves only the
                                // string; no object is attached.
                                Container container = (Container)names.get(getReference());
                                if (null != container)
                                {
                                    ((RelativeLayoutState)getReferringElement()).setContainerObject(container);
                                }
                            }
                        });
                    }
                }
            }
        }

        // setting section object
        {
            // Container and section are loaded independently, so a bean with both keeps both; only
            // the semantic check warns about that.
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
                        // As for the container, the section lookup waits until every element is
                        // known.
                        beanToElementMap.getReferenceResolvers().add(new PostponedNameResolver(this,sectionName)
                        {
                            @Override
							public
                            void resolve(Map<String,ReportElement> names)
                            {
                                Section section = (Section)names.get(getReference());
                                if (null != section)
                                {
                                    ((RelativeLayoutState)getReferringElement()).setSectionObject(section);
                                }
                            }
                        });
                    }
                }
            }
        }

        // Returns this same element, now filled from the bean.
        return this;
    }

    //
    // Undo Methods
    //
    @Override
	public
    ReportElement deepElementCopy(DeepCopyArtifacts copyArtifacts) throws ReportDeepCopyException
    {
        RelativeLayoutState duplicate = new RelativeLayoutState();
        return fillDeepCopy(copyArtifacts,duplicate);
    }

    @Override
	public
    ReportElement fillDeepCopy(DeepCopyArtifacts copyArtifacts, ReportElement duplicateElement)
    throws ReportDeepCopyException
    {
        // The base part is copied first, and the returned element is filled further.
        RelativeLayoutState duplicate = (RelativeLayoutState)super.fillDeepCopy(copyArtifacts,duplicateElement);

        //setting container - uses definitionName
        duplicate.setContainer(getContainer());
        
        // The name copied just above is cleared again here when an object is attached.
        if (null != containerObject)
            duplicate.setContainerObject((Container)containerObject.deepCopy(copyArtifacts));

        //setting offsets - uses definitionName
        // fixed lengths
        duplicate.setHorizontalOffset(LengthUtils.deepCopy(getHorizontalOffset()));
        // The offsets are copied too, so the duplicate shares no Length with this element.
        duplicate.setVerticalOffset(LengthUtils.deepCopy(getVerticalOffset()));
        
        //setting section - uses definitionName
        duplicate.setSection(getSection());
        
        // The section object is copied through the same copyArtifacts as the container.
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
        // Only containers and sections can be referenced.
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
        // elementName must not be null. Container and section are compared by name alone, so a
        // match on either gives true.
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
        // Purpose 900 marks the container reference and 50 the section reference, as in
        // collectReferences.
        if (   (fromElement instanceof Container)
            && ((Container)fromElement).getName().equals(getContainer())
            && ReferenceByName.isMatchingPurpose(purpose,900) )
        {
        	// The object's name then takes over, so getContainer() reports toElement's name;
        	// toElement must be a Container.
        	setContainerObject((Container)toElement);
        }

        if (   (fromElement instanceof Section)
            && ((Section)fromElement).getName().equals(getSection())
            && ReferenceByName.isMatchingPurpose(purpose,50) )
        {
        	// toElement must be a Section; getSection() then reports its name.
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
        // A reference is listed only when a name exists; the object may be null while the name is
        // still unresolved.
        if (null != getContainer())
            collected.add(new ReferenceByName(this,getContainerObject(),getContainer(),900));

        if (null != getSection())
            collected.add(new ReferenceByName(this,getSectionObject(),getSection(),50));
    }

    //
    // End of Internally Referring Section
    //

}
