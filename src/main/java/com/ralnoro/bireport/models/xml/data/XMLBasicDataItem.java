/*
 * Maps the attributes and children shared by basic data items between XML and the BasicDataItem
 * model, and writes the same data from a RomBasicDataItem. Loading fills an element supplied by
 * its caller. It reads four attributes, lets the superclass load its part, then attaches geo
 * infos, a primary key, a text document and partitions. The custom sort and timeframe names are
 * resolved against the environment's element-reference map straight away. If a name is not yet
 * known, a resolver is queued on the environment instead. Both save overloads write nothing and
 * return false for an element of another type.
 */
package com.ralnoro.bireport.models.xml.data;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.Utils;
import com.ralnoro.bireport.models.data.live.BasicDataItem;
import com.ralnoro.bireport.models.data.live.Partitions;
import com.ralnoro.bireport.models.data.live.PrimaryKey;
import com.ralnoro.bireport.models.data.live.TextDocument;
import com.ralnoro.bireport.models.data.live.Timeframe;
import com.ralnoro.bireport.models.data.sorting.CustomSort;
import com.ralnoro.bireport.models.names.PostponedNameResolver;
import com.ralnoro.bireport.models.names.UniquelyNamedElementInterface;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.data.live.RomBasicDataItem;
import com.ralnoro.bireport.models.xml.XMLParseEnvironment;
import com.ralnoro.bireport.models.xml.data.live.XMLPartitions;
import com.ralnoro.bireport.models.xml.data.live.XMLPrimaryKey;
import com.ralnoro.bireport.models.xml.data.live.XMLTextDocument;
import com.ralnoro.bireport.models.xml.data.live.geomap.XMLGeoInfo;
import com.ralnoro.bireport.models.xml.data.live.source.XMLAbstractDataItem;

import java.io.IOException;
import java.util.Map;

/**
 * loadElement here returns nothing, so it fills an element built by its caller rather than
 * creating one.
 */
public abstract class XMLBasicDataItem extends XMLAbstractDataItem
{
    /**
     * These four attribute names are read by loadElement and written by both saveElement
     * overloads.
     */
    public static final String Attr_Custom_Sort = "customSort";
    public static final String Attr_Timeframe = "timeframe";
    public static final String Attr_Inner_Interval = "innerInterval";
    public static final String Attr_Outer_Interval = "outerInterval";

