package com.ralnoro.bireport.models.text;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.names.BeanElementDictionary;
import com.ralnoro.bireport.models.rom.iface.RomReportElementInterface;
import com.ralnoro.bireport.models.rom.text.RomParagraph;
import com.ralnoro.bireport.models.util.DeepCopyArtifacts;
import com.ralnoro.bireport.models.util.ReportDeepCopyException;

/**
 * Defines a plain text paragraph that will be rendered in the report as block, with a line 
 * break before and after. The text can inherit properties from rich text elements.
 * <p/>
 * Syntax: [para]This is the text of my plain text paragraph[/para]
 *
 */
public class Paragraph extends AbstractSimpleText {
    
    /**
     * Returning the bean already registered under this key keeps a shared paragraph as one bean.
     */
    public RomReportElementInterface makeRomBean(BeanElementDictionary dictionary) {
        if (dictionary.containsKey(getKey())) {
            return dictionary.get(getKey());
        }

        RomParagraph newParagraphBean = new RomParagraph();        
        fillRomBean(newParagraphBean, dictionary);
        return newParagraphBean;
    }

    /**
     * A paragraph adds no fields of its own, so the base class fills the whole bean.
     */
    public void fillRomBean(RomReportElementInterface createdBean, BeanElementDictionary dictionary) {
        super.fillRomBean(createdBean, dictionary);
    }
    //-----------------------------------------------------------------------

    public ReportElement deepElementCopy(DeepCopyArtifacts copyArtifacts) throws ReportDeepCopyException {
        // A new Paragraph is made here so the copy keeps the subclass type; the base class copies
        // the content.
        Paragraph duplicate = new Paragraph();
        return fillDeepCopy(copyArtifacts, duplicate);
    }

    public ReportElement fillDeepCopy(DeepCopyArtifacts copyArtifacts,
                                      ReportElement duplicateElement) throws ReportDeepCopyException {
        // No fields beyond the base class, so only the cast to Paragraph is added.
        Paragraph duplicate = (Paragraph) super.fillDeepCopy(copyArtifacts, duplicateElement);
        return duplicate;
    }

}
