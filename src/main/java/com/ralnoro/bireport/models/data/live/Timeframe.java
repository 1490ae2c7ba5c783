package com.ralnoro.bireport.models.data.live;

import com.ralnoro.bireport.models.InternallyReferringInterface;
import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.ReportElementFactory;
import com.ralnoro.bireport.models.ReportElementInterface;
import com.ralnoro.bireport.models.Utils;
import com.ralnoro.bireport.models.VisualElement;
import com.ralnoro.bireport.models.names.BeanElementDictionary;
import com.ralnoro.bireport.models.names.LabeledElementInterface;
import com.ralnoro.bireport.models.names.NamedElementInterface;
import com.ralnoro.bireport.models.names.PostponedNameResolver;
import com.ralnoro.bireport.models.names.ReferenceByName;
import com.ralnoro.bireport.models.names.ReportElementDictionary;
import com.ralnoro.bireport.models.names.UniquelyNamedElementInterface;
import com.ralnoro.bireport.models.rom.data.live.RomDataItem;
import com.ralnoro.bireport.models.rom.data.live.RomTimeframe;
import com.ralnoro.bireport.models.rom.iface.RomReportElementInterface;
import com.ralnoro.bireport.models.util.DeepCopyArtifacts;
import com.ralnoro.bireport.models.util.ReportDeepCopyException;
import com.ralnoro.bireport.models.util.ReportElementVisitorInterface;
import com.ralnoro.bireport.models.util.ReportStructure;

import java.util.List;
import java.util.Map;

/**
 * An element defining a timeframe used to filter data as it relates to
 * and with reference to a TemporalDataItem.
 */
public class Timeframe extends ReportElement implements UniquelyNamedElementInterface, InternallyReferringInterface, LabeledElementInterface {

    private String name = null;
    private String temporalDataItem = null;
    private DataItem temporalDataItemObject = null;
    private String label = null;

    public Timeframe() {}
    
    public Timeframe(final String name, final String dataItem) {
        this.setName(name);
        this.setTemporalDataItem(dataItem);
    }
    
    public Timeframe(final String name, final String dataItem, final String label) {
        this.setName(name);
        this.setTemporalDataItem(dataItem);
        this.setLabel(label);
    }

    /**
     * An optional name that facilitates referencing this element from
     * another element in the same report specification.
     * 
     */
    @Override
    public String getName() {
        return name;
    }

    /**
     * An optional name that facilitates referencing this element from
     * another element in the same report specification.
     * 
     */
    @Override
    public void setName(String value) {
        this.name = value;
    }

    /**
     * A required TemporalDataItem to which to apply this filter.
     * 
     */
    public String getTemporalDataItem() {
        // The resolved object wins over the stored name, so a rename of the resolved data item
        // shows up here without touching this element.
        if (this.temporalDataItemObject != null) {
            return this.temporalDataItemObject.getName();
        } else {
            return this.temporalDataItem;
        }
    }

    /**
     * A required TemporalDataItem to which to apply this filter.
     *
     * A non-empty name that differs from the current one clears the
     * resolved data item reference.
     * 
     */
    public void setTemporalDataItem(final String value) {
        // Only a non-empty name that differs from the effective one drops the resolved object;
        // null, an empty string or the same name keep it, while the raw field is still overwritten
        // below.
        if (Utils.isNotEmpty(value)
            && !value.equals(this.getTemporalDataItem())) {
            this.temporalDataItemObject = null;
        }
        this.temporalDataItem = value;
    }
    
    /**
     * A required TemporalDataItem to which to apply this filter that has
     * been resolved in case it was parsed or deep copied from a REPORT element,
     * or <code>null</code> if not resolved.
     * 
     * @see {@link Timeframe#setTemporalDataItemObject(DataItem)}
     */
    public DataItem getTemporalDataItemObject() {
        return this.getReferenceObject();
    }
    
