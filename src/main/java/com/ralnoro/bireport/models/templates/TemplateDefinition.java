/*
 * Report element with one free-text value that is written to a RomTemplateDefinition bean, read
 * back from one, and copied into deep copies. makeRomBean returns a bean already in the dictionary
 * under this element's key, or else creates one and fills it. The fill, load and copy methods all
 * let the superclass handle inherited fields before they handle the value.
 */
package com.ralnoro.bireport.models.templates;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.ReportElementInterface;
import com.ralnoro.bireport.models.names.BeanElementDictionary;
import com.ralnoro.bireport.models.names.ReportElementDictionary;
import com.ralnoro.bireport.models.rom.iface.RomReportElementInterface;
import com.ralnoro.bireport.models.rom.templates.RomTemplateDefinition;
import com.ralnoro.bireport.models.util.DeepCopyArtifacts;
import com.ralnoro.bireport.models.util.ReportDeepCopyException;

public class TemplateDefinition extends ReportElement {

    /**
     * Free text with no validation; null is stored and carried through beans and copies unchanged.
     */
    private String value;

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }


    @Override
    public RomReportElementInterface makeRomBean(BeanElementDictionary dictionary) {
        // Returning the existing bean keeps one bean per element key when the same element is
        // reached more than once during marshalling.
        if (dictionary.containsKey(getKey())) {
            return dictionary.get(getKey());
        }
        RomTemplateDefinition newTemplateDefinitionBean = new RomTemplateDefinition();
        fillRomBean(newTemplateDefinitionBean, dictionary);
        return newTemplateDefinitionBean;
    }

    @Override
    public void fillRomBean(RomReportElementInterface createdBean, BeanElementDictionary dictionary) {
        // make the base class info
        super.fillRomBean(createdBean, dictionary);
        // marshall local fields
        RomTemplateDefinition bean = (RomTemplateDefinition) createdBean;

        // Runs after the base-class fill, so the bean already holds the inherited fields when the
        // value is added.
        bean.setValue(getValue());
    }

    @Override
    public ReportElementInterface loadFromRomBean(RomReportElementInterface romBean,
                                                  ReportElementDictionary beanToElementMap) {
        // unmarshall base class fields
        super.loadFromRomBean(romBean, beanToElementMap);
        // unmarshall local fields
        RomTemplateDefinition bean = (RomTemplateDefinition) romBean;

        // Copied straight from the bean, so a null value in the bean clears the value here.
        setValue(bean.getValue());

        return this;
    }



    @Override
    public ReportElement deepElementCopy(DeepCopyArtifacts copyArtifacts) throws ReportDeepCopyException {

        // A fresh instance is created and filled by fillDeepCopy, which the base class's deep-copy
        // logic can also call with its own duplicate.
        TemplateDefinition duplicate = new TemplateDefinition();
        return fillDeepCopy(copyArtifacts, duplicate);
    }

    @Override
    public ReportElement fillDeepCopy(DeepCopyArtifacts copyArtifacts, ReportElement duplicateElement) throws ReportDeepCopyException {
        // handle base class
        TemplateDefinition duplicate = (TemplateDefinition) super.fillDeepCopy(copyArtifacts, duplicateElement);

        // local fields
        duplicate.setValue(getValue());

        // The string is shared with the source, which is harmless because strings are immutable.
        return duplicate;
    }

}
