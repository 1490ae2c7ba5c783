package com.ralnoro.bireport.models.history.state;

import com.ralnoro.bireport.models.InternallyReferringInterface;
import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.ReportElementFactory;
import com.ralnoro.bireport.models.ReportElementInterface;
import com.ralnoro.bireport.models.Utils;
import com.ralnoro.bireport.models.layout.ContainedElement;
import com.ralnoro.bireport.models.layout.Container;
import com.ralnoro.bireport.models.names.BeanElementDictionary;
import com.ralnoro.bireport.models.names.NamedElementInterface;
import com.ralnoro.bireport.models.names.PostponedNameResolver;
import com.ralnoro.bireport.models.names.ReferenceByName;
import com.ralnoro.bireport.models.names.ReportElementDictionary;
import com.ralnoro.bireport.models.names.UniquelyNamedElementInterface;
import com.ralnoro.bireport.models.rom.history.state.RomStackLayoutState;
import com.ralnoro.bireport.models.rom.iface.RomReportElementInterface;
import com.ralnoro.bireport.models.rom.layout.RomContainedElement;
import com.ralnoro.bireport.models.rom.layout.RomContainer;
import com.ralnoro.bireport.models.util.DeepCopyArtifacts;
import com.ralnoro.bireport.models.util.ReportDeepCopyException;

import java.util.List;
import java.util.Map;

/**
 * StackLayoutState documents the position of an object within a container, in
 * the stack layout style
 * 
 * <p>
 * <h2>Relationship to other elements</h2>
 * <ul>
 * <li><b>implements</b> LayoutStateInterface</li>
 * <li><b>extends</b> ReportElement</li>
 * <li><b>implements</b> InternallyReferringInterface</li>
 * </ul>
 * 
 * <b>Mandatory components:</b>(none)<br>
 * <p>
 * <b>Optional components</b>
 * <ul>
 * <li>Type=String, Name="visual", DefinitionName="visualObject", ExternalValueName="visual", MethodRef=null</li>
 * <li>Type=String, Name="container", DefinitionName="containerObject", ExternalValueName="container", MethodRef=null</li>
 * </ul>
 * 
 */
public class StackLayoutState extends ReportElement implements InternallyReferringInterface, LayoutStateInterface
{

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
     * visual the referred StackLayout visual element
     *  
     */
    private String visual;

	/**
     * visualObject the referred StackLayout visual element
     *  
     */
    private ContainedElement visualObject;

	/**
     * default constructor
     */
    public StackLayoutState()
    {
        super();
    }

    /**
	 * getContainer from StackLayoutState
	 * <p>
	 * Returns container. This getter works in tandem with the getContainerObject
	 * setter.
	 * 
	 * @return the container
	 */
	public String getContainer()
	{
		// An attached container's name overrides the stored string, so renames show up without
		// updating it.
		if (null != containerObject)
		{
			return containerObject.getName();
		}

		return container;
	}

	/**
	 * setContainer from StackLayoutState
	 * <p>
	 * Sets container. This setter works in tandem with the setContainerObject
	 * getter.
	 */
	public void setContainer(final String container)
	{
		// Only a different non-empty name detaches the object; this must run before the
		// assignment, or the getter would keep returning the old name.
		if (Utils.isNotEmpty(container) && !container.equals(getContainer()))
		{
			setContainerObject(null);
		}
		this.container = container;
	}

	/**
	 * getContainerObject from StackLayoutState
	 * <p>
	 * Returns containerObject. This getter works in tandem with the getContainer
	 * setter.
	 * 
	 * @return the containerObject
	 */
	public Container getContainerObject()
	{
		return containerObject;
	}

	/**
	 * setContainerObject from StackLayoutState
	 * <p>
	 * Sets containerObject. This setter works in tandem with the setContainer
	 * getter.
	 */
	public void setContainerObject(final Container containerObject)
	{
		// Attaching clears the string so there is one source of the name; null keeps any stored
		// string.
		this.containerObject = containerObject;
		if (null != containerObject)
		{
			setContainer(null);
		}
	}

