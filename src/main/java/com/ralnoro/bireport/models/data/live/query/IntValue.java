package com.ralnoro.bireport.models.data.live.query;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.ReportElementInterface;
import com.ralnoro.bireport.models.names.BeanElementDictionary;
import com.ralnoro.bireport.models.names.ReportElementDictionary;
import com.ralnoro.bireport.models.rom.data.live.query.RomIntValue;
import com.ralnoro.bireport.models.rom.iface.RomReportElementInterface;
import com.ralnoro.bireport.models.util.DeepCopyArtifacts;
import com.ralnoro.bireport.models.util.ReportDeepCopyException;

/**
 * Wrapper for an int value
 *
 */
public class IntValue extends ReportElement implements ArgumentValueInterface 
{
    /**
     * A primitive field, so an IntValue that was never set holds 0.
     */
    private int value;
    
    public int getValue()
    {
        return value;
    }
    public void setValue( int value )
    {
        this.value = value;
    }
    
    /**
     * See the BeanElementFactory 
     * @param dictionary a mapping from ReportElements to RomReportElements
     * @return a RomIntValue
     */
    @Override
    public RomReportElementInterface makeRomBean( BeanElementDictionary dictionary )
    {
        // A key already in the dictionary returns the bean made earlier, so an element reachable
        // from two places becomes one bean.
        if( dictionary.containsKey( getKey() ) )
        {
            return dictionary.get( getKey() );
        }
        RomIntValue newIntValueBean = new RomIntValue();
        fillRomBean( newIntValueBean, dictionary );
        return newIntValueBean;
    }
    
    @Override
    public void fillRomBean( RomReportElementInterface createdBean, BeanElementDictionary dictionary )
    {
        super.fillRomBean( createdBean, dictionary );
        // The cast holds only when makeRomBean created the bean, or when the caller passes a
        // RomIntValue.
        RomIntValue bean = (RomIntValue) createdBean;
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
        RomIntValue bean = (RomIntValue) romBean;
        // Copies the int value over after the superclass has loaded the common fields.
        setValue( bean.getValue() );
        return this;
    }
    
    /** Method required to handle deep cloning of a collection of ReportElements */
    public ReportElement deepElementCopy( DeepCopyArtifacts copyArtifacts ) throws ReportDeepCopyException
    {
        IntValue duplicate = new IntValue();
        return fillDeepCopy( copyArtifacts, duplicate );
    }
    
    /** Method required to handle deep cloning of a collection of ReportElements */
    public ReportElement fillDeepCopy( DeepCopyArtifacts copyArtifacts, ReportElement duplicateElement ) throws ReportDeepCopyException
    {
        // The superclass copies the shared state; the cast holds because deepElementCopy passes a
        // new IntValue.
        IntValue dup = ( IntValue )super.fillDeepCopy( copyArtifacts, duplicateElement );
        dup.setValue( getValue() );
        return dup;
    }
}
