package com.ralnoro.bireport.models.data.live.mapping;

import com.ralnoro.bireport.models.InternallyReferringInterface;
import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.ReportElementFactory;
import com.ralnoro.bireport.models.ReportElementInterface;
import com.ralnoro.bireport.models.Utils;
import com.ralnoro.bireport.models.data.live.BusinessItem;
import com.ralnoro.bireport.models.names.BeanElementDictionary;
import com.ralnoro.bireport.models.names.NamedElementInterface;
import com.ralnoro.bireport.models.names.PostponedNameResolver;
import com.ralnoro.bireport.models.names.ReferenceByName;
import com.ralnoro.bireport.models.names.ReportElementDictionary;
import com.ralnoro.bireport.models.names.UniquelyNamedElementInterface;
import com.ralnoro.bireport.models.rom.data.live.RomBusinessItem;
import com.ralnoro.bireport.models.rom.data.live.mapping.RomInternalColumnMapping;
import com.ralnoro.bireport.models.rom.iface.RomReportElementInterface;
import com.ralnoro.bireport.models.util.DeepCopyArtifacts;
import com.ralnoro.bireport.models.util.ReportDeepCopyException;

import java.util.List;
import java.util.Map;

/**
 * Represents column mapping internal to report, referring to business items by name or by object.
 */
public class InternalColumnMapping extends ReportElement implements InternallyReferringInterface {
    /** Source name, used while no source object is set */
    private String source = null;
    /** Target name, used while no target object is set */
    private String target = null;

    /**
     * When set, the object wins over the name field: getters read the name from the object, and
     * setting the object clears the stored name.
     */
    private BusinessItem sourceObject;
    private BusinessItem targetObject;

    /**
     * Returns name of object serving as source.
     * @return source object name
     */
    public String getSource() {
        if (sourceObject != null) {
            // The cast assumes every business item is uniquely named; the name follows the object,
            // so a rename of the item shows up here without touching this mapping.
            return ((UniquelyNamedElementInterface) sourceObject).getName();
        }
        return source;
    }

    /**
     * Sets name of object serving as source.
     * A non-empty name differing from the current one drops the source object.
     * @param source source object name
     */
    public void setSource(String source) {
        // An empty or null name, or one equal to the current name, leaves the object in place;
        // only a genuinely different name detaches it. For example, an object named "A" stays
        // linked after setSource("A") but is dropped by setSource("B").
        if (Utils.isNotEmpty(source) && !source.equals(getSource())) {
            sourceObject = null;
        }
        // The name is stored even when the object is kept, but getSource keeps returning the
        // object's name while the object is set.
        this.source = source;
    }

    public BusinessItem getSourceObject() {
        return sourceObject;
    }

    public void setSourceObject(BusinessItem sourceObject) {
        this.sourceObject = sourceObject;
        // Passing null keeps the previous stored name, so the mapping then falls back to that
        // name.
        if (this.sourceObject != null) {
            source = null;
        }
    }

    /**
     * Returns name of object serving as target.
     * @return target object name
     */
    public String getTarget() {
        if (targetObject != null) {
            return ((UniquelyNamedElementInterface) targetObject).getName();
        }
        return target;
    }

    /**
     * Sets target name.
     * @param target target name
     */
    public void setTarget(String target) {
        // Same rule as setSource: only a non-empty, different name drops the target object.
        if (Utils.isNotEmpty(target) && !target.equals(getTarget())) {
            targetObject = null;
        }
        this.target = target;
    }

    public BusinessItem getTargetObject() {
        return targetObject;
    }

    public void setTargetObject(BusinessItem targetObject) {
        this.targetObject = targetObject;
        if (this.targetObject != null) {
            target = null;
        }
    }

    public InternalColumnMapping() {
    }

    /**
     * Constructor.
     *
     * @param source source name
     * @param target target name
     */
    public InternalColumnMapping(String source, String target) {
        // Going through the setters keeps the name and object rules in one place, even though no
        // objects are set yet.
        setSource(source);
        setTarget(target);
    }

