/*
 * Holds one string value as a report element and carries it to and from a RomExportPrependCode
 * bean and into deep copies. Every conversion and copy runs the ReportElement base step first,
 * then transfers the value.
 */
package com.ralnoro.bireport.models.data.live.code;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.ReportElementInterface;
import com.ralnoro.bireport.models.names.BeanElementDictionary;
import com.ralnoro.bireport.models.names.ReportElementDictionary;
import com.ralnoro.bireport.models.rom.data.live.code.RomExportPrependCode;
import com.ralnoro.bireport.models.rom.iface.RomReportElementInterface;
import com.ralnoro.bireport.models.util.DeepCopyArtifacts;
import com.ralnoro.bireport.models.util.ReportDeepCopyException;

/**
 * <p>PrependCode is used to define prepend portion of a block of code</p>
 */
public class ExportPrependCode extends ReportElement {


    /**
     * The code text, kept exactly as set, including null or empty.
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
        // Reuses the bean already registered for this element's key rather than building a second
        // one.
        if (dictionary.containsKey(getKey())) {
            return dictionary.get(getKey());
        }

        RomExportPrependCode newExportPrependCodeBean = new RomExportPrependCode();
        fillRomBean(newExportPrependCodeBean, dictionary);
        return newExportPrependCodeBean;
    }

    @Override
    public void fillRomBean(RomReportElementInterface createdBean,
                            BeanElementDictionary dictionary) {

        // The superclass writes shared fields before the value; the cast requires a
        // RomExportPrependCode.
        super.fillRomBean(createdBean, dictionary);

        RomExportPrependCode bean = (RomExportPrependCode) createdBean;

        bean.setValue(getValue());
    }

    @Override
    public ReportElementInterface loadFromRomBean(RomReportElementInterface romBean,
                                                  ReportElementDictionary beanToElementMap) {
                                                      
        // Same order as fillRomBean in reverse direction: base fields, then the value, returning
        // this element.
        super.loadFromRomBean(romBean, beanToElementMap);

        RomExportPrependCode bean =  (RomExportPrependCode) romBean;

        setValue(bean.getValue());
        
        return this;
    }

    @Override
    public ReportElement deepElementCopy(DeepCopyArtifacts copyArtifacts)
    throws ReportDeepCopyException {
        // A blank instance is handed to fillDeepCopy, which lets the superclass copy its part
        // first.
        ExportPrependCode duplicate = new ExportPrependCode();
        return fillDeepCopy(copyArtifacts, duplicate);
    }

    @Override
    public ReportElement fillDeepCopy(DeepCopyArtifacts copyArtifacts,
                                      ReportElement duplicateElement)
    throws ReportDeepCopyException {

        ExportPrependCode duplicate =
            (ExportPrependCode) super.fillDeepCopy(copyArtifacts, duplicateElement);

        // The string reference is shared, which is enough because Java strings cannot be changed.
        duplicate.setValue(getValue());

        return duplicate;
    }
    
}
