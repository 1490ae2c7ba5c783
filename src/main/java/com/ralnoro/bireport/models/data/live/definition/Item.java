package com.ralnoro.bireport.models.data.live.definition;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.ReportElementInterface;
import com.ralnoro.bireport.models.data.live.query.SyntheticDataItem;
import com.ralnoro.bireport.models.names.BeanElementDictionary;
import com.ralnoro.bireport.models.names.ReportElementDictionary;
import com.ralnoro.bireport.models.rom.data.live.definition.RomItem;
import com.ralnoro.bireport.models.rom.iface.RomReportElementInterface;
import com.ralnoro.bireport.models.util.DeepCopyArtifacts;
import com.ralnoro.bireport.models.util.ReportDeepCopyException;

/**
 * Synthetic data item with a purpose.
*/

public class Item extends SyntheticDataItem {

    private String purpose;

    public String getPurpose() {
        return purpose;
    }

    public void setPurpose(String purpose) {
        this.purpose = purpose;
    }


    // --- ROM Bean I/O --- //

    /**
     * returns the ROM bean corresponding to the ReportElement
     */
    @Override
    public RomReportElementInterface makeRomBean(BeanElementDictionary dictionary) {
        // A bean already built for this key is reused so each element maps to exactly one bean.
        if (dictionary.containsKey(getKey())) {
            return dictionary.get(getKey());
        }
        RomItem newItemBean = new RomItem();
        fillRomBean(newItemBean, dictionary);

        return newItemBean;
    }

    /**
     * Fill the ROM bean from the ReportElement.
     * @param createdBean the ROM bean to be filled in
     * @param dictionary mapping of ReportElements to ROM Beans
     */
    @Override
    public void fillRomBean(RomReportElementInterface createdBean, BeanElementDictionary dictionary) {
        // The base fill handles the inherited data item fields; only purpose is added here.
        super.fillRomBean(createdBean, dictionary);

        RomItem bean = (RomItem)createdBean;
        bean.setPurpose(getPurpose());
    }

    /**
     * Copy information from the ROM bean into the ReportElement.
     * @param romBean ROM bean to copy information from
     * @param beanToElementMap mapping of ROM Beans to ReportElements
     * @return the ReportElement thus built
     * @see ReportElementDictionary for a discussion of deferred elements
     */
    @Override
    public ReportElementInterface loadFromRomBean(RomReportElementInterface romBean, ReportElementDictionary beanToElementMap) {
        // The base load runs first so inherited fields are set before purpose, which is copied as
        // is, even when null.
        super.loadFromRomBean(romBean, beanToElementMap);

        RomItem bean = (RomItem)romBean;
        setPurpose(bean.getPurpose());

        return this;
    }

    /**
     * Create and fill the DeepCopy clone object
     * @param copyArtifacts purely internal fields used for reference bookkeeping.
     * @see com.ralnoro.bireport.models.util.DeepCopyArtifacts DeepCopyArtifacts
     */
    @Override
    public ReportElement deepElementCopy(DeepCopyArtifacts copyArtifacts) throws ReportDeepCopyException {
        Item duplicate = new Item();
        return fillDeepCopy(copyArtifacts, duplicate);
    }

    @Override
    public ReportElement fillDeepCopy(DeepCopyArtifacts copyArtifacts, ReportElement duplicateElement)
            throws ReportDeepCopyException {
        // The base copy is cast back to Item, so duplicateElement must be an Item.
        Item duplicate = (Item) super.fillDeepCopy(copyArtifacts, duplicateElement);
        // Purpose is a string, so sharing the reference in the copy is enough.
        duplicate.setPurpose(this.getPurpose());
        return duplicate;
    }
}
