/*
 * A data item for geographic mapping that refuses aggregation, timeframe and interval settings. In
 * their place it carries a geo type, a coordinate space, an ordered list of Lookup children and
 * optional AssociatedColumns and AssociatedRegions children. The enums map to string tags, which
 * is what the ROM bean stores. Visiting, bean conversion, loading and deep copy all handle the
 * children in the same order: lookups, then columns, then regions. As a surrogate referent it
 * offers every lookup and each associated column that has a reference.
 */
package com.ralnoro.bireport.models.data.live.geomap;

import com.ralnoro.bireport.models.ChildElementList;
import com.ralnoro.bireport.models.ChildElementListAccessor;
import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.ReportElementFactory;
import com.ralnoro.bireport.models.ReportElementInterface;
import com.ralnoro.bireport.models.ReportElementListInterface;
import com.ralnoro.bireport.models.Utils;
import com.ralnoro.bireport.models.data.live.DataItem;
import com.ralnoro.bireport.models.names.AbstractReference;
import com.ralnoro.bireport.models.names.BeanElementDictionary;
import com.ralnoro.bireport.models.names.ReportElementDictionary;
import com.ralnoro.bireport.models.names.SurrogateReference;
import com.ralnoro.bireport.models.names.SurrogateReferentInterface;
import com.ralnoro.bireport.models.rom.data.live.geomap.RomAssociatedColumns;
import com.ralnoro.bireport.models.rom.data.live.geomap.RomAssociatedRegions;
import com.ralnoro.bireport.models.rom.data.live.geomap.RomGeoDataItem;
import com.ralnoro.bireport.models.rom.data.live.geomap.RomLookup;
import com.ralnoro.bireport.models.rom.iface.RomReportElementInterface;
import com.ralnoro.bireport.models.util.DeepCopyArtifacts;
import com.ralnoro.bireport.models.util.ReportDeepCopyException;
import com.ralnoro.bireport.models.util.ReportElementVisitorInterface;

import java.util.ArrayList;
import java.util.List;

