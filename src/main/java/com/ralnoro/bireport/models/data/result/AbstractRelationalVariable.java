/*
 * Carries the label, reference name, resolved business item, variable name, distinct count, column
 * and external reference of a relational variable between the element, its ROM bean and a deep
 * copy. On load the business item is resolved in three steps: the item embedded in the bean, else
 * an element already mapped under the reference name, else a postponed name resolver. Each
 * transfer runs the superclass step before copying these values.
 */
package com.ralnoro.bireport.models.data.result;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.ReportElementFactory;
import com.ralnoro.bireport.models.ReportElementInterface;
import com.ralnoro.bireport.models.Utils;
import com.ralnoro.bireport.models.data.live.BusinessItem;
import com.ralnoro.bireport.models.names.BeanElementDictionary;
import com.ralnoro.bireport.models.names.PostponedNameResolver;
import com.ralnoro.bireport.models.names.ReportElementDictionary;
import com.ralnoro.bireport.models.names.UniquelyNamedElementInterface;
import com.ralnoro.bireport.models.rom.data.live.RomBusinessItem;
import com.ralnoro.bireport.models.rom.data.result.RomAbstractRelationalVariable;
import com.ralnoro.bireport.models.rom.iface.RomReportElementInterface;
import com.ralnoro.bireport.models.util.DeepCopyArtifacts;
import com.ralnoro.bireport.models.util.ReportDeepCopyException;

import java.util.Map;

/** Livereport java object abstract-class which corresponds to abstractVariable class
 *  from schema result, used only for simplifying and reuse.
 */
public abstract class AbstractRelationalVariable extends AbstractVariable {

    // distinctCount - default (not set)
	public long getDistinctCount() { return coerce(distinctCount); }
	/**
	 * Boxed accessor: null means the distinct count was never set, whereas getDistinctCount passes
	 * the field through coerce.
	 */
	public Long getDistinctCountAsLong() { return distinctCount; }
	public void setDistinctCount(long distinctCount) { this.distinctCount = distinctCount; }
	/**
	 * Setting null through this overload marks the count as unset again; the primitive overload
	 * always sets it.
	 */
	public void setDistinctCount(Long distinctCount) { this.distinctCount = distinctCount; }
	private Long distinctCount;

	// column - default (not set)
	public String getColumn() { return column; }
	public void setColumn(String column) { this.column = column; }
	private String column;

	// externalReference - default (not set)
	public String getExternalReference() {
		return externalReference;
	}
    public void setExternalReference(String externalReference) {
		this.externalReference = externalReference;
	}
	private String externalReference;


    /* ROM Support */

    @Override
    public void fillRomBean(RomReportElementInterface createdBean, BeanElementDictionary dictionary) {
        // Superclass state is written first; the cast then throws ClassCastException if the bean
        // is not a relational variable bean.
        super.fillRomBean(createdBean, dictionary);
        RomAbstractRelationalVariable bean = (RomAbstractRelationalVariable) createdBean;

        // label
        bean.setLabel(getLabel());
        // reference + referenceObject
        bean.setReference(getReference());
        // Only a resolved item is converted, using the same dictionary as this bean; the reference
        // name above is written whether or not an item exists.
        if (referenceObject != null)
            bean.setReferenceObject(
                    (RomBusinessItem) referenceObject.makeRomBean(dictionary)
            );
        // varname
        bean.setVarname(getVarname());
        // distinctCount, column, externalReference
        bean.setDistinctCount(getDistinctCountAsLong());
        bean.setColumn(getColumn());
        bean.setExternalReference(getExternalReference());
    }

    @Override
    public ReportElementInterface loadFromRomBean(RomReportElementInterface romBean, ReportElementDictionary beanToElementMap) {
        super.loadFromRomBean(romBean, beanToElementMap);
        RomAbstractRelationalVariable bean = (RomAbstractRelationalVariable) romBean;

        // move values to this element
        setLabel(bean.getLabel());

        // reference + referenceObject
        setReference(bean.getReference());
        // now it is needed to load the referenced object too ...
        RomBusinessItem romBusItem = bean.getReferenceObject();
        // When the bean embeds the item, the factory builds it with the shared map and no name
        // lookup is made.
        if (romBusItem != null) {
            setReferenceObject(
                    (BusinessItem) ReportElementFactory.makeReportElement(romBusItem, beanToElementMap)
            );
        }
        else {
            // no referenced object, lets check & register name resolver
            String ref = getReference();
            // A null or empty name leaves the referenced object unset and queues nothing.
            if (Utils.isNotEmpty(ref)) {
                // try to locate a named object ..
                UniquelyNamedElementInterface unique = (UniquelyNamedElementInterface) beanToElementMap.get(ref);
                // A hit in the map links the item immediately; otherwise a resolver is queued and
                // links it later only if the name then appears in the map it receives.
                if (unique != null)
                    setReferenceObject((BusinessItem) unique);
                else
                    beanToElementMap.getReferenceResolvers().add(
                            new PostponedNameResolver(this, ref) {
                                @Override
                                public void resolve(Map<String, ReportElement> names) {
                                    // super.getReference() is the name held by the resolver;
                                    // getReferringElement() returns this variable, cast back to
                                    // reach setReferenceObject.
                                    BusinessItem item = (BusinessItem) names.get(super.getReference());
                                    if (item != null)
                                        ((AbstractRelationalVariable) getReferringElement()).setReferenceObject(item);
                                }
                            }
                    );
            }
        }

        // varname
        setVarname(bean.getVarname());
        // distinctCount, column, externalReference
        setDistinctCount(bean.getDistinctCountAsLong());
        setColumn(bean.getColumn());
        setExternalReference(bean.getExternalReference());

        // return the element
        return this;
    }

    @Override
    public ReportElement fillDeepCopy(DeepCopyArtifacts copyArtifacts, ReportElement duplicateElement) throws ReportDeepCopyException {
        AbstractRelationalVariable duplicate = (AbstractRelationalVariable) super.fillDeepCopy(copyArtifacts, duplicateElement);

        // label
        duplicate.setLabel(getLabel());
        // reference + referenceObject
        duplicate.setReference(getReference());
        // The referenced item is deep-copied with the same artifacts, so the copy points into the
        // same model copy rather than at the original item.
        if (referenceObject != null)
            duplicate.setReferenceObject(((BusinessItem) referenceObject.deepCopy(copyArtifacts)));
        // varname
        duplicate.setVarname(getVarname());
        // distinctCount, column, externalReference
        duplicate.setDistinctCount(getDistinctCountAsLong());
        duplicate.setColumn(getColumn());
        duplicate.setExternalReference(getExternalReference());

        return duplicate;
    }

    /* Interface LabeledElementInterface with label given through attribute */

    /** {@inheritDoc} */
    @Override
    public String getLabelAttribute() {
        // Returns the label field itself, the value the label attribute stores.
        return label;
    }

    /** {@inheritDoc} */
    @Override
    public void setLabelAttribute(String label) {
        this.label = label;
    }
}
