/*
 * Holds a container's link to a composite visual, either as a plain name or as a resolved
 * CompositeVisual object, and keeps the two consistent through its setters. The composite name
 * reported to callers comes from the object when one is set, otherwise from the stored name. The
 * ROM bean conversion writes both forms, and loading restores the object directly, looks the name
 * up in the element dictionary, or registers a postponed resolver that links the object once all
 * names are known. Deep copies and the reference methods, which use purpose code 1, carry the same
 * link.
 */
package com.ralnoro.bireport.models;

import com.ralnoro.bireport.models.composite.CompositeVisual;
import com.ralnoro.bireport.models.names.BeanElementDictionary;
import com.ralnoro.bireport.models.names.NamedElementInterface;
import com.ralnoro.bireport.models.names.PostponedNameResolver;
import com.ralnoro.bireport.models.names.ReferenceByName;
import com.ralnoro.bireport.models.names.ReportElementDictionary;
import com.ralnoro.bireport.models.names.UniquelyNamedElementInterface;
import com.ralnoro.bireport.models.rom.RomCompositeContainer;
import com.ralnoro.bireport.models.rom.composite.RomCompositeVisual;
import com.ralnoro.bireport.models.rom.iface.RomReportElementInterface;
import com.ralnoro.bireport.models.util.DeepCopyArtifacts;
import com.ralnoro.bireport.models.util.ReportDeepCopyException;

import java.util.List;
import java.util.Map;

/**
 * Defines a container whose contents match a composite report element.
 *
 * A composite container takes its contents from another report element
 * which is defined to be a composite. The composite is referenced by name.
 */