@Deprecated
public class GeoDataItem
    extends DataItem
    implements ReportElementListInterface<Lookup>,
               SurrogateReferentInterface
{
   /**
    * None of these overrides store anything or call the superclass. Null is accepted silently, and
    * any non-null value reports an override error naming the property.
    */
   @Override
   public void setAggregation( String arg )
   {
      if ( arg != null )
      {
         reportOverrideError( "GeoDataItem", "aggregation" );
      }
   }

   @Override
   public void setAggregation( String arg, boolean lenient )
   {
      if ( arg != null )
      {
         reportOverrideError( "GeoDataItem", "aggregation" );
      }
   }

   @Override
   public void setTimeframe( String arg )
   {
      if ( arg != null )
      {
         reportOverrideError( "GeoDataItem", "timeframe" );
      }
   }

   @Override
   public void setInnerInterval( String arg )
   {
      if ( arg != null )
      {
         reportOverrideError( "GeoDataItem", "innerInterval" );
      }
   }

   @Override
   public void setInnerInterval( String arg, boolean lenient )
   {
      if ( arg != null )
      {
         reportOverrideError( "GeoDataItem", "innerInterval" );
      }
   }

   @Override
   public void setOuterInterval( String arg )
   {
      if ( arg != null )
      {
         reportOverrideError( "GeoDataItem", "outerInterval" );
      }
   }

   @Override
   public void setOuterInterval( String arg, boolean lenient )
   {
      if ( arg != null )
      {
         reportOverrideError( "GeoDataItem", "outerInterval" );
      }
   }


   public enum GeoType {
        column("column"),
        auto("auto"),
        external("external");

        private String tag;
        public String getTag() { return tag; }
        GeoType( String tag )
        {
            this.tag = tag;
        }

        /**
         * Joins the tags in declaration order with ", ", giving "column, auto, external"; this
         * text is passed to reportInvalidArgument as the allowed values.
         */
        static public String list()
        {
            StringBuilder sb = new StringBuilder();
            for ( GeoType dt : GeoType.values() )
            {
                if ( sb.length() > 0 ) sb.append( ", " );
                sb.append( dt.tag );
            }
            return sb.toString();
        }

        static public GeoType lookup( String tag )
        {
            // Exact, case-sensitive tag match. An unknown tag, or null (since equals(null) is
            // false), returns null.
            for ( GeoType g : GeoType.values() )
            {
                if ( g.getTag().equals( tag ) )
                {
                    return g;
                }
            }
            return null;
        }
   }

   public enum CoordinateSpace {
        epsg900913("EPSG:900913"),
        epsg27700("EPSG:27700"),
        wsg84("WGS84");

        private String tag;
        public String getTag() { return tag; }
        CoordinateSpace( String tag )
        {
            this.tag = tag;
        }
        /**
         * Same tag join as GeoType.list, in declaration order, used when an unknown coordinate
         * space is reported.
         */
        static public String list()
        {
            StringBuilder sb = new StringBuilder();
            for ( CoordinateSpace dt : CoordinateSpace.values() )
            {
                if ( sb.length() > 0 ) sb.append( ", " );
                sb.append( dt.tag );
            }
            return sb.toString();
        }

        static public CoordinateSpace lookup( String tag )
        {
            for ( CoordinateSpace sp : CoordinateSpace.values() )
            {
                if ( sp.getTag().equals( tag ) )
                {
                    return sp;
                }
            }
            return null;
        }
   }


    /**
     * The accessor lets ChildElementList fetch the lookup list of another GeoDataItem passed in as
     * otherElement. The list instance itself is never reassigned.
     */
    private List<Lookup> lookupList = new ChildElementList<Lookup>(this, GeoDataItem.class, new ChildElementListAccessor() {
        @Override
        public List getChildList(ReportElement otherElement) { return ((GeoDataItem) otherElement).getLookupList();}});
    /**
     * Optional single children. Their setters keep each child's parent link pointing at this item.
     */
    AssociatedColumns associatedColumns;
    AssociatedRegions associatedRegions;

    public List<Lookup> getLookupList()
    {
        return lookupList;
    }

    public void setLookupList(List<Lookup> lookupList)
    {
        // Skipping the identical list matters, because clearing it first would leave nothing to
        // add back. A null argument empties the list.
        if( this.lookupList == lookupList )
        {
            return;
        }

        this.lookupList.clear();
        if( lookupList != null )
        {
            this.lookupList.addAll(lookupList);
        }
    }

    @Override
    public Lookup get( int index )
    {
        // Past-the-end indexes return null rather than throwing; a negative index goes to the
        // list's own get.
        return index < size() ? lookupList.get( index ) : null;
    }

    @Override
    public int size()
    {
        return getLookupList().size();
    }

    @Override
    public void add(Lookup lookup)
    {
        lookupList.add(lookup);
    }

    @Override
    public boolean contains(Lookup lookup)
    {
        return lookupList.contains(lookup);
    }

   /**
    * Aliases for the lookup list accessors, with the same identity and null handling.
    */
   public List<Lookup> getList()
   {
      return getLookupList();
   }

   public void setList(List<Lookup> list)
   {
      setLookupList(list);
   }

    public AssociatedColumns getAssociatedColumns()
    {
        return associatedColumns;
    }

    public void setAssociatedColumns(AssociatedColumns associatedColumns)
    {
        // The outgoing child is detached before the field changes, so it no longer names this item
        // as parent. Passing the current child again detaches and then reattaches it, so it ends
        // up attached.
        if (this.associatedColumns != null)
        {
            this.associatedColumns.setParent(null);
        }
        this.associatedColumns = associatedColumns;
        if (this.associatedColumns != null)
        {
            this.associatedColumns.setParent(this);
        }
    }

    public AssociatedRegions getAssociatedRegions()
    {
        return associatedRegions;
    }

    public void setAssociatedRegions(AssociatedRegions associatedRegions)
    {
        if (this.associatedRegions != null)
        {
            // Same detach-then-attach sequence as for the associated columns.
            this.associatedRegions.setParent(null);
        }
        this.associatedRegions = associatedRegions;
        if (this.associatedRegions != null)
        {
            this.associatedRegions.setParent(this);
        }
    }

    @Override
    public ReportElementVisitorInterface.Continuation welcome(ReportElementVisitorInterface visitor)
    {
        ReportElementVisitorInterface.Continuation c = super.welcome(visitor);
        // If visiting this item itself returns anything but next, the children are skipped and
        // that result is returned.
        if (c != ReportElementVisitorInterface.Continuation.next) return c;

        for(Lookup lookup : lookupList)
        {
            // A stop from any child, whether a lookup, the columns or the regions, ends the walk
            // at once. Other results continue, and absent optional children are skipped.
            if( ReportElementVisitorInterface.Continuation.stop==visitor.down( lookup ) )
            {
                return ReportElementVisitorInterface.Continuation.stop;
            }
        }

        if( associatedColumns!=null && ReportElementVisitorInterface.Continuation.stop==visitor.down( associatedColumns ) )
        {
            return ReportElementVisitorInterface.Continuation.stop;
        }

        if( associatedRegions!=null && ReportElementVisitorInterface.Continuation.stop==visitor.down( associatedRegions ) )
        {
            return ReportElementVisitorInterface.Continuation.stop;
        }

        return ReportElementVisitorInterface.Continuation.next;
    }

    /**
     * RomBean generation
     */
    @Override
    public RomReportElementInterface makeRomBean(BeanElementDictionary dictionary)
    {
        // A bean already registered under this element's key is reused, so the tree maps to one
        // bean per element.
        if(dictionary.containsKey(getKey())) {
            return dictionary.get(getKey());
        }

        // Make new bean
        RomGeoDataItem newGeoDataItemBean = new RomGeoDataItem();

        // Fill details
        fillRomBean(newGeoDataItemBean, dictionary);
        return newGeoDataItemBean;
    }

    @Override
    public void fillRomBean(RomReportElementInterface createdBean,
                            BeanElementDictionary dictionary)
    {
        super.fillRomBean(createdBean, dictionary);
        RomGeoDataItem bean = (RomGeoDataItem)createdBean;

        // The tags are written only when set, so a null geo type or coordinate space leaves the
        // bean's own value untouched.
        if (geoType != null)
        {
            bean.setGeoType(geoType.getTag());
        }

        if (coordinateSpace != null)
        {
            bean.setCoordinateSpace(coordinateSpace.getTag());
        }

        List<RomLookup> romLookupList = new ArrayList<RomLookup>();

        for (Lookup lookup : lookupList)
        {
            // Each lookup becomes a bean in list order; the optional children below are converted
            // only when present.
            romLookupList.add((RomLookup)lookup.makeRomBean(dictionary));
        }
        bean.setLookupList(romLookupList);

        if( getAssociatedColumns()!=null )
        {
            bean.setAssociatedColumns((RomAssociatedColumns)getAssociatedColumns().makeRomBean(dictionary));
        }

        if( getAssociatedRegions()!=null )
        {
            bean.setAssociatedRegions((RomAssociatedRegions)getAssociatedRegions().makeRomBean(dictionary));
        }
    }

    @Override
    public ReportElementInterface loadFromRomBean(RomReportElementInterface romBean, ReportElementDictionary beanToElementMap)
    {
        super.loadFromRomBean(romBean, beanToElementMap);
        RomGeoDataItem bean = (RomGeoDataItem)romBean;
        if (bean.getGeoType()!=null)
        {
            // Resolved through lookup and the enum setter, so an unrecognised tag stores null
            // without going through reportInvalidArgument.
            setGeoType(GeoType.lookup(bean.getGeoType()));
        }

        if (bean.getCoordinateSpace()!=null)
        {
            setCoordinateSpace(CoordinateSpace.lookup(bean.getCoordinateSpace()));
        }

        List<RomLookup> romLookupList = bean.getLookupList();
        if (romLookupList!=null)
        {
            for (RomLookup romLookup : romLookupList)
            {
                // Lookups are appended to the existing list, and a null bean list leaves it
                // unchanged.
                lookupList.add((Lookup)ReportElementFactory.makeReportElement(romLookup, beanToElementMap));
            }
        }

        if( bean.getAssociatedColumns()!=null )
        {
            // Going through the setters links the rebuilt children's parent to this item.
            setAssociatedColumns((AssociatedColumns)ReportElementFactory.makeReportElement( bean.getAssociatedColumns(), beanToElementMap ));
        }

        if( bean.getAssociatedRegions()!=null )
        {
            setAssociatedRegions((AssociatedRegions)ReportElementFactory.makeReportElement( bean.getAssociatedRegions(), beanToElementMap ));
        }

        return this;
    }

    @Override
    public ReportElement deepElementCopy(DeepCopyArtifacts copyArtifacts)
        throws ReportDeepCopyException
    {
        GeoDataItem duplicate = new GeoDataItem();
        return fillDeepCopy(copyArtifacts, duplicate);
    }

    @Override
    public ReportElement fillDeepCopy(DeepCopyArtifacts copyArtifacts, ReportElement duplicateElement)
        throws ReportDeepCopyException
    {
        // The superclass fills the base DataItem state; the enum values are shared, and the
        // children are deep copied with the same copyArtifacts.
        GeoDataItem duplicate = (GeoDataItem)super.fillDeepCopy(copyArtifacts, duplicateElement);

        // Some properties
        duplicate.setGeoType(getGeoType());
        duplicate.setCoordinateSpace(getCoordinateSpace());

        for (Lookup lookup : lookupList)
        {
            // Appended through add, so the duplicate's ChildElementList receives each copy in the
            // original order.
            duplicate.add((Lookup)lookup.deepCopy(copyArtifacts));
        }

        if( getAssociatedColumns() != null )
        {
            // The setter attaches the copied child to the duplicate as its parent.
            duplicate.setAssociatedColumns((AssociatedColumns) getAssociatedColumns().deepCopy(copyArtifacts));
        }

        if( getAssociatedRegions() != null )
        {
            duplicate.setAssociatedRegions((AssociatedRegions) getAssociatedRegions().deepCopy(copyArtifacts));
        }

        return duplicate;
    }

    private GeoType geoType;

    public GeoType getGeoType()
    {
       return geoType;
    }

    public void setGeoType(String geoType)
    {
       setGeoType( geoType, false );
    }

    /**
     * Null clears the field. A known tag such as "auto" is stored as GeoType.auto. An unknown tag
     * such as "point" is passed to reportInvalidArgument with the message key, the allowed tags
     * and the lenient flag, and the field keeps its previous value.
     */
    public void setGeoType(String geoType, boolean lenient)
    {
       if (geoType != null)
       {
          GeoType lookup = GeoType.lookup(geoType);
          if (lookup == null)
          {
             reportInvalidArgument( "bireport.models.data.live.geomap.geoType.fmt", geoType, GeoType.list(), lenient );
          }
          else
          {
             setGeoType(lookup);
          }
       }
       else
       {
          this.geoType = null;
       }
    }

    public void setGeoType(GeoType geoType)
    {
        this.geoType = geoType;
    }

    private GeoDataItem.CoordinateSpace coordinateSpace;

    public GeoDataItem.CoordinateSpace getCoordinateSpace()
    {
       return coordinateSpace;
    }

    public void setCoordinateSpace(String coordinateSpace)
    {
       setCoordinateSpace( coordinateSpace, false );
    }

    /**
     * Same rules as the geo type setter. "WGS84" resolves to the wsg84 constant, while a tag that
     * matches no constant is reported and the field is left as it was.
     */
    public void setCoordinateSpace(String coordinateSpace, boolean lenient)
    {
       if (coordinateSpace != null)
       {
          GeoDataItem.CoordinateSpace lookup = GeoDataItem.CoordinateSpace.lookup(coordinateSpace);
          if (lookup == null)
          {
             reportInvalidArgument( "bireport.models.data.live.geomap.coordinate.space.fmt", coordinateSpace, GeoDataItem.CoordinateSpace.list(), lenient );
          }
          else
          {
             setCoordinateSpace(lookup);
          }
       }
       else
       {
          this.coordinateSpace = null;
       }
    }

    public void setCoordinateSpace(GeoDataItem.CoordinateSpace coordinateSpace)
    {
        this.coordinateSpace = coordinateSpace;
    }

    /**
     * Every lookup yields a SurrogateReference with this item as referent. An associated column
     * does so only when Utils.isNotEmpty accepts its reference, and associated regions are not
     * offered. For example, two lookups and three columns, one with an empty reference, add four
     * references and return true. The result is false only when nothing was added.
     */
    @Override
    public boolean substituteAsReferentFor(List<AbstractReference> collectedElements) {
        boolean found = false;
        for (Lookup lookup : lookupList) {
            collectedElements.add(new SurrogateReference(this, lookup));
            found = true;
        }
        if (associatedColumns != null) {
            for (AssociatedColumn assocColumn : associatedColumns.getAssociatedColumnList()) {
                if (Utils.isNotEmpty(assocColumn.getReference())) {
                    collectedElements.add(new SurrogateReference(this, assocColumn));
                    found = true;
                }
            }
        }
        return found;
    }
}
