/*
 * A column-ranking variant of AbstractMDRankItems that changes only the ROM bean type it produces
 * and the class its deep copy creates, leaving every field to the inherited fill methods.
 */
package com.ralnoro.bireport.models.data.live.definition;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.names.BeanElementDictionary;
import com.ralnoro.bireport.models.rom.data.live.definition.RomColumnRankItems;
import com.ralnoro.bireport.models.rom.iface.RomReportElementInterface;
import com.ralnoro.bireport.models.util.DeepCopyArtifacts;
import com.ralnoro.bireport.models.util.ReportDeepCopyException;

/**
 * Contains items used to rank columns.
 */
public class ColumnRankItems extends AbstractMDRankItems {

    @Override
    public RomReportElementInterface makeRomBean(BeanElementDictionary dictionary) {
        // Always builds a fresh bean, with no dictionary lookup, and fills it through the
        // inherited fillRomBean.
        RomColumnRankItems bean = new RomColumnRankItems();
        super.fillRomBean(bean, dictionary);
        return bean;
    }
    
    @Override
    public ReportElement deepElementCopy(DeepCopyArtifacts copyArtifacts) throws ReportDeepCopyException {
        ColumnRankItems dup = new ColumnRankItems();
        // The inherited fill works on dup in place, so its return value is not needed.
        super.fillDeepCopy(copyArtifacts, dup);
        return dup;
    }
}
