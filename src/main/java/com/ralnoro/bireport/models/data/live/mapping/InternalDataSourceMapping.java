package com.ralnoro.bireport.models.data.live.mapping;

import com.ralnoro.bireport.models.ChildElementList;
import com.ralnoro.bireport.models.ChildElementListAccessor;
import com.ralnoro.bireport.models.InternallyReferringInterface;
import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.ReportElementFactory;
import com.ralnoro.bireport.models.ReportElementInterface;
import com.ralnoro.bireport.models.ReportElementListInterface;
import com.ralnoro.bireport.models.Utils;
import com.ralnoro.bireport.models.data.live.DataSource;
import com.ralnoro.bireport.models.names.AbstractReference;
import com.ralnoro.bireport.models.names.BeanElementDictionary;
import com.ralnoro.bireport.models.names.NamedElementInterface;
import com.ralnoro.bireport.models.names.PostponedNameResolver;
import com.ralnoro.bireport.models.names.ReferenceByName;
import com.ralnoro.bireport.models.names.ReportElementDictionary;
import com.ralnoro.bireport.models.names.UniquelyNamedElementInterface;
import com.ralnoro.bireport.models.rom.data.live.RomDataSource;
import com.ralnoro.bireport.models.rom.data.live.mapping.RomInternalColumnMapping;
import com.ralnoro.bireport.models.rom.data.live.mapping.RomInternalDataSourceMapping;
import com.ralnoro.bireport.models.rom.iface.RomReportElementInterface;
import com.ralnoro.bireport.models.util.DeepCopyArtifacts;
import com.ralnoro.bireport.models.util.ReportDeepCopyException;
import com.ralnoro.bireport.models.util.ReportElementVisitorInterface;

import java.util.List;
import java.util.Map;

/**
 * Table mapping object.
 * Source and target data sources of mapping are referenced by name or by object,
 * the column mappings are held as children.
 */
public class InternalDataSourceMapping extends ReportElement implements DataSourceMappingInterface, UniquelyNamedElementInterface, InternallyReferringInterface, ReportElementListInterface<InternalColumnMapping> {
    private String name = null;

    /** Source name, used while no source object is set */
    private String source = null;
    /** Target name, used while no target object is set */
    private String target = null;

    /**
     * When set, these objects take priority over the name fields, as in the column mapping.
     */
    private DataSource sourceObject = null;
    private DataSource targetObject = null;

    /**
     * Returns object name.
     * @return object name
     */
    @Override
    public String getName() {
        return name;
    }

    /**
     * Sets object name.
     * @param name object name
     */
    @Override
    public void setName(String name) {
        this.name = name;
    }

    /**
     * Returns name of object serving as source.
     * @return source object name
     */
    public String getSource() {
        if (sourceObject != null) {
            // The name is read from the data source itself, so renaming the data source is
            // reflected here.
            return sourceObject.getName();
        }
        return source;
    }

    /**
     * Sets name of object serving as source.
     * A non-empty name differing from the current one drops the source object.
     * @param source source object name
     */
    public void setSource(String source) {
        // Only a non-empty name differing from the current one detaches the object; the name is
        // stored either way.
        if (Utils.isNotEmpty(source) && !source.equals(getSource())) {
            sourceObject = null;
        }
        this.source = source;
    }

    public DataSource getSourceObject() {
        return sourceObject;
    }

    public void setSourceObject(DataSource dataSource) {
        sourceObject = dataSource;
        // A null data source leaves the earlier stored name as the fallback.
        if (sourceObject != null) {
            source = null;
        }
    }

    /**
     * Returns name of object serving as target.
     * @return target object name
     */
    public String getTarget() {
        if (targetObject != null) {
            return targetObject.getName();
        }
        return target;
    }

    /**
     * Sets target name.
     * @param target target name
     */
    public void setTarget(String target) {
        // Same detaching rule as setSource.
        if (Utils.isNotEmpty(target) && !target.equals(getTarget())) {
            targetObject = null;
        }
        this.target = target;
    }

    public DataSource getTargetObject() {
        return targetObject;
    }

    public void setTargetObject(DataSource targetObject) {
        this.targetObject = targetObject;
        if (this.targetObject != null) {
            target = null;
        }
    }

    /**
     * The list is bound to this element as parent through ChildElementList; the accessor lets the
     * list reach the same list on another mapping of this type.
     */
    private List<InternalColumnMapping> columnMappingList = new ChildElementList<>(this, InternalDataSourceMapping.class, new ChildElementListAccessor() {
        @Override
        public List getChildList(ReportElement otherElement) {
            return ((InternalDataSourceMapping) otherElement).getColumnMappingList();
        }
    });