    /**
     * Creates deep copy of current report element.
     *
     * @param copyArtifacts collection of artifacts
     * @return new object, copy of this
     *
     * @throws ReportDeepCopyException in case of failure
     */
    @Override
    public ReportElement deepElementCopy(DeepCopyArtifacts copyArtifacts) throws ReportDeepCopyException {
        InternalColumnMapping duplicate = new InternalColumnMapping();
        return fillDeepCopy(copyArtifacts, duplicate);
    }

    /**
     * Fills properties in current duplicate object.
     *
     * @param copyArtifacts    collection of artifacts
     * @param duplicateElement freshly created duplicate object
     *
     * @return current duplicate
     *
     * @throws ReportDeepCopyException in case of failure
     */
    @Override
    public ReportElement fillDeepCopy(DeepCopyArtifacts copyArtifacts, ReportElement duplicateElement) throws ReportDeepCopyException {
        InternalColumnMapping duplicate = (InternalColumnMapping) super.fillDeepCopy(copyArtifacts, duplicateElement);

        // The raw name fields are copied, not the getters, since the objects are copied separately
        // below; setting an object on the duplicate clears the copied name again.
        duplicate.setSource(source);
        duplicate.setTarget(target);

        if (sourceObject != null) {
            // deepCopy receives the shared copy artifacts, so an item referenced by several
            // mappings is expected to map to one copy.
            duplicate.setSourceObject((BusinessItem) sourceObject.deepCopy(copyArtifacts));
        }
        if (targetObject != null) {
            duplicate.setTargetObject((BusinessItem) targetObject.deepCopy(copyArtifacts));
        }
        return duplicate;
    }

    /**
     * Creates ROM reflection and links with the given dictionary.
     *
     * @param dictionary where to enter in case this ROM twin is cross-referenced
     *
     * @return ROM search attributes bean
     */
    @Override
    public RomReportElementInterface makeRomBean(BeanElementDictionary dictionary) {
        if (dictionary.containsKey(getKey())) {
            return dictionary.get(getKey());
        }
        RomInternalColumnMapping bean = new RomInternalColumnMapping();
        fillRomBean(bean, dictionary);
        return bean;
    }

    /**
     * Reflects current object state to ROM bean.
     *
     * @param createdBean bean to fill
     * @param dictionary  dictionary of created beans
     */
    @Override
    public void fillRomBean(RomReportElementInterface createdBean, BeanElementDictionary dictionary) {
        super.fillRomBean(createdBean, dictionary);
        RomInternalColumnMapping bean = (RomInternalColumnMapping) createdBean;

        // Getters are used so the bean carries the object's current name when an object is set.
        bean.setSource(getSource());
        bean.setTarget(getTarget());

        if (sourceObject != null) {
            // The dictionary lets the referenced item reuse a bean already created elsewhere
            // instead of creating a second one.
            bean.setSourceObject((RomBusinessItem) sourceObject.makeRomBean(dictionary));
        }
        if (targetObject != null) {
            bean.setTargetObject((RomBusinessItem) targetObject.makeRomBean(dictionary));
        }
    }

