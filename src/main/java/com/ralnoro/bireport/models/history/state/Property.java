/*
 * Holds one string key and one string value as a report element, and moves them into a RomProperty
 * bean, back out of one, and into deep copies. Each conversion first calls the ReportElement
 * version for the base-class state and then copies the two strings, either of which may be null.
 */
package com.ralnoro.bireport.models.history.state;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.ReportElementInterface;
import com.ralnoro.bireport.models.names.BeanElementDictionary;
import com.ralnoro.bireport.models.names.ReportElementDictionary;
import com.ralnoro.bireport.models.rom.history.state.RomProperty;
import com.ralnoro.bireport.models.rom.iface.RomReportElementInterface;
import com.ralnoro.bireport.models.util.DeepCopyArtifacts;
import com.ralnoro.bireport.models.util.ReportDeepCopyException;

/**
 * One key/value pair of a graph state's Properties; both are plain strings and either may be
 * null.
 */
public class Property extends ReportElement {
    private String propertyKey;
    private String value;

    public Property() {
        super();
    }

    public String getPropertyKey() {
        return propertyKey;
    }

    public void setPropertyKey(String propertyKey) {
        this.propertyKey = propertyKey;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    // Rom model support
    @Override
    public RomReportElementInterface makeRomBean(BeanElementDictionary dictionary)
    {
        // Returns the bean already stored for this element's key instead of building a second one.
        if ( dictionary.containsKey(getKey())) {
            return dictionary.get(getKey());
        }

        RomProperty newPropertyBean
                = new RomProperty();
        fillRomBean( newPropertyBean, dictionary );
        return newPropertyBean;
    }


    @Override
    public void fillRomBean( RomReportElementInterface createdBean, BeanElementDictionary dictionary ) {
        super.fillRomBean( createdBean, dictionary );
        // The cast expects a RomProperty, such as the one makeRomBean creates; a bean of any other
        // type throws ClassCastException.
        RomProperty bean = (RomProperty) createdBean;

        bean.setPropertyKey( getPropertyKey() );
        bean.setValue( getValue() );
    }

    @Override
    public ReportElementInterface loadFromRomBean( RomReportElementInterface romBean,
                                                   ReportElementDictionary beanToElementMap ) {

        super.loadFromRomBean( romBean, beanToElementMap );
        // The base-class state is loaded first; this cast likewise requires a RomProperty bean.
        RomProperty bean = (RomProperty)romBean;

        setPropertyKey( bean.getPropertyKey() );
        setValue( bean.getValue() );
        return this;
    }

    @Override
    public ReportElement deepElementCopy(DeepCopyArtifacts copyArtifacts )
            throws ReportDeepCopyException {
        Property duplicate = new Property();

        return( fillDeepCopy( copyArtifacts, duplicate ));
    }

    @Override
    public ReportElement fillDeepCopy(DeepCopyArtifacts copyArtifacts,
                                       ReportElement duplicateElement)
            throws ReportDeepCopyException {

        // Base-class state is copied first; the cast expects a Property back, which holds when
        // deepElementCopy passes in a new Property.
        Property dup = (Property) super.fillDeepCopy(
                copyArtifacts, duplicateElement);

        // Java strings are immutable, so sharing the same key and value references still leaves
        // the duplicate independent of this element.
        dup.setPropertyKey( getPropertyKey() );
        dup.setValue( getValue() );
        return dup;
    }
}
