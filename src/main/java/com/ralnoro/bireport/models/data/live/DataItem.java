/*
 * Adds the ROM form and copy type to the data item behaviour inherited from BasicDataItem.
 * makeRomBean returns the bean already in the dictionary under getKey(), or fills a new
 * RomDataItem through the inherited fillRomBean. deepElementCopy passes a new DataItem to the
 * inherited fillDeepCopy, which copies the fields.
 */
package com.ralnoro.bireport.models.data.live;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.names.BeanElementDictionary;
import com.ralnoro.bireport.models.rom.data.live.RomDataItem;
import com.ralnoro.bireport.models.rom.iface.RomReportElementInterface;
import com.ralnoro.bireport.models.util.DeepCopyArtifacts;
import com.ralnoro.bireport.models.util.ReportDeepCopyException;

public  class DataItem extends BasicDataItem
       implements  BusinessItemFolderContentInterface {	
	
    @Override
    public RomReportElementInterface makeRomBean(BeanElementDictionary dictionary) {
        if (dictionary.containsKey(getKey()))
            return dictionary.get(getKey());
        else {
            RomDataItem newDataItemBean = new RomDataItem();
            fillRomBean(newDataItemBean, dictionary);
            return newDataItemBean;           
        }
    }

    
    @Override
    public ReportElement deepElementCopy(DeepCopyArtifacts copyArtifacts) throws ReportDeepCopyException {
        // Creating a DataItem here makes the copy this exact type, while its state is filled in by
        // the inherited fillDeepCopy.
        DataItem duplicate = new DataItem();
        return fillDeepCopy(copyArtifacts, duplicate);    
    }
    
}