    /**
     * Fills this report element with data from search attributes bean.
     * Names not yet known are resolved later through postponed resolvers.
     *
     * @param romBean          input data bean
     * @param beanToElementMap map of ROM docs to report (model) elements
     *
     * @return this (fluent)
     */
    @Override
    public ReportElementInterface loadFromRomBean(RomReportElementInterface romBean, ReportElementDictionary beanToElementMap) {
        super.loadFromRomBean(romBean, beanToElementMap);
        RomInternalColumnMapping bean = (RomInternalColumnMapping) romBean;

        // Names are set first; setting an object below clears the matching name again.
        setSource(bean.getSource());
        setTarget(bean.getTarget());

        RomBusinessItem romSourceObject = bean.getSourceObject();
        if (romSourceObject != null) {
            // An embedded ROM object takes priority over the stored name.
            setSourceObject((BusinessItem) ReportElementFactory.makeReportElement(romSourceObject, beanToElementMap));
        }
        else {
            String visName = getSource();
            if (Utils.isNotEmpty(visName)) {
                // A name already registered in the dictionary is linked immediately; the cast
                // assumes whatever is registered under that name is a business item.
                UniquelyNamedElementInterface unique = (UniquelyNamedElementInterface)beanToElementMap.get(visName);
                if (unique != null) {
                    setSourceObject((BusinessItem)unique);
                }
                else {
                    // The named item may not have been loaded yet, so the lookup is deferred until
                    // all names are known; an unknown name then leaves only the name set.
                    beanToElementMap.getReferenceResolvers().add(new PostponedNameResolver(this, visName) {
                        @Override
                        public void resolve(Map<String, ReportElement> names) {
                            BusinessItem ds = (BusinessItem) names.get(super.getReference());
                            if (ds != null) {
                                ((InternalColumnMapping) getReferringElement()).setSourceObject(ds);
                            }
                        }
                    });
                }
            }
        }

        RomBusinessItem romTargetObject = bean.getTargetObject();
        if (romTargetObject != null) {
            // The target name is taken from the ROM object's reference before the object is set,
            // which then clears it again; only the source branch has no such step.
            setTarget(romTargetObject.getReference());
            setTargetObject((BusinessItem) ReportElementFactory.makeReportElement(romTargetObject, beanToElementMap));
        }
        else {
            String visName = getTarget();
            if (Utils.isNotEmpty(visName)) {
                UniquelyNamedElementInterface unique = (UniquelyNamedElementInterface)beanToElementMap.get(visName);
                if (unique != null) {
                    setTargetObject((BusinessItem)unique);
                }
                else {
                    beanToElementMap.getReferenceResolvers().add(new PostponedNameResolver(this, visName) {
                        @Override
                        public void resolve(Map<String, ReportElement> names) {
                            BusinessItem ds = (BusinessItem) names.get(super.getReference());
                            if (ds != null) {
                                ((InternalColumnMapping) getReferringElement()).setTargetObject(ds);
                            }
                        }
                    });
                }
            }
        }
        return this;
    }

    /**
     * Indicates if this has reference to given element, judged by its name.
     *
     * @param element referred element
     * @return status
     */
    @Override
    public boolean hasReferenceTo(NamedElementInterface element) {
        // Matching is by name only, so a different element with the same name also counts as
        // referenced.
        return hasReferenceTo(element.getName());
    }

    /**
     * Indicates if this has reference to given element
     *
     * @param elementName name of element key
     * @return true if has reference
     */
    @Override
    public boolean hasReferenceTo(String elementName) {
        // The given name must not be null; a null source or target never matches.
        return elementName.equals(getSource()) || elementName.equals(getTarget());
    }

    /**
     * Solves and updates all references instantly when referred object is re-assigned
     *
     * @param fromElement replace from this (currently existing)
     * @param toElement replace to this
     */
    @Override
    public void changeReferences(ReportElement fromElement, ReportElement toElement, int purpose) {
        // Compares with the effective name, so both name and object references are changed here;
        // the purpose code must match 10, the same code used in collectReferences. The new name is
        // taken from toElement, the replacing business item.
        if (fromElement instanceof BusinessItem && ((NamedElementInterface) fromElement).getName().equals(getSource()) && ReferenceByName.isMatchingPurpose(purpose, 10)) {
            setSource(((NamedElementInterface) toElement).getName());
        }
        if (fromElement instanceof BusinessItem && ((NamedElementInterface) fromElement).getName().equals(getTarget()) && ReferenceByName.isMatchingPurpose(purpose, 10)) {
            setTarget(((NamedElementInterface) toElement).getName());
        }
    }

    /**
     * Collects all inward references names of this, so that they can be updated when some object is about to be renamed.
     *
     * @param collected collected already
     */
    @Override
    public void collectReferences(List<ReferenceByName> collected) {
        if (getSourceObject() != null) {
            // Only references held by object are collected, each tagged with purpose 10 for both
            // source and target.
            collected.add(new ReferenceByName(this, getSourceObject(), getSource(), 10));
        }
        if (getTargetObject() != null) {
            collected.add(new ReferenceByName(this, getTargetObject(), getTarget(), 10));
        }
    }
}