    /**
     * Set the resolved reference to the internal temporal data item.
     * 
     * @see {@link Timeframe#getTemporalDataItemObject()}
     */
    public void setTemporalDataItemObject(final DataItem temporalDataItemObject) {
        this.setReferenceObject(temporalDataItemObject);
    }

    /**
     * Internal use only method.
     * 
     * @deprecated
     * @use {@link Timeframe#getTemporalDataItemObject()}
     */
    @Deprecated
    public DataItem getReferenceObject() {
        return this.temporalDataItemObject;
    }

    /**
     * Internal use only method.
     * 
     * @deprecated
     * @use {@link Timeframe#setTemporalDataItemObject(DataItem)}
     */
    @Deprecated
    public void setReferenceObject(final DataItem referenceObject) {
        // Passing null only clears the object and leaves the stored name as it was, so the getter
        // falls back to that name.
        this.temporalDataItemObject = referenceObject;
        if (this.temporalDataItemObject != null) {
            // Because the object replaces the attribute, make sure they don't conflict.
            this.temporalDataItem = null;
        }
    }
    
    /**
     * A label to display for the filter.
     * 
     */
    public String getLabel() {
        return this.label;
    }

    /**
     * A label to display for the filter.
     * 
     */
    public void setLabel(final String value) {
        this.label = value;
    }

    @Override
    public String getLabelAttribute() {
        return this.label;
    }

    @Override
    public void setLabelAttribute(String label) {
        this.label = label;        
    }

    @Override
    public ReportElementVisitorInterface.Continuation welcome(final ReportElementVisitorInterface visitor) {
        // Any continuation other than next from the base visit is passed back unchanged; there are
        // no children to visit.
        final ReportElementVisitorInterface.Continuation c = super.welcome(visitor);
        if (c != ReportElementVisitorInterface.Continuation.next) {
            return c;
        }

        // This element has no child elements.
        
        return ReportElementVisitorInterface.Continuation.next;
    }
    
    @Override
    public boolean hasReferenceTo(final NamedElementInterface element) {
        return hasReferenceTo(element.getName());
    }

    @Override
    public boolean hasReferenceTo(final String elementName) {
        // Compares against the effective temporal data item name; a null argument throws.
        return elementName.equals(this.getTemporalDataItem());
    }
    
    @Override
    public void changeReferences(final ReportElement fromElement, final ReportElement toElement, final int purpose) {
        // A DataItem whose name equals the temporal data item name is swapped in, but only for purpose
        // 10, the same purpose recorded in collectReferences.
        if ((fromElement instanceof DataItem)
            && ((DataItem)fromElement).getName().equals(this.getTemporalDataItem()) 
            && ReferenceByName.isMatchingPurpose(purpose, 10)) {
            this.setReferenceObject((DataItem)toElement);
        }
    }
    
    @Override
    public void collectReferences(final List<ReferenceByName> collected) {
        // Once an object is resolved the name field is null, so only an unresolved name-based
        // reference is reported.
        if (this.temporalDataItem != null) {
            collected.add(
                new ReferenceByName(this, this.getReferenceObject(), this.temporalDataItem, 10));
        }
    }

    
    /**
     * Create a deep copy of this object and all contained objects.
     * 
     * @return deep copy of this object.
     */
    @Override
    public ReportElement deepElementCopy(final DeepCopyArtifacts copyArtifacts) throws ReportDeepCopyException {
        // Copying goes through fillDeepCopy so subclasses can reuse the field copying with their
        // own duplicate instance.
        final Timeframe duplicate = new Timeframe();
        return fillDeepCopy(copyArtifacts, duplicate);
    }

    /**
     * Looks up by the effective temporal data item name within the report this element belongs to.
     */
    private VisualElement getVisualElement() {
        return ReportStructure.findVisualElement(this.getTemporalDataItem(), this.getSASReport());
    }

