package com.ralnoro.bireport.models.data.live.query;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.ReportElementInterface;
import com.ralnoro.bireport.models.names.BeanElementDictionary;
import com.ralnoro.bireport.models.names.ReportElementDictionary;
import com.ralnoro.bireport.models.rom.data.live.query.RomMissingValue;
import com.ralnoro.bireport.models.rom.iface.RomReportElementInterface;
import com.ralnoro.bireport.models.util.DeepCopyArtifacts;
import com.ralnoro.bireport.models.util.ReportDeepCopyException;

/**
 * Wrapper for a missing value
 *
 */
public class MissingValue extends ReportElement implements ArgumentValueInterface 
{
    /**
     * See the BeanElementFactory 
     * @param dictionary a mapping from ReportElements to RomReportElements
     * @return a RomMissingValue
     */
    @Override
    public RomReportElementInterface makeRomBean( BeanElementDictionary dictionary )
    {
        // A key already in the dictionary returns the bean made earlier, so each missing value
        // maps to one bean.
        if( dictionary.containsKey( getKey() ) )
        {
            return dictionary.get( getKey() );
        }
        RomMissingValue newMissingValueBean = new RomMissingValue();
        fillRomBean( newMissingValueBean, dictionary );
        return newMissingValueBean;
    }
    
    @Override
    public void fillRomBean( RomReportElementInterface createdBean, BeanElementDictionary dictionary )
    {
        // A missing value carries no fields of its own, so all of its state is the common element
        // state the superclass handles.
        super.fillRomBean( createdBean, dictionary ); //nothing to do!
    }
    
    /**
     * See the BeanElementFactory 
     * @param beanToElementMap a mapping from RomReportElements to ReportElements
     * @return this
     */
    @Override
    public ReportElementInterface loadFromRomBean( RomReportElementInterface romBean, ReportElementDictionary beanToElementMap )
    {
        // Only the common element fields are loaded, since the bean carries nothing specific to a
        // missing value.
        super.loadFromRomBean( romBean, beanToElementMap );
        return this;
    }
    
    /** Method required to handle deep cloning of a collection of ReportElements */
    public ReportElement deepElementCopy( DeepCopyArtifacts copyArtifacts ) throws ReportDeepCopyException
    {
        // A new MissingValue is made so the copy keeps this type; fillDeepCopy then adds only the
        // shared state.
        MissingValue duplicate = new MissingValue();
        return fillDeepCopy( copyArtifacts, duplicate );
    }
    
    /** Method required to handle deep cloning of a collection of ReportElements */
    public ReportElement fillDeepCopy( DeepCopyArtifacts copyArtifacts, ReportElement duplicateElement ) throws ReportDeepCopyException
    {
        MissingValue dup = ( MissingValue )super.fillDeepCopy( copyArtifacts, duplicateElement );
        return dup;
    }
}
