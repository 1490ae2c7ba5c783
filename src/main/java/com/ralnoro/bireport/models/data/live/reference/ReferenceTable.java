package com.ralnoro.bireport.models.data.live.reference;

import com.ralnoro.bireport.models.InternallyReferringInterface;
import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.ReportElementFactory;
import com.ralnoro.bireport.models.ReportElementInterface;
import com.ralnoro.bireport.models.Utils;
import com.ralnoro.bireport.models.data.live.DataDefinition;
import com.ralnoro.bireport.models.data.live.definition.ParentDataDefinition;
import com.ralnoro.bireport.models.data.live.definition.ResultDefinition;
import com.ralnoro.bireport.models.data.live.generated.GeneratedTable;
import com.ralnoro.bireport.models.names.BeanElementDictionary;
import com.ralnoro.bireport.models.names.NamedElementInterface;
import com.ralnoro.bireport.models.names.PostponedNameResolver;
import com.ralnoro.bireport.models.names.ReferenceByName;
import com.ralnoro.bireport.models.names.ReportElementDictionary;
import com.ralnoro.bireport.models.names.UniquelyNamedElementInterface;
import com.ralnoro.bireport.models.rom.data.live.RomDataDefinition;
import com.ralnoro.bireport.models.rom.data.live.generated.RomGeneratedTable;
import com.ralnoro.bireport.models.rom.data.live.reference.RomReferenceTable;
import com.ralnoro.bireport.models.rom.iface.RomReportElementInterface;
import com.ralnoro.bireport.models.semantics.SemanticValidationFailures;
import com.ralnoro.bireport.models.semantics.SemanticValidationInterface;
import com.ralnoro.bireport.models.util.DeepCopyArtifacts;
import com.ralnoro.bireport.models.util.ReportDeepCopyException;

import java.util.List;
import java.util.Map;

/**
 * A <code>ReferenceTable</code> object relates a resource table to the data
 * definition that generates it. The relation also carries a purpose and a
 * lifetime.
 * <p>
 * The resource and the generator may each be held either by name or by
 * object; when the object is set, the name is taken from it.
 */
