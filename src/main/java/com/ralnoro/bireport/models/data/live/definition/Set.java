/*
 * A synthetic data item set whose only added state is a purpose string. Purpose is carried into a
 * RomSet bean, read back from one, and put into deep copies, each time after SyntheticDataItemSet
 * has handled the inherited fields. Format and label may not be given a value on this element.
 */
package com.ralnoro.bireport.models.data.live.definition;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.ReportElementInterface;
import com.ralnoro.bireport.models.data.live.query.SyntheticDataItemSet;
import com.ralnoro.bireport.models.names.BeanElementDictionary;
import com.ralnoro.bireport.models.names.ReportElementDictionary;
import com.ralnoro.bireport.models.rom.data.live.definition.RomSet;
import com.ralnoro.bireport.models.rom.iface.RomReportElementInterface;
import com.ralnoro.bireport.models.util.DeepCopyArtifacts;
import com.ralnoro.bireport.models.util.ReportDeepCopyException;

public class Set
    extends SyntheticDataItemSet {

    private String  purpose;

    public String getPurpose() {
        return purpose;
    }

    public void setPurpose(String purpose) {
        this.purpose = purpose;
    }

    public void setFormat(String arg) {
        // Null is accepted and ignored, so clearing is harmless; any non-null value, even an empty
        // string, goes to reportOverrideError and is not stored by this method.
        if (arg != null) {
            reportOverrideError( "Set", "format" );
        }
    }

    public void setLabel(String arg) {
        // Same rule as setFormat: only null passes without a report.
        if (arg != null) {
            reportOverrideError( "Set", "label" );
        }
    }

    public RomReportElementInterface makeRomBean(BeanElementDictionary dictionary) {
        // A bean already built for this key is reused, so an element shared in the model maps to
        // one bean.
        if (dictionary.containsKey(getKey())) {
            return dictionary.get(getKey());
        }

        RomSet newSetBean = new RomSet();
        fillRomBean(newSetBean, dictionary);
        return newSetBean;
    }

    public void fillRomBean(RomReportElementInterface createdBean, BeanElementDictionary dictionary) {
        // Inherited fields are written by the base class before purpose is added.
        super.fillRomBean(createdBean, dictionary);

        RomSet bean = (RomSet) createdBean;

        bean.setPurpose( this.getPurpose() );

   }

    public ReportElementInterface loadFromRomBean(
            RomReportElementInterface romBean, ReportElementDictionary beanToElementMap) {
        super.loadFromRomBean(romBean, beanToElementMap);

        RomSet bean = (RomSet) romBean;

        this.setPurpose( bean.getPurpose() );

        return this;
    }

    @Override
    public ReportElement deepElementCopy(DeepCopyArtifacts copyArtifacts) throws ReportDeepCopyException {
        Set duplicate = new Set();
        return fillDeepCopy(copyArtifacts, duplicate);
    }

    @Override
    public ReportElement fillDeepCopy(DeepCopyArtifacts copyArtifacts, ReportElement duplicateElement) throws ReportDeepCopyException {
        // The base class copies inherited state and returns the duplicate, cast back to Set,
        // before purpose is set on it.
        Set duplicate = (Set)super.fillDeepCopy( copyArtifacts, duplicateElement );

        duplicate.setPurpose( this.getPurpose() );

        return duplicate;
    }
}
