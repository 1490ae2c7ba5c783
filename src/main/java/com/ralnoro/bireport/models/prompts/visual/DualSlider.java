/*
 * Represents a dual-slider prompt visual entry whose only own state is an orientation string,
 * checked against Orientation each time it is set. The orientation follows the element along every
 * path: fillRomBean writes it into a RomDualSlider after the inherited properties, loadFromRomBean
 * reads it back through the strict setter, and fillDeepCopy copies it onto the duplicate.
 */
package com.ralnoro.bireport.models.prompts.visual;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.ReportElementInterface;
import com.ralnoro.bireport.models.names.BeanElementDictionary;
import com.ralnoro.bireport.models.names.ReportElementDictionary;
import com.ralnoro.bireport.models.rom.iface.RomReportElementInterface;
import com.ralnoro.bireport.models.rom.prompts.visual.RomDualSlider;
import com.ralnoro.bireport.models.util.DeepCopyArtifacts;
import com.ralnoro.bireport.models.util.ReportDeepCopyException;

public class DualSlider extends ReportElement implements PromptVisualEntryInterface {
    /**
     * Holds either null or a tag that Orientation.lookup recognises; a rejected value is never
     * stored here.
     */
    private String orientation;

    @Override
    public RomReportElementInterface makeRomBean(BeanElementDictionary dictionary) {
        // A bean already built for this key is returned without being filled again, so its
        // orientation is not rewritten.
        if (dictionary.containsKey(getKey())) {
            return dictionary.get(getKey());
        }
        RomDualSlider newDualSliderBean = new RomDualSlider();
        fillRomBean(newDualSliderBean, dictionary);
        return newDualSliderBean;
    }

    @Override
    public void fillRomBean(RomReportElementInterface createdBean, BeanElementDictionary dictionary) {
        super.fillRomBean(createdBean, dictionary);
        RomDualSlider bean = (RomDualSlider) createdBean;
        // The base properties are written first; the orientation is then set on the cast bean,
        // which makeRomBean always creates as a RomDualSlider.
        bean.setOrientation(getOrientation());
    }

    @Override
    public ReportElementInterface loadFromRomBean(
                                                  RomReportElementInterface romBean,
                                                  ReportElementDictionary beanToElementMap) {
        super.loadFromRomBean(romBean, beanToElementMap);
        RomDualSlider bean = (RomDualSlider) romBean;
        // Uses the strict setter, so an orientation in the bean that Orientation does not know is
        // reported with lenient false and the field keeps its previous value.
        setOrientation(bean.getOrientation());
        return this;
    }

    @Override
    public ReportElement deepElementCopy(DeepCopyArtifacts copyArtifacts) throws ReportDeepCopyException {
        DualSlider duplicate = new DualSlider();
        return fillDeepCopy(copyArtifacts, duplicate);
    }

    @Override
    public ReportElement fillDeepCopy(
                                      DeepCopyArtifacts copyArtifacts,
                                      ReportElement duplicateElement) throws ReportDeepCopyException {
        DualSlider duplicate = (DualSlider) super.fillDeepCopy(copyArtifacts, duplicateElement);
        // The value comes from this element's validated field, so the duplicate's setter accepts
        // it.
        duplicate.setOrientation(getOrientation());
        return duplicate;
    }

    public String getOrientation() {
        return orientation;
    }

    public void setOrientation(String orientation) {
        // Strict form: an invalid value is reported with lenient set to false.
        setOrientation(orientation, false);
    }

    public void setOrientation(String orientation, boolean lenient) {
        // Null passes the check and clears the field. A non-null value that lookup rejects goes to
        // reportInvalidArgument with the message key, the value, the allowed list and the lenient
        // flag, and the stored orientation stays as it was.
        if (null != orientation && Orientation.lookup(orientation) == null) {
            reportInvalidArgument("bireport.models.prompts.visual.dualslider.bad.orientation.fmt",
                    orientation, Orientation.list(), lenient);
        } else {
            this.orientation = orientation;
        }
    }

}