    public List<InternalColumnMapping> getColumnMappingList() {
        return columnMappingList;
    }

    /**
     * Sets column mapping list
     * @param internalColumnMappings child internal column mappings.
     */
    public void setColumnMappingList(List<InternalColumnMapping> internalColumnMappings) {
        // Passing the own list is a no-op; without this check clear() would empty the very list
        // about to be copied from.
        if (columnMappingList == internalColumnMappings) {
            return;
        }
        // The existing list object is kept and refilled, so references to it stay valid; null just
        // empties it.
        columnMappingList.clear();
        if (internalColumnMappings != null) {
            columnMappingList.addAll(internalColumnMappings);
        }
    }

    public InternalColumnMapping getInternalColumnMapping(int i) {
        // Only the upper bound is checked: an index past the end gives null, while a negative
        // index still throws.
        if (i < columnMappingList.size()) {
            return columnMappingList.get(i);
        }
        return null;
    }

    /**
     * Returns count of elements in list.
     *
     * @return element count
     */
    @Override
    public int size() {
        return getColumnMappingList().size();
    }

    /**
     * Returns i-th element in list. Null if past the end.
     */
    @Override
    public InternalColumnMapping get(int index) {
        // Same bound handling as getInternalColumnMapping.
        return index < size() ? columnMappingList.get(index) : null;
    }

    /**
     * Adds element at the end of list.
     */
    @Override
    public void add(InternalColumnMapping internalColumnMapping) {
        columnMappingList.add(internalColumnMapping);
    }

    /**
     * Being in the list?
     */
    @Override
    public boolean contains(InternalColumnMapping internalColumnMapping) {
        return columnMappingList.contains(internalColumnMapping);
    }

    public InternalDataSourceMapping() {
    }

    /**
     * Constructor.
     * @param name object name
     * @param source source name
     * @param target target name
     */
    public InternalDataSourceMapping(String name, String source, String target) {
        setName(name);
        setSource(source);
        setTarget(target);
    }

