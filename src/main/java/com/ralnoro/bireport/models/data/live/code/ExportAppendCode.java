/*
 * Holds one string value as a report element and carries it to and from a RomExportAppendCode bean
 * and into deep copies. Each conversion and each copy first delegates to the ReportElement base
 * class and then handles the value.
 */
package com.ralnoro.bireport.models.data.live.code;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.ReportElementInterface;
import com.ralnoro.bireport.models.names.BeanElementDictionary;
import com.ralnoro.bireport.models.names.ReportElementDictionary;
import com.ralnoro.bireport.models.rom.data.live.code.RomExportAppendCode;
import com.ralnoro.bireport.models.rom.iface.RomReportElementInterface;
import com.ralnoro.bireport.models.util.DeepCopyArtifacts;
import com.ralnoro.bireport.models.util.ReportDeepCopyException;

/**
 * <p>AppendCode is used to define append portion of a block of code</p>
 */
public class ExportAppendCode extends ReportElement {    
    
    /**
     * The code text, stored and copied as given, with no check for null or empty input.
     */
    private String value;

    /**
     * Gets the value of the value property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getValue() {
        return value;
    }

    /**
     * Sets the value of the value property.
     * 
     * @param newValue
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setValue(String newValue) {
        this.value = newValue;
    }

    @Override
    public RomReportElementInterface makeRomBean(BeanElementDictionary dictionary) {
        // An element already converted under its key returns that bean instead of a new one.
        if (dictionary.containsKey(getKey())) {
            return dictionary.get(getKey());
        }

        RomExportAppendCode newExportAppendCodeBean = new RomExportAppendCode();
        fillRomBean(newExportAppendCodeBean, dictionary);
        return newExportAppendCodeBean;
    }

    @Override
    public void fillRomBean(RomReportElementInterface createdBean,
                            BeanElementDictionary dictionary) {

        // Base fields are filled first; the cast assumes a RomExportAppendCode was passed.
        super.fillRomBean(createdBean, dictionary);

        RomExportAppendCode bean = (RomExportAppendCode) createdBean;

        bean.setValue(getValue());
    }

    @Override
    public ReportElementInterface loadFromRomBean(RomReportElementInterface romBean,
                                                  ReportElementDictionary beanToElementMap) {
                                                      
        // Loading mirrors fillRomBean: base fields first, then the value, and this element is
        // returned.
        super.loadFromRomBean(romBean, beanToElementMap);

        RomExportAppendCode bean =  (RomExportAppendCode) romBean;

        setValue(bean.getValue());
        
        return this;
    }

    @Override
    public ReportElement deepElementCopy(DeepCopyArtifacts copyArtifacts)
    throws ReportDeepCopyException {
        // Creates an empty instance and lets fillDeepCopy fill it, so the superclass copies the
        // base part.
        ExportAppendCode duplicate = new ExportAppendCode();
        return fillDeepCopy(copyArtifacts, duplicate);
    }

    @Override
    public ReportElement fillDeepCopy(DeepCopyArtifacts copyArtifacts,
                                      ReportElement duplicateElement)
    throws ReportDeepCopyException {

        ExportAppendCode duplicate =
            (ExportAppendCode) super.fillDeepCopy(copyArtifacts, duplicateElement);

        // Strings are immutable, so sharing the reference gives the copy its own unchanging value.
        duplicate.setValue(getValue());

        return duplicate;
    }
    
}
