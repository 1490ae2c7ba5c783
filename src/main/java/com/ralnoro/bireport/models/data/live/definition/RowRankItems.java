/*
 * Converts a row rank item list to a RomRowRankItems bean and deep-copies it, leaving all field
 * handling to AbstractMDRankItems.
 */
package com.ralnoro.bireport.models.data.live.definition;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.names.BeanElementDictionary;
import com.ralnoro.bireport.models.rom.data.live.definition.RomRowRankItems;
import com.ralnoro.bireport.models.rom.iface.RomReportElementInterface;
import com.ralnoro.bireport.models.util.DeepCopyArtifacts;
import com.ralnoro.bireport.models.util.ReportDeepCopyException;

public class RowRankItems
    extends AbstractMDRankItems {


    public RomReportElementInterface makeRomBean( BeanElementDictionary dictionary ){
        // No dictionary lookup is made here, so each call builds a new bean even for an element
        // converted before.
        RomRowRankItems bean = new RomRowRankItems();
        super.fillRomBean(bean, dictionary);
        return bean;
    }

    @Override
    public ReportElement deepElementCopy(DeepCopyArtifacts copyArtifacts) throws ReportDeepCopyException {
        RowRankItems dup = new RowRankItems();
        // The duplicate is filled in place and returned directly, and the value returned by
        // fillDeepCopy is not used.
        super.fillDeepCopy(copyArtifacts, dup);
        return dup;
    }

}
