/*
 * Wraps one primitive double as a report element argument value, and converts it to and from a
 * RomDoubleValue bean and into deep copies. makeRomBean returns any bean already stored under this
 * element's key, and otherwise creates one and fills it. fillRomBean, loadFromRomBean and
 * fillDeepCopy each let the superclass handle shared element state before copying the value.
 */
package com.ralnoro.bireport.models.data.live.query;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.ReportElementInterface;
import com.ralnoro.bireport.models.names.BeanElementDictionary;
import com.ralnoro.bireport.models.names.ReportElementDictionary;
import com.ralnoro.bireport.models.rom.data.live.query.RomDoubleValue;
import com.ralnoro.bireport.models.rom.iface.RomReportElementInterface;
import com.ralnoro.bireport.models.util.DeepCopyArtifacts;
import com.ralnoro.bireport.models.util.ReportDeepCopyException;

/**
 * Wrapper for a double value
 *
 */
public class DoubleValue extends ReportElement implements ArgumentValueInterface 
{
    /**
     * A primitive, so an element built with the no-argument constructor holds 0.0 and the value
     * can never be null.
     */
    private double value;
    
    public DoubleValue()
    {
    }
    
    public DoubleValue( double val )
    {
        // Goes through setValue, so a subclass override of the setter also applies at
        // construction.
        setValue( val );
    }
    public double getValue()
    {
        return value;
    }
    public void setValue( double value )
    {
        this.value = value;
    }
    
    /**
     * See the BeanElementFactory 
     * @param dictionary a mapping from ReportElements to RomReportElements
     * @return a RomDoubleValue
     */
    @Override
    public RomReportElementInterface makeRomBean( BeanElementDictionary dictionary )
    {
        // A bean already stored under this element's key is returned as is, so repeated conversion
        // of the same element yields one bean.
        if( dictionary.containsKey( getKey() ) )
        {
            return dictionary.get( getKey() );
        }
        RomDoubleValue newDoubleValueBean = new RomDoubleValue();
        fillRomBean( newDoubleValueBean, dictionary );
        return newDoubleValueBean;
    }
    
    @Override
    public void fillRomBean( RomReportElementInterface createdBean, BeanElementDictionary dictionary )
    {
        super.fillRomBean( createdBean,dictionary );
        RomDoubleValue bean = ( RomDoubleValue )createdBean;
        bean.setValue( getValue() );
    }
    
    /**
     * See the BeanElementFactory 
     * @param beanToElementMap a mapping from RomReportElements to ReportElements
     * @return this
     */
    @Override
    public ReportElementInterface loadFromRomBean( RomReportElementInterface romBean,
                                                                    ReportElementDictionary beanToElementMap )
    {
        super.loadFromRomBean( romBean, beanToElementMap );
        RomDoubleValue bean = ( RomDoubleValue )romBean;
        setValue( bean.getValue() );
        return this;
    }
    
    /** Method required to handle deep cloning of a collection of ReportElements */
    public ReportElement deepElementCopy( DeepCopyArtifacts copyArtifacts ) throws ReportDeepCopyException
    {
        // Supplies a blank instance for fillDeepCopy to fill, which keeps its cast valid; a caller
        // passing its own duplicate must pass a DoubleValue.
        DoubleValue duplicate = new DoubleValue();
        return fillDeepCopy( copyArtifacts, duplicate );
    }
    
    /** Method required to handle deep cloning of a collection of ReportElements */
    public ReportElement fillDeepCopy( DeepCopyArtifacts copyArtifacts, ReportElement duplicateElement ) throws ReportDeepCopyException
    {
        DoubleValue dup = ( DoubleValue )super.fillDeepCopy( copyArtifacts, duplicateElement );
        dup.setValue( getValue() );
        return dup;
    }
    
  }
