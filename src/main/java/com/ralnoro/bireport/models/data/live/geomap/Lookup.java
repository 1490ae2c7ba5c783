package com.ralnoro.bireport.models.data.live.geomap;

import com.ralnoro.bireport.models.InternallyReferringInterface;
import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.ReportElementFactory;
import com.ralnoro.bireport.models.ReportElementInterface;
import com.ralnoro.bireport.models.Utils;
import com.ralnoro.bireport.models.data.live.BusinessItem;
import com.ralnoro.bireport.models.names.AbstractReference;
import com.ralnoro.bireport.models.names.BeanElementDictionary;
import com.ralnoro.bireport.models.names.NamedElementInterface;
import com.ralnoro.bireport.models.names.PostponedNameResolver;
import com.ralnoro.bireport.models.names.ReferenceByName;
import com.ralnoro.bireport.models.names.ReportElementDictionary;
import com.ralnoro.bireport.models.names.SurrogateReferrerInterface;
import com.ralnoro.bireport.models.names.UniquelyNamedElementInterface;
import com.ralnoro.bireport.models.rom.data.live.RomBusinessItem;
import com.ralnoro.bireport.models.rom.data.live.geomap.RomLookup;
import com.ralnoro.bireport.models.rom.iface.RomReportElementInterface;
import com.ralnoro.bireport.models.util.DeepCopyArtifacts;
import com.ralnoro.bireport.models.util.ReportDeepCopyException;
import com.ralnoro.bireport.models.util.ReportElementVisitorInterface;

import java.util.List;
import java.util.Map;

/**
 * The definition of how the geographic information should be looked up.
 */
