/*
 * A report element holding a parameter key and its value, the unit that a Parameters list
 * contains. It converts to and from a RomParameter bean, copying both strings after the base class
 * has handled the common fields, and it can produce an independent duplicate through the deep-copy
 * pair.
 */
package com.ralnoro.bireport.models.web;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.ReportElementInterface;
import com.ralnoro.bireport.models.names.BeanElementDictionary;
import com.ralnoro.bireport.models.names.ReportElementDictionary;
import com.ralnoro.bireport.models.rom.iface.RomReportElementInterface;
import com.ralnoro.bireport.models.rom.web.RomParameter;
import com.ralnoro.bireport.models.util.DeepCopyArtifacts;
import com.ralnoro.bireport.models.util.ReportDeepCopyException;

public class Parameter extends ReportElement {

    /**
     * Only stored and copied here; no format is enforced on it.
     */
    private String parameterKey;

    public String getParameterKey()
    {
        return parameterKey;
    }
    public void setParameterKey(String arg)
    {
        this.parameterKey = arg;
    }
    private String value;

    public String getValue()
    {
        return value;
    }
    public void setValue(String arg)
    {
        this.value = arg;
    }
    /**
     * A bean already in the dictionary under this element's key is returned as is, so an element
     * reached twice during one conversion maps to a single bean.
     */
    @Override
    public RomReportElementInterface makeRomBean(BeanElementDictionary dictionary)
    {
        // return earlier-built instance matching this element
        if( dictionary.containsKey(this.getKey()) )
          return dictionary.get(this.getKey());
        // make and configure new instance
        RomParameter newParameterBean = new RomParameter();
        // fill in this object's implementation
        this.fillRomBean(newParameterBean, dictionary);
        return newParameterBean; // return the filled-in bean (not the base)
    }

    @Override
    public void fillRomBean( RomReportElementInterface createdBean, BeanElementDictionary dictionary )
    {
        // The base class fills the shared fields before the parameter-specific ones are set.
        super.fillRomBean(createdBean, dictionary);

        RomParameter bean = (RomParameter) createdBean; // prevent duplicative casts
        bean.setParameterKey(this.getParameterKey());
        bean.setValue(this.getValue());
    } 

    @Override
    public ReportElementInterface loadFromRomBean(RomReportElementInterface romBean, ReportElementDictionary beanToElementMap)
    {
        super.loadFromRomBean(romBean, beanToElementMap);

        // Throws ClassCastException if the bean is not a RomParameter.
        RomParameter bean = (RomParameter) romBean; // prevent duplicative casts
        this.setParameterKey(bean.getParameterKey());
        this.setValue(bean.getValue());
        return this;
    }


    /**
     * Creates and returns a duplicate copy of this object.
     * 
     * @throws ReportDeepCopyException 
     */
    @Override
    public ReportElement deepElementCopy( DeepCopyArtifacts copyArtifacts ) 
            throws ReportDeepCopyException  {
        // The new empty Parameter is handed to fillDeepCopy, which does the copying and returns
        // it.
        Parameter duplicate = new Parameter();
        return fillDeepCopy( copyArtifacts, duplicate );
    }

    /**
     * Copies all portions of this object required to duplicate it.
     * 
     * @throws ReportDeepCopyException 
     */
    @Override
    public ReportElement fillDeepCopy( 
            DeepCopyArtifacts copyArtifacts, ReportElement duplicateElement ) 
                    throws ReportDeepCopyException {
        // The base class returns the duplicate it was given, so the cast holds when it comes from
        // deepElementCopy above.
        final Parameter dup =
                (Parameter) super.fillDeepCopy( copyArtifacts, duplicateElement );

        // Strings are immutable, so sharing them with the copy is enough.
        dup.setParameterKey( getParameterKey() );
        dup.setValue( getValue() );

        return dup;
    }
}
