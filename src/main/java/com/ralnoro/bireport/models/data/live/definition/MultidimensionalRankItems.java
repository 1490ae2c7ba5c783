/*
 * A rank items element whose ROM and copy handling come from AbstractMDRankItems; this class
 * supplies only the concrete RomMultidimensionalRankItems bean and the concrete duplicate type.
 */
package com.ralnoro.bireport.models.data.live.definition;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.names.BeanElementDictionary;
import com.ralnoro.bireport.models.rom.data.live.definition.RomMultidimensionalRankItems;
import com.ralnoro.bireport.models.rom.iface.RomReportElementInterface;
import com.ralnoro.bireport.models.util.DeepCopyArtifacts;
import com.ralnoro.bireport.models.util.ReportDeepCopyException;

public class MultidimensionalRankItems extends AbstractMDRankItems {
    /* (non-Javadoc)
     * @see com.ralnoro.bireport.models.ReportElement#makeRomBean()
     */
    @Override
    public RomReportElementInterface makeRomBean(BeanElementDictionary dictionary) {
	// Always builds a new bean and fills it through the superclass's fillRomBean, with no
	// dictionary lookup first.
	RomMultidimensionalRankItems bean = new RomMultidimensionalRankItems();
        super.fillRomBean(bean, dictionary);
        return bean;
    }
    /**
     * @see CorePseudoReportElement#deepElementCopy(DeepCopyArtifacts)
     */
    @Override
    public ReportElement deepElementCopy(DeepCopyArtifacts copyArtifacts) throws ReportDeepCopyException{
	MultidimensionalRankItems dup = new MultidimensionalRankItems();
	// The duplicate is filled in place and then returned; the value returned by fillDeepCopy is
	// not used.
	super.fillDeepCopy(copyArtifacts,dup);
	return dup;
    }
}
