/*
 * A leaf element carrying three strings: a prompt, a data type and a contained value. They are
 * copied as they stand into a RomParameter, back out of one, and into deep copies, with the base
 * class handling the shared fields first in each case.
 */
package com.ralnoro.bireport.models.history.state;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.ReportElementInterface;
import com.ralnoro.bireport.models.names.BeanElementDictionary;
import com.ralnoro.bireport.models.names.ReportElementDictionary;
import com.ralnoro.bireport.models.rom.history.state.RomParameter;
import com.ralnoro.bireport.models.rom.iface.RomReportElementInterface;
import com.ralnoro.bireport.models.util.DeepCopyArtifacts;
import com.ralnoro.bireport.models.util.ReportDeepCopyException;

public class Parameter extends ReportElement {
    /**
     * No check is made on any of these three values; each may be null.
     */
    private String prompt;
    private String dataType;
    private String containedValue;

    public String getPrompt() {
        return prompt;
    }

    public void setPrompt(String prompt) {
        this.prompt = prompt;
    }

    public String getDataType() {
        return dataType;
    }

    public void setDataType(String dataType) {
        this.dataType = dataType;
    }

    public String getContainedValue() {
        return containedValue;
    }

    public void setContainedValue(String containedValue) {
        this.containedValue = containedValue;
    }

    // Rom model support
    @Override
    public RomReportElementInterface makeRomBean(BeanElementDictionary dictionary)
    {
        // A bean already in the dictionary under this key is returned instead of a new one.
        if ( dictionary.containsKey(getKey())) {
            return dictionary.get(getKey());
        }

        RomParameter newParameterBean
                = new RomParameter();
        fillRomBean( newParameterBean, dictionary );
        return newParameterBean;
    }


    @Override
    public void fillRomBean( RomReportElementInterface createdBean, BeanElementDictionary dictionary ) {
        // The base fields are filled first; createdBean must be a RomParameter or the cast throws
        // ClassCastException.
        super.fillRomBean( createdBean, dictionary );
        RomParameter bean = (RomParameter) createdBean;

        bean.setPrompt( getPrompt() );
        bean.setDataType( getDataType() );
        bean.setContainedValue( getContainedValue() );

    }

    @Override
    public ReportElementInterface loadFromRomBean( RomReportElementInterface romBean,
                                                   ReportElementDictionary beanToElementMap ) {

        // Each value is taken from the bean as it stands, including null.
        super.loadFromRomBean( romBean, beanToElementMap );
        RomParameter bean = (RomParameter)romBean;

        setPrompt( bean.getPrompt() );
        setDataType( bean.getDataType() );
        setContainedValue( bean.getContainedValue() );
        return this;
    }

    @Override
    public ReportElement deepElementCopy(DeepCopyArtifacts copyArtifacts )
            throws ReportDeepCopyException {
        Parameter duplicate = new Parameter();

        return( fillDeepCopy( copyArtifacts, duplicate ));
    }

    @Override
    public ReportElement fillDeepCopy(DeepCopyArtifacts copyArtifacts,
                                       ReportElement duplicateElement)
            throws ReportDeepCopyException {

        Parameter dup = (Parameter) super.fillDeepCopy(
                copyArtifacts, duplicateElement);

        // Strings are immutable, so sharing the references between original and copy cannot let a
        // change to one alter the other.
        dup.setPrompt( getPrompt() );
        dup.setDataType(getDataType());
        dup.setContainedValue(getContainedValue());
        return dup;
    }
}
