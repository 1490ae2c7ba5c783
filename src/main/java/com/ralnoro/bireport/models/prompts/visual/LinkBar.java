/*
 * Represents a link-bar prompt visual entry that carries one validated orientation string in
 * addition to the inherited ReportElement state. The orientation is written into a RomLinkBar by
 * fillRomBean, read back by loadFromRomBean and copied by fillDeepCopy, and every call goes
 * through setOrientation, which accepts null or a tag known to Orientation.
 */
package com.ralnoro.bireport.models.prompts.visual;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.ReportElementInterface;
import com.ralnoro.bireport.models.names.BeanElementDictionary;
import com.ralnoro.bireport.models.names.ReportElementDictionary;
import com.ralnoro.bireport.models.rom.iface.RomReportElementInterface;
import com.ralnoro.bireport.models.rom.prompts.visual.RomLinkBar;
import com.ralnoro.bireport.models.util.DeepCopyArtifacts;
import com.ralnoro.bireport.models.util.ReportDeepCopyException;

public class LinkBar extends ReportElement implements PromptVisualEntryInterface {
    /**
     * Null or a tag accepted by Orientation.lookup; setOrientation never stores any other value.
     */
    private String orientation;

    @Override
    public RomReportElementInterface makeRomBean(BeanElementDictionary dictionary) {
        // Returns the bean already made for this key, so one LinkBar maps to one RomLinkBar during
        // a conversion.
        if (dictionary.containsKey(getKey())) {
            return dictionary.get(getKey());
        }
        RomLinkBar newLinkBarBean = new RomLinkBar();
        fillRomBean(newLinkBarBean, dictionary);
        return newLinkBarBean;
    }

    @Override
    public void fillRomBean(RomReportElementInterface createdBean, BeanElementDictionary dictionary) {
        super.fillRomBean(createdBean, dictionary);
        RomLinkBar bean = (RomLinkBar) createdBean;
        // Runs after the base fill, on a bean that makeRomBean created as a RomLinkBar, so the
        // cast holds on that path.
        bean.setOrientation(getOrientation());
    }

    @Override
    public ReportElementInterface loadFromRomBean(
                                                  RomReportElementInterface romBean,
                                                  ReportElementDictionary beanToElementMap) {
        super.loadFromRomBean(romBean, beanToElementMap);
        RomLinkBar bean = (RomLinkBar) romBean;
        // A value in the bean that Orientation does not recognise is reported through the strict
        // setter and is not stored on the element.
        setOrientation(bean.getOrientation());
        return this;
    }

    @Override
    public ReportElement deepElementCopy(DeepCopyArtifacts copyArtifacts) throws ReportDeepCopyException {
        LinkBar duplicate = new LinkBar();
        return fillDeepCopy(copyArtifacts, duplicate);
    }

    @Override
    public ReportElement fillDeepCopy(
                                      DeepCopyArtifacts copyArtifacts,
                                      ReportElement duplicateElement) throws ReportDeepCopyException {
        LinkBar duplicate = (LinkBar) super.fillDeepCopy(copyArtifacts, duplicateElement);
        // The orientation was validated when it was stored here, so copying it cannot be rejected.
        duplicate.setOrientation(getOrientation());
        return duplicate;
    }

    public String getOrientation() {
        return orientation;
    }

    public void setOrientation(String orientation) {
        // Delegates with lenient false, the strict default used by the loader and the deep copy.
        setOrientation(orientation, false);
    }

    public void setOrientation(String orientation, boolean lenient) {
        // Null skips the check and clears the value. An unknown tag is passed, with the allowed
        // tags from Orientation.list(), to reportInvalidArgument, which receives the lenient flag,
        // and the old orientation is kept.
        if (null != orientation && Orientation.lookup(orientation) == null) {
            reportInvalidArgument("bireport.models.prompts.visual.linkbar.orientation.fmt",
                    orientation, Orientation.list(), lenient);
        } else {
            this.orientation = orientation;
        }
    }

}