    @Override
    public void loadElement( ReportElement el, ReportElement parent, XMLParseEnvironment environment ) throws IOException
    {
        // Any other element type is skipped without an exception, leaving it untouched.
        if( el instanceof BasicDataItem )
        {
            BasicDataItem elem = (BasicDataItem) el;
            // Custom sort and timeframe are stored as plain names at this point; they are bound to
            // objects further down, after the children are loaded.
            elem.setCustomSort( loadAttribute( Attr_Custom_Sort, null ) );
            elem.setTimeframe( loadAttribute( Attr_Timeframe, null ) );
            // Only the two interval setters receive the environment's lenient-mode flag; the
            // custom sort and timeframe setters take the string alone.
            elem.setInnerInterval( loadAttribute( Attr_Inner_Interval, null ), environment.getLenientMode() );
            elem.setOuterInterval( loadAttribute( Attr_Outer_Interval, null ), environment.getLenientMode() );
            // Runs after this class's attributes are set, so the element already carries them when
            // the superclass reads its shared part.
            super.loadElement( elem, parent, environment );
            // Geo infos are appended to the list the element already holds rather than replacing
            // it.
            elem.getGeoInfoList().addAll( loadSubElements( XMLGeoInfo.class, elem, environment ));
            elem.setPrimaryKey( (PrimaryKey)loadSubElement( XMLPrimaryKey.class, elem, environment ) );
            elem.setTextDocument( (TextDocument)loadSubElement( XMLTextDocument.class, elem, environment ) );
            elem.setPartitions( (Partitions)loadSubElement( XMLPartitions.class, elem, environment ) );
            // handle custom sort
            if( Utils.isNotEmpty( elem.getCustomSort() ) )
            {
                // A name already present in the element-reference map is bound now. The cast
                // throws ClassCastException if that name belongs to an element that is not a
                // CustomSort.
                UniquelyNamedElementInterface unique = (UniquelyNamedElementInterface)environment.getElementReferences().get( elem.getCustomSort() );
                // An unknown name is not an error: a PostponedNameResolver holding this element
                // and the name is queued on the environment, to retry against the map later passed
                // to its resolve method.
                if( unique != null )
                    elem.setCustomSortObject((CustomSort)unique );
                else
                    environment.getReferenceResolvers().add( new PostponedNameResolver( elem, elem.getCustomSort() ){
                        
                        @Override
                        public void resolve( Map<String,ReportElement> names )
                        {
                            // If the name is still absent from that map, nothing is set and the
                            // element keeps only the name string.
                            CustomSort cs = (CustomSort)names.get( getReference() );
                            if( cs != null )
                                ((BasicDataItem)getReferringElement()).setCustomSortObject( cs );
                        }

                    } );
            }
            // handle timeframe
            if( Utils.isNotEmpty( elem.getTimeframe() ) )
            {
                // Same two-step lookup as for the custom sort, but the named element must be a
                // Timeframe or the cast throws.
                UniquelyNamedElementInterface unique = (UniquelyNamedElementInterface)environment.getElementReferences().get( elem.getTimeframe() );
                if( unique != null )
                    elem.setTimeframeObject( (Timeframe)unique );
                else
                    environment.getReferenceResolvers().add( new PostponedNameResolver( elem, elem.getTimeframe() ){

                        @Override
                        public void resolve( Map<String,ReportElement> names )
                        {
                            Timeframe tf = (Timeframe)names.get( getReference() );
                            // A timeframe name missing from the map leaves the timeframe object
                            // unset, with no error raised.
                            if( tf != null )
                                ((BasicDataItem)getReferringElement()).setTimeframeObject( tf );
                        }

                    } );
            }
        }
    }

    @Override
    public boolean saveElement( ReportElement el, XMLParseEnvironment environment ) throws IOException
    {
        if( el instanceof BasicDataItem )
        {
            BasicDataItem elem = (BasicDataItem) el;
            // The superclass part is written first, then the four attributes, then the children in
            // the order primary key, text document, partitions, geo infos.
            super.saveElement( elem,  environment );
            saveAttribute( Attr_Custom_Sort, elem.getCustomSort() );
            saveAttribute( Attr_Timeframe, elem.getTimeframe() );
            saveAttribute( Attr_Inner_Interval, elem.getInnerInterval() );
            saveAttribute( Attr_Outer_Interval, elem.getOuterInterval() );
            saveSubElement( elem.getPrimaryKey(), XMLPrimaryKey.class, environment );
            saveSubElement( elem.getTextDocument(), XMLTextDocument.class, environment );
            saveSubElement( elem.getPartitions(), XMLPartitions.class, environment );
            saveSubElements( elem.getGeoInfoList(), XMLGeoInfo.class, environment );
            
            return true;
        } else
            return false;
    }

    
    @Override
    public boolean saveElement(RomReportElement rombean) throws IOException {
        if( rombean instanceof RomBasicDataItem )
        {
            RomBasicDataItem elem = (RomBasicDataItem) rombean;
            // This ROM path writes the primary key, text document and geo infos before the four
            // attributes, and the partitions last. That order differs from the model overload
            // above.
            super.saveElement( elem );
            saveSubElement( elem.getPrimaryKey(), XMLPrimaryKey.class );
            saveSubElement( elem.getTextDocument(), XMLTextDocument.class );
            
            saveRomSubElements(elem.getGeoInfoList(), XMLGeoInfo.class );
            
            saveAttribute( Attr_Custom_Sort, elem.getCustomSort() );
            saveAttribute( Attr_Timeframe, elem.getTimeframe() );
            saveAttribute( Attr_Inner_Interval, elem.getInnerInterval() );
            saveAttribute( Attr_Outer_Interval, elem.getOuterInterval() );
            saveSubElement( elem.getPartitions(), XMLPartitions.class );
            
            return true;
        }
        
        return false;
    }

}
