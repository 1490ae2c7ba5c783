/*
 * Holds an optional pair of x and y numbers as a report element argument value, and converts it to
 * and from its RomCoordinateValue bean and into deep copies. makeRomBean reuses a bean already
 * recorded under this element's key, and otherwise creates one and fills it through fillRomBean.
 * In fillRomBean, loadFromRomBean and fillDeepCopy, the superclass handles the shared element
 * state before the two coordinates are copied. deepElementCopy makes a blank instance and hands it
 * to fillDeepCopy.
 */
package com.ralnoro.bireport.models.data.live.query;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.ReportElementInterface;
import com.ralnoro.bireport.models.names.BeanElementDictionary;
import com.ralnoro.bireport.models.names.ReportElementDictionary;
import com.ralnoro.bireport.models.rom.data.live.query.RomCoordinateValue;
import com.ralnoro.bireport.models.rom.iface.RomReportElementInterface;
import com.ralnoro.bireport.models.util.DeepCopyArtifacts;
import com.ralnoro.bireport.models.util.ReportDeepCopyException;

/**
 * A two dimensional coordinate
 *
 */
public class CoordinateValue extends ReportElement implements ArgumentValueInterface 
{
    /**
     * Boxed so that an unset coordinate can be null. getX and getY pass the field through coerce
     * to produce a primitive, while the AsDouble getters return it unchanged.
     */
    private Double x;
    private Double y;

    public double getX()
    {
        return coerce( x );
    }
    public Double getXAsDouble()
    {
        return x;
    }
    public void setX( Double x )
    {
        this.x = x;    
    }
    public void setX( double x )
    {
        this.x = x;    
    }

    public double getY()
    {
        return coerce( y );
    }
    public Double getYAsDouble()
    {
        return y;
    }
    public void setY( Double y )
    {
        this.y = y;    
    }
    public void setY( double y )
    {
        this.y = y;    
    }
    
    /**
     * See the BeanElementFactory 
     * @param dictionary a mapping from ReportElements to RomReportElements
     * @return a RomCoordinateValue
     */
    @Override
    public RomReportElementInterface makeRomBean( BeanElementDictionary dictionary )
    {
        // An element already converted under the same key gets back its existing bean, so one
        // element reached by several paths maps to a single bean.
        if( dictionary.containsKey( getKey() ) )
        {
            return dictionary.get( getKey() );
        }
        RomCoordinateValue newCoordinateValueBean = new RomCoordinateValue();
        fillRomBean( newCoordinateValueBean, dictionary );
        return newCoordinateValueBean;
    }
    
    @Override
    public void fillRomBean( RomReportElementInterface createdBean, BeanElementDictionary dictionary )
    {
        super.fillRomBean( createdBean, dictionary );
        RomCoordinateValue bean = ( RomCoordinateValue )createdBean;
        // The boxed getters are used here, in loading and in copying, so the bean receives the
        // field as stored rather than the coerced value.
        bean.setX( getXAsDouble() );
        bean.setY( getYAsDouble() );
    }
    
    @Override
    public ReportElementInterface loadFromRomBean( RomReportElementInterface romBean,
                                                                    ReportElementDictionary beanToElementMap )
    {
        super.loadFromRomBean( romBean, beanToElementMap );
        RomCoordinateValue bean = ( RomCoordinateValue )romBean;
        setX( bean.getXAsDouble() );
        setY( bean.getYAsDouble() );
        return this;
    }

    /** Method required to handle deep cloning of a collection of ReportElements */
    public ReportElement deepElementCopy( DeepCopyArtifacts copyArtifacts ) throws ReportDeepCopyException
    {
        CoordinateValue duplicate = new CoordinateValue();
        return fillDeepCopy( copyArtifacts, duplicate );
    }
    
    /** Method required to handle deep cloning of a collection of ReportElements */
    public ReportElement fillDeepCopy( DeepCopyArtifacts copyArtifacts, ReportElement duplicateElement ) throws ReportDeepCopyException
    {
        // The cast requires duplicateElement to be a CoordinateValue; deepElementCopy always
        // passes one.
        CoordinateValue dup = ( CoordinateValue )super.fillDeepCopy( copyArtifacts, duplicateElement );
        dup.setX( getXAsDouble() );
        dup.setY( getYAsDouble() );
        return dup;
    }
 }