public class CompositeContainer extends VisualContainer
        implements InternallyReferringInterface
{
    /**
     * The name of the composite.
     */
    private String    composite;
    /**
     * The composite.
     */
    private CompositeVisual compositeObject;

    /**
     * Gets the name of the composite.
     * @return the name of the composite.
     */
    public String getComposite()
    {
        // The resolved object wins, so a renamed composite is reported under its current name
        // rather than the name stored when the link was made.
        if (compositeObject != null)
            return compositeObject.getName();
        else
            return composite;
    }

    /**
     * Sets the name of the composite.
     * Also unassociates the composite object (if any) deliberately.
     * @param composite the composite name.
     */
    public void setComposite(String composite)
    {
        // The object is dropped only for a non-empty name that differs from the current one; for
        // example, with an object named "A", setComposite("A") keeps the object, while
        // setComposite("B") clears it so the new name takes effect.
        if (Utils.isNotEmpty(composite) && ! composite.equals(getComposite()))
            compositeObject = null;
        // A null or empty name is still stored, but while an object remains linked getComposite
        // keeps returning the object's name.
        this.composite = composite;
    }

    /**
     * Gets the composite.
     * @return the composite.
     */
    public CompositeVisual getCompositeObject()
    {
        return compositeObject;
    }

    /**
     * Sets the composite.
     * Also sets the name of the composite to be null deliberately.
     *
     * @param compositeObject the composite.
     */
    public void setCompositeObject(CompositeVisual compositeObject)
    {
        // Setting an object clears the stored name, so the name is then read from the object;
        // passing null leaves the stored name in place as the fallback.
        this.compositeObject = compositeObject;
        if (compositeObject != null)
            composite = null;
    }

    @Override
    public RomReportElementInterface makeRomBean(BeanElementDictionary dictionary)
    {
        // An element already converted under this key returns its existing bean, so an element
        // reached twice maps to one bean.
        if (dictionary.containsKey(getKey()))
            return dictionary.get(getKey());
        RomCompositeContainer newCompositeContainerBean = new RomCompositeContainer();
        // The subclass bean is created here but filled through fillRomBean, so the superclass
        // fields are written before the composite fields.
        fillRomBean(newCompositeContainerBean, dictionary);
        return newCompositeContainerBean;
    }

    @Override
    public void fillRomBean(RomReportElementInterface createdBean, BeanElementDictionary dictionary)
    {
        super.fillRomBean(createdBean, dictionary);
        RomCompositeContainer bean = (RomCompositeContainer) createdBean;
        // Both the name and, when linked, a nested bean for the composite object are written, so a
        // reader can use either form.
        bean.setComposite(getComposite());
        if (compositeObject != null)
            bean.setCompositeObject((RomCompositeVisual)compositeObject.makeRomBean(dictionary));
    }

    @Override
    public ReportElementInterface loadFromRomBean(RomReportElementInterface romBean,
            final ReportElementDictionary beanToElementMap)
    {
        super.loadFromRomBean(romBean, beanToElementMap);
        RomCompositeContainer bean = (RomCompositeContainer) romBean;
        // The name is applied first; if a nested object bean follows, setCompositeObject clears
        // this name again so the object becomes the source of the name.
        setComposite(bean.getComposite());
        // when dual save, always copy rom child object to object property
        RomCompositeVisual compositeObject = bean.getCompositeObject();
        // A nested composite bean is turned into an element through the factory with the same
        // dictionary, which links it in place of the name.
        if (compositeObject != null)
            setCompositeObject((CompositeVisual)
                               ReportElementFactory.makeReportElement(compositeObject, beanToElementMap));
        else
        {
            // Do not leave external link unresolved
            String compositeName = getComposite();
            // Without a nested bean, a non-empty name must still be linked to its composite,
            // either now or after loading.
            if (Utils.isNotEmpty(compositeName))
            {
                // The name is looked up among elements already loaded; a hit must be a
                // CompositeVisual or the cast fails.
                UniquelyNamedElementInterface unique =
                        (UniquelyNamedElementInterface) beanToElementMap.get(compositeName);
                if (unique != null)
                {
                    setCompositeObject((CompositeVisual) unique);
                }
                else
                {
                    // The composite may not be loaded yet, so a resolver is queued on the
                    // dictionary to link it once the full name map exists.
                    beanToElementMap.getReferenceResolvers().add(new PostponedNameResolver(this, compositeName)
                    {
                        @Override
                        public void resolve(Map<String, ReportElement> names)
                        {
                            // If the name is still unknown when the resolver runs, nothing changes
                            // and the container keeps only the name.
                            CompositeVisual composite = (CompositeVisual) names.get(getReference());
                            if (composite != null)
                                ((CompositeContainer) getReferringElement()).setCompositeObject(composite);
                        }
                    });
                }
            }
        }
        return this;
    }

    @Override
    public ReportElement deepElementCopy(DeepCopyArtifacts copyArtifacts) throws ReportDeepCopyException
    {
        // A fresh container is filled by fillDeepCopy, so the superclass copy runs before the
        // composite link is copied.
        CompositeContainer duplicate = new CompositeContainer();
        return fillDeepCopy(copyArtifacts, duplicate);
    }

    @Override
    public ReportElement fillDeepCopy(DeepCopyArtifacts copyArtifacts, ReportElement duplicateElement)
            throws ReportDeepCopyException
    {
        CompositeContainer dup = (CompositeContainer) super.fillDeepCopy(copyArtifacts, duplicateElement);
        // The name is set before the copied object, and setting the object then clears the name on
        // the duplicate.
        dup.setComposite(getComposite());
        if (compositeObject != null)
            dup.setCompositeObject((CompositeVisual) compositeObject.deepCopy(copyArtifacts));
        return dup;
    }

    public boolean hasReferenceTo(NamedElementInterface element)
    {
        // Only a CompositeVisual can be the target of this container's own link, and the match is
        // made by name.
        if (super.hasReferenceTo(element))
            return true;
        if (element instanceof CompositeVisual)
        {
            if (hasReferenceTo(element.getName()))
                return true;
        }
        return false;
    }

    public boolean hasReferenceTo(String elementName)
    {
        if (super.hasReferenceTo(elementName))
            return true;
        // elementName must not be null, as equals is called on it; a null composite name never
        // matches.
        if (elementName.equals(getComposite()))
            return true;
        return false;
    }

    public void changeReferences(ReportElement fromElement, ReportElement toElement, int purpose)
    {
        super.changeReferences(fromElement, toElement, purpose);
        // The link is retargeted only when the old element's name equals the current composite
        // name and the purpose matches code 1; toElement must then be a CompositeVisual or null.
        if (fromElement instanceof CompositeVisual
                && ((CompositeVisual) fromElement).getName().equals(getComposite())
                && ReferenceByName.isMatchingPurpose(purpose, 1))
            setCompositeObject((CompositeVisual) toElement);
    }

    public void collectReferences(List<ReferenceByName> collected)
    {
        super.collectReferences(collected);
        // A reference is recorded only when a name is known, carrying the linked object, which may
        // be null, alongside the name with purpose code 1.
        if (getComposite() != null)
            collected.add(new ReferenceByName(this, getCompositeObject(), getComposite(),
                    1));
    }
}
