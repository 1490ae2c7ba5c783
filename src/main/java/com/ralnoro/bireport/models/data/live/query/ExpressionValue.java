package com.ralnoro.bireport.models.data.live.query;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.ReportElementInterface;
import com.ralnoro.bireport.models.data.live.Expression;
import com.ralnoro.bireport.models.names.AbstractReference;
import com.ralnoro.bireport.models.names.BeanElementDictionary;
import com.ralnoro.bireport.models.names.ReportElementDictionary;
import com.ralnoro.bireport.models.rom.data.live.query.RomExpressionValue;
import com.ralnoro.bireport.models.rom.iface.RomReportElementInterface;
import com.ralnoro.bireport.models.util.DeepCopyArtifacts;
import com.ralnoro.bireport.models.util.ReportDeepCopyException;

import java.util.List;

/**
 * An expression used as an argument value.
 *
 */
public class ExpressionValue extends Expression implements ArgumentValueInterface 
{
    /**
     * See the BeanElementFactory 
     * @param dictionary a mapping from ReportElements to RomReportElements
     * @return a RomExpressionValue
     */
    @Override
    public RomReportElementInterface makeRomBean( BeanElementDictionary dictionary )
    {
        // A key already in the dictionary returns its existing bean, so a repeated expression is
        // not converted twice.
        if( dictionary.containsKey( getKey() ) )
        {
            return dictionary.get( getKey() );
        }
        RomExpressionValue newExpressionBean = new RomExpressionValue();
        fillRomBean( newExpressionBean, dictionary );
        return newExpressionBean;
    }

    @Override
    public void fillRomBean( RomReportElementInterface createdBean, BeanElementDictionary dictionary )
    {
        // Every field lives in Expression, so the superclass does all the filling; this override
        // adds nothing.
        super.fillRomBean( createdBean,dictionary );
    }
    
    /**
     * See the BeanElementFactory 
     * @param beanToElementMap a mapping from RomReportElements to ReportElements
     * @return this
     */
    @Override
    public ReportElementInterface loadFromRomBean( RomReportElementInterface romBean, ReportElementDictionary beanToElementMap )
    {
        super.loadFromRomBean( romBean, beanToElementMap );
        return this;
    }
    
    /** Method required to handle deep cloning of a collection of ReportElements */
    public ReportElement deepElementCopy( DeepCopyArtifacts copyArtifacts ) throws ReportDeepCopyException
    {
        // A new ExpressionValue is made so the copy keeps this subclass type and is not a plain
        // Expression.
        ExpressionValue duplicate = new ExpressionValue();
        return fillDeepCopy( copyArtifacts, duplicate );
    }
    
    /** Method required to handle deep cloning of a collection of ReportElements */
    public ReportElement fillDeepCopy( DeepCopyArtifacts copyArtifacts, ReportElement duplicateElement ) throws ReportDeepCopyException
    {
        ExpressionValue dup = ( ExpressionValue )super.fillDeepCopy( copyArtifacts, duplicateElement );
        return dup;
    }
    
	/** 
	 * Registers this value as a surrogate referrer on behalf of the enclosing
	 * ArgumentsChildInterface element, so the purpose of the reference is preserved.
	 */
	@Override
	public boolean substituteAsReferrerFor( List<AbstractReference> collectedElements )
	{
		// The reference is filed against the nearest enclosing ArgumentsChildInterface element, so
		// its purpose is taken from that owner and not from this value.
		return addSurrogateReference( this, collectedElements, ArgumentsChildInterface.class ); 
	}
    
 }