public class ReferenceTable extends ReportElement implements
        InternallyReferringInterface,
        SemanticValidationInterface {

    /**
     *
     * {@inheritDoc}
     */
    @Override
    public void collectSemanticValidationFailures(
            SemanticValidationFailures sve) {

        // A missing generator object passes, since null matches neither instanceof check; a
        // generator held only by name is not checked here.
        DataDefinition dd = getGeneratorObject();

        if (dd instanceof ParentDataDefinition) {
            sve.errorFromResource(this,
                    "semantics.ReferenceTable.notParent.txt");
        } else if (dd instanceof ResultDefinition) {
            sve.errorFromResource(this,
                    "semantics.ReferenceTable.notResult.txt");
        }
    }

    private String resource;
    private GeneratedTable resourceObject;

    private String generator;
    private DataDefinition generatorObject;

    private String purpose;
    private String lifetime;

    /**
     * Gets the name of the resource table. When a resource object is set,
     * its name is returned.
     *
     * @return the current resource name or <code>null</code>.
     */
    public String getResource() {
        if (resourceObject != null) {
            return resourceObject.getName();
        }
        return resource;
    }

    /**
     * Sets the name of the resource table. A non-empty name that differs
     * from the current one clears the resource object.
     *
     * Note that this attribute should be set indirectly via the
     * {@link #setResourceObject} method.
     *
     * @param resource - the new resource name or <code>null</code> to remove
     *         that reference.
     */
    public void setResource(String resource) {
        // An empty or null name never clears the object, so setResource("") keeps a resolved table
        // and its name still wins in getResource. Comparing with getResource rather than the field
        // means re-setting the object's own name keeps the object.
        if (Utils.isNotEmpty(resource) && !resource.equals(getResource())) {
            resourceObject = null;
        }
        // The name is stored even when the object is kept; it is only returned once the object is
        // cleared.
        this.resource = resource;
    }

    /**
     * Retrieves the resource table object.
     *
     * @return the current resource object or <code>null</code>.
     */
    public GeneratedTable getResourceObject() {
        return resourceObject;
    }

    /**
     * Sets the resource table object.
     *
     * Note that this indirectly sets also the resource name.
     *
     * @param resourceObject - the new resource object or <code>null</code> to
     *         remove that reference.
     */
    public void setResourceObject(GeneratedTable resourceObject) {
        this.resourceObject = resourceObject;
        if (resourceObject != null) {
            // The object's name now takes over, so a stale unresolved name must not linger to
            // reappear if the object is later set to null.
            resource = null; // possibly override unresolved name.
        }
    }

    /**
     * Gets the name of the data definition that generates the relation. When
     * a generator object is set, its name is returned.
     *
     * @return the current generator name or <code>null</code>.
     */
    public String getGenerator() {
        if (generatorObject != null) {
            return generatorObject.getName();
        }
        return generator;
    }

    /**
     * Sets the name of the data definition that generates the relation. A
     * non-empty name that differs from the current one clears the generator
     * object.
     *
     * @param generator - the new generator name or <code>null</code> to remove
     *         that reference.
     */
    public void setGenerator(String generator) {
        // Same rule as setResource: empty or equal names keep the generator object, and only a
        // different non-empty name drops it.
        if (Utils.isNotEmpty(generator) && !generator.equals(getGenerator())) {
            generatorObject = null;
        }
        this.generator = generator;
    }

    /**
     * Retrieves the data definition object that generates the relation.
     *
     * @return the current generator object or <code>null</code>.
     */
    public DataDefinition getGeneratorObject() {
        return generatorObject;
    }

    /**
     * Sets the data definition object that generates the relation.
     *
     * @param generatorObject - the new generator object or <code>null</code> to
     *         remove that reference.
     */
    public void setGeneratorObject(DataDefinition generatorObject) {
        this.generatorObject = generatorObject;
        if (generatorObject != null) {
            // Cleared so that clearing the object later yields null rather than an older name.
            generator = null;
        }
    }

    /**
     * Gets the usage of the relation between the resource and the generator.
     *
     * @return the intended purpose for the relation.
     */
    public String getPurpose() {
        return purpose;
    }

    /**
     * Sets the usage of the relation between the resource and the generator.
     *
     * @param purpose - the new purpose.
     */
    public void setPurpose(String purpose) {
        this.purpose = purpose;
    }

    /**
     * Retrieves the lifetime for which the relation is valid. It is one of
     * the {@link Lifetime} tags.
     *
     * @return the current lifetime or <code>null</code>.
     */
    public String getLifetime() {
        return lifetime;
    }

    /**
     * Sets the lifetime for which the relation is valid. A value that is not
     * one of the {@link Lifetime} tags is reported as an invalid argument and
     * is not stored.
     *
     * @param lifetime - the new lifetime tag or <code>null</code>.
     */
    public void setLifetime(String lifetime) {
        setLifetime(lifetime, false);
    }

    /**
     * Sets the lifetime for which the relation is valid. A value that is not
     * one of the {@link Lifetime} tags is reported as an invalid argument and
     * is not stored.
     *
     * @param lifetime - the new lifetime tag or <code>null</code>.
     * @param lenient - passed on when reporting an invalid value.
     */
    public void setLifetime(String lifetime, boolean lenient) {
        // Null is always accepted and clears the lifetime; any other value must match a tag
        // exactly, so "Session" is rejected. On rejection the previous value stays.
        if (lifetime != null && !Lifetime.matchesKey(lifetime)) {
            reportInvalidArgument(
                "bireport.models.data.live.generated.referenceTable.lifetime.fmt",
                lifetime,
                Lifetime.list(),
                lenient);
        } else {
            this.lifetime = lifetime;
        }
    }

    /**
     * Tags are matched case-sensitively by lookup; list() renders them in declaration order as
     * "session, executor" for the error message.
     */
    public static enum Lifetime {
        LIFETIME_SESSION("session"),
        LIFETIME_EXECUTOR("executor");

        // private constructor
        private Lifetime(String key) {
            this.tag = key;
        }

        // data members
        private String tag;

        // accessor methods

        public String getTag() {
            return tag;
        }

        // class methods to search

        public static boolean matchesKey(String key) {
            // Null never matches, because lookup compares tag.equals(key) and no tag is null.
            return null != lookup(key);
        }

        public static String list() {
            StringBuilder sb = new StringBuilder();
            for (Lifetime dt : Lifetime.values()) {
                if (sb.length() > 0) {
                    sb.append(", ");
                }
                sb.append(dt.tag);
            }
            return sb.toString();
        }

        public static Lifetime lookup(String tag) {
            for (Lifetime lifetime : Lifetime.values()) {
                if (lifetime.tag.equals(tag)) {
                    return lifetime;
                }
            }
            return null;
        }
    }

    @Override
    public RomReportElementInterface makeRomBean(BeanElementDictionary dictionary) {
        RomReportElementInterface tableBean;
        // An element already turned into a bean returns that bean, so shared or cyclic references
        // map to one rom object instead of being rebuilt.
        if (dictionary.containsKey(getKey())) {
            tableBean = dictionary.get(getKey());
            return tableBean;
        }
        RomReferenceTable newReferenceTableBean = new RomReferenceTable();
        fillRomBean(newReferenceTableBean, dictionary);
        return newReferenceTableBean;
    }

    /**
     * Copies the values of this element into its rom version, making rom
     * versions of the resource and generator objects when they are set.
     *
     * @param createdBean - bean version of this element.
     * @param dictionary - keys to rom objects.
     */
    @Override
    public void fillRomBean(RomReportElementInterface createdBean, BeanElementDictionary dictionary) {
        super.fillRomBean(createdBean, dictionary);
        RomReferenceTable bean = (RomReferenceTable) createdBean;
        // The name is written before the object so a bean with an unresolved reference still
        // carries the name.
        bean.setResource(getResource());
        bean.setLifetime(getLifetime());
        // The field is used rather than the getter; only a resolved object produces a nested rom
        // bean, reusing any already in the dictionary.
        if (resourceObject != null) {
            bean.setResourceObject((RomGeneratedTable) resourceObject.makeRomBean(dictionary));
        }
        bean.setGenerator(getGenerator());
        if (generatorObject != null) {
            bean.setGeneratorObject((RomDataDefinition) generatorObject.makeRomBean(dictionary));
        }
        bean.setPurpose(getPurpose());
    }

    /**
     * Loads the attributes of this element from its rom version. Resource
     * and generator names that cannot be resolved yet are resolved later
     * through postponed name resolvers.
     *
     * @param romBean - bean version of this element.
     * @param beanToElementMap - keys to non-rom element objects.
     * @return the current report element as modified by the update.
     */
    @Override
    public ReportElementInterface loadFromRomBean(RomReportElementInterface romBean, ReportElementDictionary beanToElementMap) {
        super.loadFromRomBean(romBean, beanToElementMap);
        RomReferenceTable bean = (RomReferenceTable) romBean;
        // Names are loaded first so that the later object or resolver step can override them;
        // setResourceObject then nulls the stored name.
        setResource(bean.getResource());
        setGenerator(bean.getGenerator());
        setPurpose(bean.getPurpose());
        // A lifetime outside the tags is reported with lenient false and not stored.
        setLifetime(bean.getLifetime());
        RomGeneratedTable resourceObject = bean.getResourceObject();
        if (resourceObject != null) {
            setResourceObject((GeneratedTable) ReportElementFactory.makeReportElement(resourceObject, beanToElementMap));
        } else {
            String resourceName = getResource();
            if (Utils.isNotEmpty(resourceName)) {
                // The cast assumes any element found under this name is a GeneratedTable; an
                // element of another type fails here with ClassCastException.
                UniquelyNamedElementInterface unique = (UniquelyNamedElementInterface) beanToElementMap.get(resourceName);
                if (unique != null) {
                    setResourceObject((GeneratedTable) unique);
                } else {
                    // store this resolver for later
                    beanToElementMap.getReferenceResolvers().add(
                        new PostponedNameResolver(this, resourceName) {
                        @Override
                        public void resolve(Map<String, ReportElement> names) {
                            GeneratedTable resource = (GeneratedTable) names.get(getReference());
                            if (resource != null) {
                                ((ReferenceTable) getReferringElement()).setResourceObject(resource);
                            }
                        }
                    });
                }
            }
        }
        RomDataDefinition generatorObject = bean.getGeneratorObject();
        if (generatorObject != null) {
            setGeneratorObject((DataDefinition) ReportElementFactory.makeReportElement(generatorObject, beanToElementMap));
        } else {
            String generatorName = getGenerator();
            if (Utils.isNotEmpty(generatorName)) {
                // Same lookup as for the resource, with the element expected to be a
                // DataDefinition.
                UniquelyNamedElementInterface unique = (UniquelyNamedElementInterface) beanToElementMap.get(generatorName);
                if (unique != null) {
                    setGeneratorObject((DataDefinition) unique);
                } else {
                    // store this resolver for later
                    beanToElementMap.getReferenceResolvers().add(
                        new PostponedNameResolver(this, generatorName) {
                        @Override
                        public void resolve(Map<String, ReportElement> names) {
                            DataDefinition generator = (DataDefinition) names.get(getReference());
                            if (generator != null) {
                                ((ReferenceTable) getReferringElement()).setGeneratorObject(generator);
                            }
                        }
                    });
                }
            }
        }
        return this;
    }
    /**
     * {@inheritDoc}
     */
    @Override
    public ReportElement deepElementCopy(DeepCopyArtifacts copyArtifacts) throws ReportDeepCopyException {

        ReferenceTable duplicate = new ReferenceTable();
        return fillDeepCopy(copyArtifacts, duplicate);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public ReportElement fillDeepCopy(DeepCopyArtifacts copyArtifacts, ReportElement duplicateElement) throws ReportDeepCopyException {
        ReferenceTable dup = (ReferenceTable) super.fillDeepCopy(copyArtifacts, duplicateElement);
        // Names are copied before objects so a copy of an unresolved reference keeps its name; a
        // copied object then overrides it.
        dup.setResource(getResource());
        dup.setPurpose(getPurpose());
        dup.setLifetime(getLifetime());
        if (resourceObject != null) {
            // deepCopy with shared artifacts lets an element referenced from several places map to
            // a single copy.
            dup.setResourceObject((GeneratedTable) resourceObject.deepCopy(copyArtifacts));
        }
        dup.setGenerator(getGenerator());
        if (generatorObject != null) {
            dup.setGeneratorObject((DataDefinition) generatorObject.deepCopy(copyArtifacts));
        }
        return dup;
    }

    /**
     * Determines whether the supplied element is referenced by this element.
     * <p>
     * These elements should be seen as referred to: GeneratedTable and
     * DataDefinition.
     *
     * @return true when the passed element name is referred to by this
     *         instance but false otherwise.
     */
    @Override
    public boolean hasReferenceTo(NamedElementInterface element) {
        if (element instanceof GeneratedTable && hasReferenceTo(element.getName())) {
            return true;
        }
        if (element instanceof DataDefinition && hasReferenceTo(element.getName())) {
            return true;
        }
        return false;
    }

    /**
     * Determines whether the supplied string is one of the names referenced by
     * this element.
     * <p>
     * These elements should be seen as referred to by name: GeneratedTable,
     * and DataDefinition.
     *
     * @param elementName - the name of a report element.
     * @return true when the passed element name is referred to by this
     *         instance, and false otherwise.
     */
    @Override
    public boolean hasReferenceTo(String elementName) {
        // Throws NullPointerException for a null name; a null resource or generator never matches.
        if (elementName.equals(getResource())) {
            return true;
        }
        if (elementName.equals(getGenerator())) {
            return true;
        }
        return false;
    }

    /**
     * Changes all the references or names that meet the criterion from an old
     * element object to a new one. The old name is inferred from that
     * object's current name. The ones involved are those with the "purpose"
     * argument matching the one in the interface.
     *
     * @param fromElement - old element object at the element level indicated.
     * @param toElement - new element object at that level.
     * @param purpose - how is the reference being used.
     */
    @Override
    public void changeReferences(ReportElement fromElement, ReportElement toElement, int purpose) {
        // Matching is by the old element's current name, so it must run before that element is
        // renamed. Purpose 1 is the purpose under which collectReferences registers both
        // references.
        if (fromElement instanceof GeneratedTable
                && ((GeneratedTable) fromElement).getName().equals(getResource())
                && ReferenceByName.isMatchingPurpose(purpose, 1)) {
            // Passing a toElement of another type fails the cast; a null toElement keeps neither
            // object nor name.
            setResourceObject((GeneratedTable) toElement);
        }
        if (fromElement instanceof DataDefinition
                && ((DataDefinition) fromElement).getName().equals(getGenerator())
                && ReferenceByName.isMatchingPurpose(purpose, 1)) {
            setGeneratorObject((DataDefinition) toElement);
        }
    }

    /**
     * Collects all the references or names at all levels of this element.
     * <p>
     * The references collected are through its resource and generator.
     * @param collected - list of references collected so far.
     */
    @Override
    public void collectReferences(List<ReferenceByName> collected) {
        // Each non-null name yields one reference, with the object possibly null when still
        // unresolved.
        if (getResource() != null) {
            collected.add(new ReferenceByName(this, getResourceObject(), getResource(), 1));
        }
        if (getGenerator() != null) {
            collected.add(new ReferenceByName(this, getGeneratorObject(), getGenerator(), 1));
        }
    }

}