	/**
	 * getVisual from StackLayoutState
	 * <p>
	 * Returns visual. This getter works in tandem with the getVisualObject
	 * setter.
	 * 
	 * @return the visual
	 */
	public String getVisual()
	{
		// An attached visual's name overrides the stored string.
		if (null != visualObject)
		{
			return visualObject.getName();
		}

		return visual;
	}

	/**
	 * setVisual from StackLayoutState
	 * <p>
	 * Sets visual. This setter works in tandem with the setVisualObject getter.
	 */
	public void setVisual(final String visual)
	{
		// The same rule as for the container: a null, empty or matching name keeps the attached
		// object.
		if (Utils.isNotEmpty(visual) && !visual.equals(getVisual()))
		{
			setVisualObject(null);
		}
		this.visual = visual;
	}

	/**
	 * getVisualObject from StackLayoutState
	 * <p>
	 * Returns visualObject. This getter works in tandem with the getVisual
	 * setter.
	 * 
	 * @return the visualObject
	 */
	public ContainedElement getVisualObject()
	{
		return visualObject;
	}

	/**
	 * setVisualObject from StackLayoutState
	 * <p>
	 * Sets visualObject. This setter works in tandem with the setVisual getter.
	 */
	public void setVisualObject(final ContainedElement visualObject)
	{
		this.visualObject = visualObject;
		if (null != visualObject)
		{
			setVisual(null);
		}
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
        if (dictionary.containsKey(getKey()))
        	return dictionary.get(getKey());

        RomStackLayoutState newStackLayoutStateBean = new RomStackLayoutState();

        fillRomBean(newStackLayoutStateBean,dictionary);

        return newStackLayoutStateBean;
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
    	
        RomStackLayoutState bean = (RomStackLayoutState)createdBean;

        //setting container - uses externalValueName
        bean.setContainer(getContainer());
        
        //filling others
        if (null != containerObject)
            bean.setContainerObject((RomContainer)containerObject.makeRomBean(dictionary));

        //setting visual - uses externalValueName
        bean.setVisual(getVisual());
        
        //filling others
        if (null != visualObject)
            bean.setVisualObject((RomContainedElement)visualObject.makeRomBean(dictionary));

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
    	// Both names are set before either lookup, because the fallback paths read them back
    	// through the getters.
    	super.loadFromRomBean(romBean, beanToElementMap);
        RomStackLayoutState bean = (RomStackLayoutState)romBean;

        //setting container (External)
        setContainer(bean.getContainer());

        //setting visual (External)
        setVisual(bean.getVisual());


        //getting container object
        {
            //filling others
            RomContainer containerObject = bean.getContainerObject();
            if (null != containerObject)
            {
                setContainerObject((Container)ReportElementFactory.makeReportElement(containerObject,beanToElementMap));
            }
            else
            {
                String containerName = getContainer();
                if (Utils.isNotEmpty(containerName))
                {
                    // An already loaded element is linked now; the cast fails if the name belongs
                    // to something that is not a Container.
                    UniquelyNamedElementInterface unique = (UniquelyNamedElementInterface)beanToElementMap.get(containerName);
                    if (null != unique)
                        setContainerObject((Container)unique);
                    else
                    {
                        // A container that has not been loaded yet is resolved after loading; if
                        // it is never found, only the name remains.
                        beanToElementMap.getReferenceResolvers().add(new PostponedNameResolver(this,containerName)
                        {
                            @Override
							public
                            void resolve(Map<String,ReportElement> names)
                            {
                                Container container = (Container)names.get(getReference());
                                if (null != container)
                                    ((StackLayoutState)getReferringElement()).setContainerObject(container);
                            }
                        });
                    }
                }
            }
        }
        // getting visual object
        {
            //filling others
            RomContainedElement visualObject = bean.getVisualObject();
            if (null != visualObject)
            {
                setVisualObject((ContainedElement)ReportElementFactory.makeReportElement(visualObject,beanToElementMap));
            }
            else
            {
                String visualName = getVisual();
                if (Utils.isNotEmpty(visualName))
                {
                    // The visual is looked up by name the same way, with a deferred resolver when
                    // it is not yet known.
                    UniquelyNamedElementInterface unique = (UniquelyNamedElementInterface)beanToElementMap.get(visualName);
                    if (null != unique)
                        setVisualObject((ContainedElement)unique);
                    else
                    {
                        beanToElementMap.getReferenceResolvers().add(new PostponedNameResolver(this,visualName)
                        {
                            @Override
							public
                            void resolve(Map<String,ReportElement> names)
                            {
                                ContainedElement visual = (ContainedElement)names.get(getReference());
                                if (null != visual)
                                    ((StackLayoutState)getReferringElement()).setVisualObject(visual);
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
        StackLayoutState duplicate = new StackLayoutState();
        return fillDeepCopy(copyArtifacts,duplicate);
    }

    @Override
	public
    ReportElement fillDeepCopy(DeepCopyArtifacts copyArtifacts, ReportElement duplicateElement)
    throws ReportDeepCopyException
    {
        // The copy keeps the plain name when there is no object, otherwise it relinks to the
        // copied object through the shared artifacts.
        StackLayoutState dup = (StackLayoutState)super.fillDeepCopy(copyArtifacts,duplicateElement);

        //setting container - uses definitionName
        dup.setContainer(getContainer());
        
        //filling others
        if (null != containerObject)
            dup.setContainerObject((Container)containerObject.deepCopy(copyArtifacts));

        //setting visual - uses definitionName
        dup.setVisual(getVisual());
        
        //filling others
        if (null != visualObject)
            dup.setVisualObject((ContainedElement)visualObject.deepCopy(copyArtifacts));

        return dup;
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
     * @return
     *      boolean
     * 
     */
    @Override
	public
    boolean hasReferenceTo(NamedElementInterface element)
    {
        // Containers and contained elements are checked against both names, so a container named
        // like the visual also matches.
        if (   ((element instanceof Container) || (element instanceof ContainedElement))
            && hasReferenceTo(element.getName()))
        {
            return true;
        }
        return false;
    }

    /**
     * hasReferenceTo returns true if the element has an internal reference to the given element name
     * 
     * @param elementName the element name of interest
     * @return
     *      boolean
     * 
     */
    @Override
	public
    boolean hasReferenceTo(String elementName)
    {
        // elementName must not be null, because equals is called on it.
        if (elementName.equals(getContainer()))
        {
            return true;
        }
        if (elementName.equals(getVisual()))
        {
            return true;
        }
        return false;
    }

    /**
     * changeReferences changes all internal references to the fromElement to the toElement
     * 
     * @param fromElement the element to find and replace
     * @param toElement the element to replace it with
     * @param purpose the referencing purpose code
     * 
     */
    @Override
	public
    void changeReferences(ReportElement fromElement, ReportElement toElement, int purpose)
    {
        // Both references use purpose 900, so a matching purpose alone does not say which field a
        // name belongs to; the type and name checks decide.
        if (   (fromElement instanceof Container)
            && ((Container)fromElement).getName().equals(getContainer())
            && ReferenceByName.isMatchingPurpose(purpose,900) )
        {
        	setContainerObject((Container)toElement);
        }
        if (   (fromElement instanceof ContainedElement)
            && ((ContainedElement)fromElement).getName().equals(getVisual())
            && ReferenceByName.isMatchingPurpose(purpose,900) )
        {
        	setVisualObject((ContainedElement)toElement);
        }
    }

    /**
     * collectReferences returns a list of the internal references that this element has
     * 
     * @param collected the list to which references will be added
     * 
     */
    @Override
	public
    void collectReferences(List<ReferenceByName> collected)
    {
        // Unresolved names are still reported, with a null object.
        if (null != getContainer())
            collected.add(new ReferenceByName(this,getContainerObject(),getContainer(),900));
        if (null != getVisual())
            collected.add(new ReferenceByName(this,getVisualObject(),getVisual(),900));
    }

    //
    // End of Internally Referring Section
    //

}
