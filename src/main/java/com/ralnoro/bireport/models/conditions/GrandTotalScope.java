package com.ralnoro.bireport.models.conditions;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.ReportElementInterface;
import com.ralnoro.bireport.models.names.BeanElementDictionary;
import com.ralnoro.bireport.models.names.ReportElementDictionary;
import com.ralnoro.bireport.models.rom.conditions.RomGrandTotalScope;
import com.ralnoro.bireport.models.rom.iface.RomReportElementInterface;
import com.ralnoro.bireport.models.util.DeepCopyArtifacts;
import com.ralnoro.bireport.models.util.ReportDeepCopyException;

/**
 *
 * OXM model for Report Model Schema type grandTotalScope.
 *
 */
public class GrandTotalScope extends ReportElement implements ConditionScopesElementInterface {

    /**
     * Factory method that creates the Rom backing bean for this OM bean, and fills it in. It attempts to find an already created Rom backing bean first, to avoid duplicating
     * them.
     *
     * @param dictionary
     *            As the model and backing bean are walked, this holds the mapping of backing beans to OM beans.
     *
     * @return A RomGrandTotalScope.
     */
    @Override
    public RomReportElementInterface makeRomBean(BeanElementDictionary dictionary) {
        // This scope has no fields of its own; checking the dictionary first still keeps one bean
        // per key.
        if (dictionary.containsKey(this.getKey())) {
            return dictionary.get(this.getKey());
        }
        RomGrandTotalScope newGrandTotalScopeBean = new RomGrandTotalScope();
        fillRomBean(newGrandTotalScopeBean, dictionary);
        return newGrandTotalScopeBean;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ralnoro.bireport.models.ReportElement#fillRomBean(com.ralnoro.bireport.models.rom.iface.RomReportElementInterface, com.ralnoro.bireport.models.names.BeanElementDictionary)
     */
    @Override
    public void fillRomBean(RomReportElementInterface createdBean, BeanElementDictionary dictionary) {
        // Only the base fields are copied; this type has no data of its own.
        super.fillRomBean(createdBean, dictionary);
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ralnoro.bireport.models.ReportElement#loadFromRomBean(com.ralnoro.bireport.models.rom.iface.RomReportElementInterface, com.ralnoro.bireport.models.names.ReportElementDictionary)
     */
    @Override
    public ReportElementInterface loadFromRomBean(RomReportElementInterface romBean, ReportElementDictionary beanToElementMap) {
        // Loading reads only the base fields and returns this element for chaining.
        super.loadFromRomBean(romBean, beanToElementMap);
        return this;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ralnoro.bireport.models.ReportElement#deepElementCopy(com.ralnoro.bireport.models.util.DeepCopyArtifacts)
     */
    @Override
    public ReportElement deepElementCopy(DeepCopyArtifacts copyArtifacts) throws ReportDeepCopyException {
        // A new instance is made here so fillDeepCopy can fill it with the base fields.
        GrandTotalScope duplicate = new GrandTotalScope();
        return this.fillDeepCopy(copyArtifacts, duplicate);
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ralnoro.bireport.models.ReportElement#fillDeepCopy(com.ralnoro.bireport.models.util.DeepCopyArtifacts, com.ralnoro.bireport.models.ReportElement)
     */
    @Override
    public ReportElement fillDeepCopy(DeepCopyArtifacts copyArtifacts, ReportElement duplicateElement) throws ReportDeepCopyException {
        // Only the base fields are copied, since there is nothing else to copy.
        GrandTotalScope dup = (GrandTotalScope) super.fillDeepCopy(copyArtifacts, duplicateElement);
        return dup;
    }
}
// End class GrandTotalScope