    /**
     * Visits this element, then nests down into the column mappings.
     *
     * @param visitor related visitor
     *
     * @return continuation status
     */
    @Override
    public ReportElementVisitorInterface.Continuation welcome(ReportElementVisitorInterface visitor) {
        // Children are visited only when the visitor asks to continue with this element; a skip or
        // stop result is passed back as is.
        ReportElementVisitorInterface.Continuation c = super.welcome(visitor);
        if (c != ReportElementVisitorInterface.Continuation.next) {
            return c;
        }
        for (InternalColumnMapping q : columnMappingList) {
            // A stop from any child ends the whole walk at once; other results go on to the next
            // child.
            if (ReportElementVisitorInterface.Continuation.stop == visitor.down(q)) {
                return ReportElementVisitorInterface.Continuation.stop;
            }
        }
        return ReportElementVisitorInterface.Continuation.next;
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
        InternalDataSourceMapping duplicate = new InternalDataSourceMapping();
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
        InternalDataSourceMapping duplicate = (InternalDataSourceMapping) super.fillDeepCopy(copyArtifacts, duplicateElement);

        // The raw name fields are copied; copied objects set below clear them again in the
        // duplicate.
        duplicate.setName(name);
        duplicate.setSource(source);
        duplicate.setTarget(target);

        for (InternalColumnMapping internalColumnMapping : getColumnMappingList()) {
            // Children are copied with the shared artifacts so they keep links consistent with the
            // rest of the copy.
            duplicate.getColumnMappingList().add((InternalColumnMapping) internalColumnMapping.deepCopy(copyArtifacts));
        }

        if (sourceObject != null) {
            duplicate.setSourceObject((DataSource) sourceObject.deepCopy(copyArtifacts));
        }
        if (targetObject != null) {
            duplicate.setTargetObject((DataSource) targetObject.deepCopy(copyArtifacts));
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
        RomInternalDataSourceMapping bean = new RomInternalDataSourceMapping();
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
        RomInternalDataSourceMapping bean = (RomInternalDataSourceMapping) createdBean;

        bean.setName(name);
        bean.setSource(getSource());
        bean.setTarget(getTarget());

        // The ROM child list is only initialised when there are children, so an empty mapping
        // leaves it uninitialised.
        if (columnMappingList.size() > 0) {
            bean.init();
            for (InternalColumnMapping element : columnMappingList) {
                // Each child goes through makeRomBean, so a child already entered in the
                // dictionary reuses its bean.
                bean.getColumnMappingList().add((RomInternalColumnMapping)((RomInternalColumnMapping) element.makeRomBean(dictionary)));
            }
        }

        if (sourceObject != null) {
            // The dictionary reuses a data source bean made elsewhere, keeping one bean per data
            // source.
            bean.setSourceObject((RomDataSource) sourceObject.makeRomBean(dictionary));
        }
        if (targetObject != null) {
            bean.setTargetObject((RomDataSource) targetObject.makeRomBean(dictionary));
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
        RomInternalDataSourceMapping bean = (RomInternalDataSourceMapping) romBean;

        setName(bean.getName());
        // Names are set before objects, which clear them again when an object is found.
        setSource(bean.getSource());
        setTarget(bean.getTarget());
        List<InternalColumnMapping> listGroup = getColumnMappingList();
        List<RomInternalColumnMapping> listRomGroup = bean.getColumnMappingList();
        // A null ROM child list, as written when there were no children, is read as no children;
        // children are appended to the existing list.
        if (listRomGroup != null) {
            for (RomInternalColumnMapping child : listRomGroup) {
                listGroup.add((InternalColumnMapping) ReportElementFactory.makeReportElement(child, beanToElementMap));
            }
        }

        RomDataSource romSourceDataSource = bean.getSourceObject();
        if (romSourceDataSource != null) {
            // An embedded ROM data source takes priority over the stored name.
            setSourceObject((DataSource) ReportElementFactory.makeReportElement(romSourceDataSource, beanToElementMap));
        }
        else {
            String visName = getSource();
            if (Utils.isNotEmpty(visName)) {
                // A name already registered is linked at once; the cast assumes that name belongs
                // to a data source.
                UniquelyNamedElementInterface unique = (UniquelyNamedElementInterface)beanToElementMap.get(visName);
                if (unique != null) {
                    setSourceObject((DataSource)unique);
                }
                else {
                    // A data source not yet loaded is looked up later, after all names are
                    // registered; if still not found only the name remains.
                    beanToElementMap.getReferenceResolvers().add(new PostponedNameResolver(this, visName) {
                        @Override
                        public void resolve(Map<String, ReportElement> names) {
                            DataSource ds = (DataSource) names.get(super.getReference());
                            if (ds != null) {
                                ((InternalDataSourceMapping) getReferringElement()).setSourceObject(ds);
                            }
                        }
                    });
                }
            }
        }

        RomDataSource romTargetDataSource = bean.getTargetObject();
        if (romTargetDataSource != null) {
            // The target takes its name from the ROM data source before linking; setting the
            // object then clears that name again.
            setTarget(romTargetDataSource.getName());
            setTargetObject((DataSource) ReportElementFactory.makeReportElement(romTargetDataSource, beanToElementMap));
        }
        else {
            String visName = getTarget();
            if (Utils.isNotEmpty(visName)) {
                UniquelyNamedElementInterface unique = (UniquelyNamedElementInterface)beanToElementMap.get(visName);
                if (unique != null) {
                    setTargetObject((DataSource)unique);
                }
                else {
                    beanToElementMap.getReferenceResolvers().add(new PostponedNameResolver(this, visName) {
                        @Override
                        public void resolve(Map<String, ReportElement> names) {
                            DataSource ds = (DataSource) names.get(super.getReference());
                            if (ds != null) {
                                ((InternalDataSourceMapping) getReferringElement()).setTargetObject(ds);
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
        // Name comparison only; the given name must not be null.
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
        // Compares with the effective name, so both name and object references match. Purpose codes 310
        // for source and 311 for target must agree with those in collectReferences, which lets a
        // caller redirect source and target separately.
        if (fromElement instanceof DataSource && ((DataSource) fromElement).getName().equals(getSource()) && ReferenceByName.isMatchingPurpose(purpose, AbstractReference.ROLE_SOURCE_DATA)) {
            setSourceObject((DataSource) toElement);
        }
        if (fromElement instanceof DataSource && ((DataSource) fromElement).getName().equals(getTarget()) && ReferenceByName.isMatchingPurpose(purpose, AbstractReference.ROLE_TARGET_DATA)) {
            setTargetObject((DataSource) toElement);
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
            // Only object references are collected; the purpose code tells source (310) from
            // target (311).
            collected.add(new ReferenceByName(this, getSourceObject(), getSource(), AbstractReference.ROLE_SOURCE_DATA));
        }
        if (getTargetObject() != null) {
            collected.add(new ReferenceByName(this, getTargetObject(), getTarget(), AbstractReference.ROLE_TARGET_DATA));
        }
    }
}
