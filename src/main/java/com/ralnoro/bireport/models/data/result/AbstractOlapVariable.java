/*
 * Moves the label, reference name, resolved business item and variable name of an OLAP variable
 * between the element, its ROM bean and a deep copy. Loading a bean resolves the business item in
 * one of three ways: from the item embedded in the bean, from an element already registered under
 * the reference name, or through a postponed resolver that runs once more names are known. Each
 * transfer begins with the superclass step.
 */
package com.ralnoro.bireport.models.data.result;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.ReportElementFactory;
import com.ralnoro.bireport.models.ReportElementInterface;
import com.ralnoro.bireport.models.Utils;
import com.ralnoro.bireport.models.data.live.BusinessItem;
import com.ralnoro.bireport.models.names.BeanElementDictionary;
import com.ralnoro.bireport.models.names.LabeledElementInterface;
import com.ralnoro.bireport.models.names.PostponedNameResolver;
import com.ralnoro.bireport.models.names.ReportElementDictionary;
import com.ralnoro.bireport.models.names.UniquelyNamedElementInterface;
import com.ralnoro.bireport.models.rom.data.live.RomBusinessItem;
import com.ralnoro.bireport.models.rom.data.result.RomOlapVariable;
import com.ralnoro.bireport.models.rom.iface.RomReportElementInterface;
import com.ralnoro.bireport.models.util.DeepCopyArtifacts;
import com.ralnoro.bireport.models.util.ReportDeepCopyException;

import java.util.Map;

/** Livereport object abstract-class which corresponds to both variable and olapVariable
 *  classes from schema result, used only for simplifying and reuse.
 */
public abstract class AbstractOlapVariable extends AbstractVariable
		implements OlapVariableInterface, LabeledElementInterface {

    /* ROM Support */

    @Override
    public void fillRomBean(RomReportElementInterface createdBean, BeanElementDictionary dictionary) {
        super.fillRomBean(createdBean, dictionary);
        RomOlapVariable bean = (RomOlapVariable) createdBean;

        // label
        bean.setLabel(getLabel());
        // reference + referenceObject
        bean.setReference(getReference());
        // Only a resolved item is converted, and the conversion receives the same dictionary as
        // this bean, so the whole model shares one bean mapping.
        if (referenceObject != null)
            bean.setReferenceObject(
                    (RomBusinessItem) referenceObject.makeRomBean(dictionary)
            );
        // varname
        bean.setVarname(getVarname());
    }

    @Override
    public ReportElementInterface loadFromRomBean(RomReportElementInterface romBean, ReportElementDictionary beanToElementMap) {
        super.loadFromRomBean(romBean, beanToElementMap);
        RomOlapVariable bean = (RomOlapVariable) romBean;

        // move values to this element
        setLabel(bean.getLabel());
        // The name must be set here because the fallback branch below reads it back through
        // getReference().
        setReference(bean.getReference());
        // varname
        setVarname(bean.getVarname());
        // now it is needed to load the referenced object too ...
        RomBusinessItem romBusItem = bean.getReferenceObject();
        if (romBusItem != null) {
            // An embedded item is turned into its element by the factory with the same map, and no
            // name lookup happens in that case.
            setReferenceObject(
                    (BusinessItem) ReportElementFactory.makeReportElement(romBusItem, beanToElementMap)
            );
        }
        else {
            // no referenced object, lets check & register name resolver
            String ref = getReference();
            // A null or empty reference leaves the referenced object unset and registers nothing.
            if (Utils.isNotEmpty(ref)) {
                // try to locate a named object ..
                UniquelyNamedElementInterface unique = (UniquelyNamedElementInterface) beanToElementMap.get(ref);
                // Example: a reference "Revenue" already present in the map is linked at once; if
                // it is absent, a resolver holding "Revenue" is queued and the link is made when
                // that resolver runs.
                if (unique != null)
                    setReferenceObject((BusinessItem) unique);
                else
                    beanToElementMap.getReferenceResolvers().add(
                            new PostponedNameResolver(this, ref) {
                                @Override
                                public void resolve(Map<String, ReportElement> names) {
                                    // super.getReference() reads the name stored in the resolver,
                                    // not the variable's own reference; if the name is still
                                    // unknown then, the variable keeps no referenced object.
                                    BusinessItem item = (BusinessItem) names.get(super.getReference());
                                    if (item != null)
                                        ((AbstractOlapVariable) getReferringElement()).setReferenceObject(item);
                                }
                            }
                    );
            }
        }
        // return the element
        return this;
    }

    @Override
    public ReportElement fillDeepCopy(DeepCopyArtifacts copyArtifacts, ReportElement duplicateElement) throws ReportDeepCopyException {
        AbstractOlapVariable duplicate = (AbstractOlapVariable) super.fillDeepCopy(copyArtifacts, duplicateElement);

        // label
        duplicate.setLabel(getLabel());
        // reference + referenceObject
        duplicate.setReference(getReference());
        // The referenced item is deep-copied with the same artifacts, so its copy belongs to the
        // same model copy as this variable.
        if (referenceObject != null)
            duplicate.setReferenceObject(((BusinessItem) referenceObject.deepCopy(copyArtifacts)));
        // varname
        duplicate.setVarname(getVarname());

        return duplicate;
    }

    /* Interface LabeledElementInterface with label given through attribute */

    /** {@inheritDoc} */
    @Override
    public String getLabelAttribute() {
        // Returns the label field itself, which is what the label attribute stores.
        return label;
    }

    /** {@inheritDoc} */
    @Override
    public void setLabelAttribute(String label) {
        this.label = label;
    }
}
