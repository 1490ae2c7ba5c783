/*
 * Prompt visual element for a radio box list that adds no state beyond ReportElement. makeRomBean
 * turns it into a RomRadioBoxList bean, loadFromRomBean reads such a bean back into this element,
 * and deepElementCopy creates a fresh instance that fillDeepCopy fills with the inherited state.
 */
package com.ralnoro.bireport.models.prompts.visual;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.ReportElementInterface;
import com.ralnoro.bireport.models.names.BeanElementDictionary;
import com.ralnoro.bireport.models.names.ReportElementDictionary;
import com.ralnoro.bireport.models.rom.iface.RomReportElementInterface;
import com.ralnoro.bireport.models.rom.prompts.visual.RomRadioBoxList;
import com.ralnoro.bireport.models.util.DeepCopyArtifacts;
import com.ralnoro.bireport.models.util.ReportDeepCopyException;

public class RadioBoxList extends ReportElement implements PromptVisualEntryInterface {

    /**
     * The method will create and fill in a bean based on the current element.
     * Dictionary is used to control the loop if there is a recursive structure.
     * 
     * @param dictionary
     * @return
     */
    public RomReportElementInterface makeRomBean(BeanElementDictionary dictionary) {
        // Check if this element has passed before
        if(dictionary.containsKey(getKey())) {
            // If this element's key is already in the dictionary, the bean made on an earlier pass
            // is returned, so a recursive structure stops here instead of looping.
            return dictionary.get(getKey());
        }
        RomRadioBoxList newRadioBoxListBean = new RomRadioBoxList();
        // Filling goes through the overridable fillRomBean, so a subclass's extra fields are
        // written into the same bean.
        fillRomBean(newRadioBoxListBean, dictionary);
        return newRadioBoxListBean;
    }

    public void fillRomBean(RomReportElementInterface createdBean, BeanElementDictionary dictionary) {
        super.fillRomBean(createdBean, dictionary);
    }

    public ReportElementInterface loadFromRomBean(RomReportElementInterface romBean, ReportElementDictionary beanToElementMap)
    {
        // Fills the receiver in place and returns it rather than a new element.
        super.loadFromRomBean(romBean, beanToElementMap);
        return this;
    }

    public ReportElement deepElementCopy(DeepCopyArtifacts copyArtifacts) throws ReportDeepCopyException { 
        RadioBoxList duplicate = new RadioBoxList();
        return fillDeepCopy(copyArtifacts, duplicate);
    }

    public ReportElement fillDeepCopy(DeepCopyArtifacts copyArtifacts, ReportElement duplicateElement) throws ReportDeepCopyException { 
        // deepElementCopy supplies a new RadioBoxList as the duplicate; there are no own fields to
        // copy after the inherited ones.
        RadioBoxList duplicate = (RadioBoxList)super.fillDeepCopy(copyArtifacts, duplicateElement);
        return duplicate;
    }
}