public class Lookup extends ReportElement implements InternallyReferringInterface, 
            SurrogateReferrerInterface {
    /**
     * When the geographic information is being looked up from some external
     * source this property defines which piece of information should be
     * returned
     */
    public static enum LookupProperty {
        latitude("latitude"),
        longitude("longitude"),
        polygonid("polygonId"),
        mapid("mapId");

        private String tag;

        public String getTag() {
            return tag;
        }

        public static String list() {
            StringBuilder sb = new StringBuilder();
            for (LookupProperty dt : values()) {
                if (sb.length() > 0) {
                    sb.append(", ");
                }
                sb.append(dt.tag);
            }
            return sb.toString();
        }

        LookupProperty(String tag) {
            this.tag = tag;
        }

        /**
         * Tags are matched case-sensitively, e.g. "polygonId" matches but "polygonid" does not.
         * The method returns null when nothing matches.
         */
        public static LookupProperty lookup(String tag) {
            for (LookupProperty g : values()) {
                if (g.getTag().equals(tag)) {
                    return g;
                }
            }
            return null;
        }
    };
    /**
     * Only one of reference or referenceObject is the source of truth; once an object is set,
     * getReference derives the name from it.
     */
    private String reference;
    private BusinessItem referenceObject;

    @Override
    public boolean hasReferenceTo(NamedElementInterface element) {
        // element must not be null, because getName is called on it whenever the identity check
        // fails.
        return (element == getReferenceObject() || 
                element.getName().equals(getReference()));
    }
    
    @Override
    public boolean hasReferenceTo(String elementName) {
        // elementName must not be null.
        return (elementName.equals(getReference()));
    }

    @Override
    public void changeReferences(ReportElement fromElement,
            ReportElement toElement, int purpose) 
    {
        // purpose 2: reference to an object by its name
        if (fromElement instanceof BusinessItem
                && ((NamedElementInterface)fromElement).getName().equals(getReference())
                && ReferenceByName.isMatchingPurpose(purpose, 2)) {
            // Only references to a BusinessItem with the matching name, made for the name purpose
            // (2), are redirected to toElement.
            setReferenceObject((BusinessItem) toElement);
        }
    }

    @Override
    public void collectReferences(List<ReferenceByName> collected) {
        // A reference name is recorded even when the object is unresolved; in that case
        // getReferenceObject passes null.
        if (getReference() != null) {
            collected.add(new ReferenceByName(this,
                    getReferenceObject(), getReference(), 2));
        }
    }
    
    
    private String  externalSource;
    private LookupProperty property;
    /**
     * Takes an element visitor, then applies the visitor first to this element,
     * and if the result returned tells us to continue processing, then this 
     * method gives the passed element visitor a chance to "visit" this element.
     * The method then loops over all owned/child elements and calls their 
     * welcome() method.
     * 
     * @param v The visitor to apply through the hierarchy
     * @return A Continuation object that tells the callers to continue or stop.
     * 
     */
    public ReportElementVisitorInterface.Continuation welcome(ReportElementVisitorInterface v) {
        // visit myself
        ReportElementVisitorInterface.Continuation c = super.welcome(v);
        if (c != ReportElementVisitorInterface.Continuation.next)
            return c;
                     
        return ReportElementVisitorInterface.Continuation.next;
    }

    /**
     * Creates a simple Java class presentation of the ReportElement with no
     * dependencies on the ORM representation.
     */
    @Override
    public RomReportElementInterface makeRomBean(BeanElementDictionary dictionary) {
        if (dictionary.containsKey(getKey()))  {
            return dictionary.get(getKey());
        }
        RomLookup newLookupBean = new RomLookup();
        fillRomBean(newLookupBean, dictionary);
        return newLookupBean;
    }
    /**
     * Copies the ReportElement-ReportElement specified attributes to the Bean
     * elements of the respective RomReportElement. 
     */
    @Override
    public void fillRomBean(RomReportElementInterface createdBean, 
            BeanElementDictionary dictionary) 
    {
        super.fillRomBean(createdBean, dictionary);

        RomLookup bean = (RomLookup) createdBean;
        // The property is stored in the bean by its tag, e.g. polygonid becomes "polygonId".
        bean.setProperty(property != null ? property.getTag() : null);
        bean.setReference(getReference());
        bean.setExternalSource(getExternalSource());

        if (referenceObject != null) {
            bean.setReferenceObject((RomBusinessItem) referenceObject.makeRomBean(dictionary));
        }
    }

    /**
     * Creates the ReportElement and attached child-ReportElements of the 
     * act specified by the supplied ROM representation. Any refKey placed
     * in roms are populated using the map.
     * 
     * @param romBean The ROM model to copy
     * @param beanToElementMap  A map of object Ids -> ReportElements
     * @return The ReportElement corresponding to the ROM model
     */
    @Override
    public ReportElementInterface loadFromRomBean(RomReportElementInterface romBean,  
            ReportElementDictionary beanToElementMap)
    {
        super.loadFromRomBean(romBean, beanToElementMap);

        RomLookup bean = (RomLookup) romBean;

        // A null property in the bean leaves the current property untouched, instead of clearing
        // it.
        if (bean.getProperty() != null) {
            setProperty(bean.getProperty());
        }
        setReference(bean.getReference());
        setExternalSource(bean.getExternalSource());

        // A direct bean object takes priority. Otherwise the name is looked up in the map, and if
        // it is not there yet, resolution is put off until all the names are known.
        RomBusinessItem referenceObject = bean.getReferenceObject();
        if (referenceObject != null) {
            setReferenceObject((BusinessItem) 
                    ReportElementFactory.makeReportElement(referenceObject, beanToElementMap));
        } else {
            final String referenceName = getReference();
            if (Utils.isNotEmpty(referenceName)) {
                UniquelyNamedElementInterface unique = 
                        (UniquelyNamedElementInterface) beanToElementMap.get(referenceName);
                if (unique != null) {
                    setReferenceObject((BusinessItem) unique);
                } else {
                    beanToElementMap.getReferenceResolvers().add(
                            new PostponedNameResolver(
                            this, referenceName) {

                        @Override
                        public void resolve(
                                Map<String, ReportElement> names) {
                            // If the name is still unknown when resolve runs, the reference stays
                            // unresolved and no error is raised.
                            BusinessItem reference = (BusinessItem) names.get(super.getReference());
                            if (reference != null) {
                                ((Lookup) getReferringElement())
                                        .setReferenceObject(reference);
                            }
                        }
                    });
                }
            }
        }
        return this;
    }

    @Override
    public ReportElement deepElementCopy(DeepCopyArtifacts copyArtifacts) 
        throws ReportDeepCopyException 
    {
        Lookup duplicate = 
                new Lookup();
            
        return fillDeepCopy(copyArtifacts, duplicate);
    }

    public ReportElement fillDeepCopy(DeepCopyArtifacts copyArtifacts, ReportElement duplicateElement) 
        throws ReportDeepCopyException {
        Lookup duplicate = 
                (Lookup) super.fillDeepCopy(copyArtifacts, duplicateElement);
            
        // setProperty(LookupProperty) is used here, so the enum is copied without any tag
        // validation.
        duplicate.setProperty(getProperty());
        duplicate.setReference(getReference());
        duplicate.setExternalSource(getExternalSource());
        
        // The referenced item is deep-copied through copyArtifacts, so within one copy operation
        // several lookups can map to the same copy.
        if (getReferenceObject() != null) {
            duplicate.setReferenceObject((BusinessItem) getReferenceObject().deepCopy(copyArtifacts));
        }
        
        return duplicate;
    }
    /**
     * @return the reference name
     *
     */
    public String getReference() {
        // Once an object is set, its current name wins over the stored string, so a renamed item
        // is followed.
        return referenceObject != null ? 
            ((UniquelyNamedElementInterface) referenceObject).getName() :
            reference;
    }
    
    
    public void setReference(String reference) {
        // A new, different non-empty name drops the linked object. A null or empty name keeps the
        // object, but it is still stored, and getReference keeps returning the object's name.
        if (Utils.isNotEmpty(reference) &&
                ! reference.equals(getReference())) {
            referenceObject = null;
        }
        this.reference = reference;
    }
    
    
    /**
     * The BusinessItem referred to by this object if it exists.
     * @return the object referred to by this object, if any
     */
    public BusinessItem getReferenceObject() {
        return referenceObject;
    }
    /**
     * Sets a pointer to the BusinessItem object that serves as this item's 
     * reference point.
     * @param referenceObject - the referenced object
     */
    public void setReferenceObject(BusinessItem referenceObject) {
        this.referenceObject = referenceObject;
        // The stored name is cleared so the object's name is the only source; setting null keeps
        // the previous name.
        if(this.referenceObject != null) {
            this.reference = null;
        }
    }

    /**
     * Sets the property on the lookup element.
     * @param property
     */
    public void setProperty(String property) {
        setProperty(property, false);
    }
    /**
     * Sets the property on the lookup element.
     * @param property
     */
    public void setProperty(String property, boolean lenient) {
    	// An unknown tag keeps the old property and is passed to reportInvalidArgument; a null
    	// property clears it.
    	if (property != null) {
    		LookupProperty lookup = LookupProperty.lookup(property);
    		if (lookup == null) {
    			reportInvalidArgument("bireport.models.data.live.geomap.lookup.fmt", 
                     property, LookupProperty.list(), lenient);
    		}
    		else setProperty(lookup);
    	} else {
    		this.property = null;
    	}
    }
    public LookupProperty getProperty() {
        return property;
    }
    public void setProperty(LookupProperty property) {
        this.property = property;
    }
    
    /**
     * @return the externalSource
     */
    public String getExternalSource() {
        return externalSource;
    }
    /**
     * @param externalSource the externalSource to set
     */
    public void setExternalSource(String externalSource) {
        this.externalSource = externalSource;
    }
    @Override
    public boolean substituteAsReferrerFor(List<AbstractReference> refs) {
        // This lookup offers itself as a surrogate referrer under GeoDataItem for the given
        // references.
        return addSurrogateReference(this, refs, GeoDataItem.class);
    }
    
    
}
