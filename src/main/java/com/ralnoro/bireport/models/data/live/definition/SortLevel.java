/*
 * A sort item that names a level by a unique level name string. That name is the only state added
 * to AbstractSortItem. It travels unchanged into a RomSortLevel bean, back from one, and into deep
 * copies, each time after the base class has handled the inherited fields.
 */
package com.ralnoro.bireport.models.data.live.definition;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.ReportElementInterface;
import com.ralnoro.bireport.models.data.AbstractSortItem;
import com.ralnoro.bireport.models.names.BeanElementDictionary;
import com.ralnoro.bireport.models.names.ReportElementDictionary;
import com.ralnoro.bireport.models.rom.data.live.definition.RomSortLevel;
import com.ralnoro.bireport.models.rom.iface.RomReportElementInterface;
import com.ralnoro.bireport.models.util.DeepCopyArtifacts;
import com.ralnoro.bireport.models.util.ReportDeepCopyException;

public class SortLevel
extends AbstractSortItem {

    /**
     * A plain name only; nothing in this class checks that the named level exists or resolves it
     * to an object.
     */
    private String uniqueLevelName;

    public RomReportElementInterface makeRomBean(BeanElementDictionary dictionary) {
        // A bean already built for this key is reused, so a sort level met twice converts to one
        // bean.
        if (dictionary.containsKey(getKey())) {
            return dictionary.get(getKey());
        }

        RomSortLevel newSortItemBean = new RomSortLevel();
        fillRomBean(newSortItemBean, dictionary);
        return newSortItemBean;
    }

    public void fillRomBean(RomReportElementInterface createdBean, BeanElementDictionary dictionary) {
        super.fillRomBean(createdBean, dictionary);

        RomSortLevel bean = (RomSortLevel) createdBean;

        bean.setUniqueLevelName( this.getUniqueLevelName() );


    }

    public ReportElementInterface loadFromRomBean(
            RomReportElementInterface romBean, ReportElementDictionary beanToElementMap) {
        // Base fields load first; the name is then taken from the bean even when null, overwriting
        // any name already set.
        super.loadFromRomBean(romBean, beanToElementMap);

        RomSortLevel bean = (RomSortLevel) romBean;

        this.setUniqueLevelName( bean.getUniqueLevelName() );

        return this;
    }

    @Override
    public ReportElement deepElementCopy(DeepCopyArtifacts copyArtifacts) throws ReportDeepCopyException {
        SortLevel duplicate = new SortLevel();
        return fillDeepCopy(copyArtifacts, duplicate);
    }

    @Override
    public ReportElement fillDeepCopy(DeepCopyArtifacts copyArtifacts, ReportElement duplicateElement) throws ReportDeepCopyException {
        // The base class fills inherited state and returns the duplicate, cast back to SortLevel,
        // before the name is copied.
        SortLevel duplicate = (SortLevel)super.fillDeepCopy( copyArtifacts, duplicateElement );

        duplicate.setUniqueLevelName( this.getUniqueLevelName() );

        return duplicate;
    }

    public String getUniqueLevelName() {
        return this.uniqueLevelName;
    }

    /**
     * No check or normalising is done, so null and empty names are stored as given.
     */
    public void setUniqueLevelName(String reference) {
        this.uniqueLevelName = reference;
    }

}
