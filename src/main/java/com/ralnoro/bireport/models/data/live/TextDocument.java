/*
 * A report element with no fields of its own: each conversion and copy method defers to the
 * ReportElement base and differs only in the concrete type it creates. makeRomBean returns the
 * bean already in the dictionary under this element's key, or creates a RomTextDocument and fills
 * it with the base fields. loadFromRomBean reads those base fields back and returns this element.
 * deepElementCopy builds an empty TextDocument and lets the base fillDeepCopy copy into it.
 */
package com.ralnoro.bireport.models.data.live;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.ReportElementInterface;
import com.ralnoro.bireport.models.names.BeanElementDictionary;
import com.ralnoro.bireport.models.names.ReportElementDictionary;
import com.ralnoro.bireport.models.rom.data.live.RomTextDocument;
import com.ralnoro.bireport.models.rom.iface.RomReportElementInterface;
import com.ralnoro.bireport.models.util.DeepCopyArtifacts;
import com.ralnoro.bireport.models.util.ReportDeepCopyException;

public class TextDocument extends ReportElement {

    /* (non-Javadoc)
     * @see com.ralnoro.bireport.models.ReportElement#makeRomBean(com.ralnoro.bireport.models.names.BeanElementDictionary)
     */
    @Override
    public RomReportElementInterface makeRomBean(BeanElementDictionary dictionary) {
        // A bean already made for this key with this dictionary is returned as is, so repeated
        // conversion yields one bean.
        if (dictionary.containsKey(getKey())) {
            return dictionary.get(getKey());
        } else {
            RomTextDocument newTextDocumentBean = new RomTextDocument();
            fillRomBean(newTextDocumentBean, dictionary);
            return newTextDocumentBean;
        }
    }

    /* (non-Javadoc)
     * @see com.ralnoro.bireport.models.ReportElement#fillRomBean(com.ralnoro.bireport.models.rom.iface.RomReportElementInterface, com.ralnoro.bireport.models.names.BeanElementDictionary)
     */
    @Override
    public void fillRomBean(RomReportElementInterface createdBean, BeanElementDictionary dictionary) {
        super.fillRomBean(createdBean, dictionary);
    }

    /* (non-Javadoc)
     * @see com.ralnoro.bireport.models.ReportElement#loadFromRomBean(com.ralnoro.bireport.models.rom.iface.RomReportElementInterface, com.ralnoro.bireport.models.names.ReportElementDictionary)
     */
    @Override
    public ReportElementInterface loadFromRomBean(RomReportElementInterface romBean,
            ReportElementDictionary beanToElementMap) {
        super.loadFromRomBean(romBean, beanToElementMap);
        return this;
    }

    @Override
    public ReportElement deepElementCopy(DeepCopyArtifacts copyArtifacts)
        throws ReportDeepCopyException {
        // The new instance starts empty; everything it gets comes from the base class's
        // fillDeepCopy.
        TextDocument duplicate = new TextDocument();
        return fillDeepCopy(copyArtifacts, duplicate);
    }

    @Override
    public ReportElement fillDeepCopy(DeepCopyArtifacts copyArtifacts,
            ReportElement duplicateElement) throws ReportDeepCopyException {
        TextDocument dup = (TextDocument) super.fillDeepCopy(copyArtifacts, duplicateElement);

        return dup;
    }

}
