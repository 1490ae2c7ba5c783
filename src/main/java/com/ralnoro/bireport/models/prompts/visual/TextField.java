/*
 * Prompt visual element for a text field that adds no state beyond ReportElement. makeRomBean
 * produces a RomTextField bean, loadFromRomBean fills this element from such a bean, and
 * deepElementCopy creates a fresh TextField that fillDeepCopy fills with the inherited state.
 */
package com.ralnoro.bireport.models.prompts.visual;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.ReportElementInterface;
import com.ralnoro.bireport.models.names.BeanElementDictionary;
import com.ralnoro.bireport.models.names.ReportElementDictionary;
import com.ralnoro.bireport.models.rom.iface.RomReportElementInterface;
import com.ralnoro.bireport.models.rom.prompts.visual.RomTextField;
import com.ralnoro.bireport.models.util.DeepCopyArtifacts;
import com.ralnoro.bireport.models.util.ReportDeepCopyException;

public class TextField extends ReportElement implements PromptVisualEntryInterface {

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
            // Returns the bean already recorded for this key, which stops recursion through a
            // structure that reaches this element twice.
            return dictionary.get(getKey());
        }
        RomTextField newTextFieldBean = new RomTextField();
        // Calls the overridable fillRomBean so subclass fields are also written into the new bean.
        fillRomBean(newTextFieldBean, dictionary);
        return newTextFieldBean;
    }

    public void fillRomBean(RomReportElementInterface createdBean, BeanElementDictionary dictionary) {
        super.fillRomBean(createdBean, dictionary);
    }

    public ReportElementInterface loadFromRomBean(RomReportElementInterface romBean, ReportElementDictionary beanToElementMap)
    {
        super.loadFromRomBean(romBean, beanToElementMap);
        // The receiver itself is filled and returned; no new element is created.
        return this;
    }

    public ReportElement deepElementCopy(DeepCopyArtifacts copyArtifacts) throws ReportDeepCopyException { 
        TextField duplicate = new TextField();
        return fillDeepCopy(copyArtifacts, duplicate);
    }

    public ReportElement fillDeepCopy(DeepCopyArtifacts copyArtifacts, ReportElement duplicateElement) throws ReportDeepCopyException { 
        // No own fields exist, so the duplicate needs nothing beyond the inherited copy.
        TextField duplicate = (TextField)super.fillDeepCopy(copyArtifacts, duplicateElement);
        return duplicate;
    }
}