    @Override
    public ReportElement fillDeepCopy(DeepCopyArtifacts copyArtifacts, final ReportElement duplicateElement) throws ReportDeepCopyException {
        final Timeframe duplicate = (Timeframe)super.fillDeepCopy(copyArtifacts, duplicateElement);
        {            
            duplicate.setName(this.name);
            // The raw field is copied; when an object is resolved it is null here, and
            // setReferenceObject below supplies the reference instead.
            duplicate.setTemporalDataItem(this.temporalDataItem);
            duplicate.setLabel(this.label);
            if (this.temporalDataItemObject != null) {
                duplicate.setReferenceObject((DataItem)this.temporalDataItemObject.deepCopy(copyArtifacts));
            } else {
                // With no resolved object, the report structure is searched by the effective name;
                // no match leaves the copy holding the name only.
                final VisualElement v = this.getVisualElement();
                if (v != null) {
                    duplicate.setReferenceObject((DataItem)v.deepCopy(copyArtifacts));
                }
            }
        }
        return duplicate;
    }

    @Override
    public RomReportElementInterface makeRomBean(BeanElementDictionary dictionary) {
        // An element already converted is returned from the dictionary, so shared elements map to
        // a single bean.
        if (dictionary.containsKey(getKey())) {
            return dictionary.get(getKey());
        }
        RomTimeframe bean = new RomTimeframe();
        fillRomBean(bean, dictionary);
        return bean;
    }

    @Override
    public void fillRomBean(RomReportElementInterface createdBean, BeanElementDictionary dictionary) {
        super.fillRomBean(createdBean, dictionary);
        RomTimeframe bean = (RomTimeframe)createdBean;

        bean.setName(this.name);
        // The effective name is written, so a resolved object's current name reaches the bean even
        // though the field is null.
        bean.setTemporalDataItem(this.getTemporalDataItem());
        bean.setLabel(this.label);

        if (this.temporalDataItemObject != null) {
            bean.setRomDataItem((RomDataItem)this.temporalDataItemObject.makeRomBean(dictionary));
        } else {
            VisualElement v = getVisualElement();
            if (v != null) {
                bean.setRomDataItem((RomDataItem)v.makeRomBean(dictionary));
            }
        }
    }

    @Override
    public ReportElementInterface loadFromRomBean(RomReportElementInterface romBean, ReportElementDictionary beanToElementMap) {
        super.loadFromRomBean(romBean, beanToElementMap);
        RomTimeframe bean = (RomTimeframe)romBean;
        
        setName(bean.getName());
        setTemporalDataItem(bean.getTemporalDataItem());
        setLabel(bean.getLabel());

        RomDataItem romDataItem = bean.getRomDataItem();
        if (romDataItem != null) {
            // An embedded data item overrides the plain attribute; its name is set first, then the
            // object, which clears the raw name again.
            setTemporalDataItem(romDataItem.getName());
            setReferenceObject((DataItem)ReportElementFactory.makeReportElement(romDataItem, beanToElementMap));
        } else {
            final String visName = getTemporalDataItem();
            if (Utils.isNotEmpty(visName)) {
                // Looks up elements already loaded; if the target has not been read yet,
                // resolution is deferred until all names are known.
                final UniquelyNamedElementInterface unique = (UniquelyNamedElementInterface) beanToElementMap.get(visName);
                if (unique != null) {
                    setReferenceObject((DataItem)unique);
                } else {
                    beanToElementMap.getReferenceResolvers().add(new PostponedNameResolver(this, visName) {
                        @Override
                        public void resolve(Map<String, ReportElement> names) {
                            // A name that never resolves leaves the timeframe with only its stored
                            // name.
                            DataItem di = (DataItem) names.get(super.getReference());
                            if (di != null) {
                                ((Timeframe)getReferringElement()).setReferenceObject(di);
                            }
                        }
                    });
                }
            }
        }

        return this;
    }

}
