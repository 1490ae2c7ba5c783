package com.ralnoro.bireport.models.data.live.geomap;

import com.ralnoro.bireport.models.ChildElementList;
import com.ralnoro.bireport.models.ChildElementListAccessor;
import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.ReportElementFactory;
import com.ralnoro.bireport.models.ReportElementInterface;
import com.ralnoro.bireport.models.ReportElementListInterface;
import com.ralnoro.bireport.models.names.BeanElementDictionary;
import com.ralnoro.bireport.models.names.ReportElementDictionary;
import com.ralnoro.bireport.models.rom.data.live.geomap.RomAssociatedColumns;
import com.ralnoro.bireport.models.rom.data.live.geomap.RomAssociatedRegions;
import com.ralnoro.bireport.models.rom.data.live.geomap.RomGeoInfo;
import com.ralnoro.bireport.models.rom.data.live.geomap.RomLookup;
import com.ralnoro.bireport.models.rom.iface.RomReportElementInterface;
import com.ralnoro.bireport.models.util.DeepCopyArtifacts;
import com.ralnoro.bireport.models.util.ReportDeepCopyException;
import com.ralnoro.bireport.models.util.ReportElementVisitorInterface;

import java.util.ArrayList;
import java.util.List;

/**
 * The information required to interpret the data used to render the geographic
 * plot.
 */
public class GeoInfo extends ReportElement implements ReportElementListInterface<Lookup> {
    /**
     * The name of the map provider
     */
    private String regionMapProvider;
    /**
     * @return the regionMapProvider
     */
    public String getRegionMapProvider() {
        return regionMapProvider;
    }
    /**
     * @param regionMapProvider the regionMapProvider to set
     */
    public void setRegionMapProvider(String regionMapProvider) {
        this.regionMapProvider = regionMapProvider;
    }
    /**
     * The method in which the data specifies geographic information such as
     * regions and locations.
     */
    private String geoType;
    /**
     * @return the geoType
     */
    public String getGeoType() {
        return geoType;
    }
    /**
     * The various allowed geo types.
     */
    public static enum GeoTypeType {
        /**
         * Geographic information is inferred from the columns assigned to roles
         */
        GEOTYPE_COLUMN("column"),
        /**
         * Geographic information is inferred from a registered map provider
         */
        GEOTYPE_MAP_PROVIDER("mapProvider"),
        /**
         * Geographic information is looked up from some external source
         */
        GEOTYPE_EXTERNAL("external");
        
        private String tag;
        private GeoTypeType(String key) {
            tag = key;
        }
        /**
         * @return the tag
         */
        public String getTag() {
            return tag;
        }
        
        public static boolean matchesKey(String key) {
            return lookup(key) != null;
        }

        /**
         * Joins every tag in declaration order, e.g. "column, mapProvider, external", for use in
         * the invalid-argument message.
         */
        public static String list() {
            StringBuilder sb = new StringBuilder();
            for (GeoTypeType dt : values()) {
                if (sb.length() > 0) {
                    sb.append(", ");
                }
                sb.append(dt.tag);
            }
            return sb.toString();
        }

        /**
         * Returns null for an unknown or null tag, because tag.equals(null) is false for every
         * constant.
         */
        public static GeoTypeType lookup(String tag) {
            for (GeoTypeType geoType : values()) {
                if (geoType.tag.equals(tag)) {
                    return geoType;
                }
            }
            return null;
        }
    }
    /**
     * @param geoType the geoType to set
     */
    public void setGeoType(String geoType) {
    	// The one-argument form passes lenient as false.
    	setGeoType(geoType, false);
    }
    /**
     * @param geoType the geoType to set
     */
    public void setGeoType(String geoType, boolean lenient) {
        // A null geoType is always accepted and clears the value; a non-null value must match a
        // tag exactly and case-sensitively, e.g. "column" matches but "Column" does not. On a
        // mismatch the field keeps its previous value, and reportInvalidArgument receives the
        // lenient flag.
        if (geoType != null && !GeoTypeType.matchesKey(geoType)) {
        	reportInvalidArgument("bireport.models.geoInfo.geoType.fmt", 
        		   geoType, GeoTypeType.list(), lenient);
        }
        else this.geoType = geoType;
    }

    
    /**
     * The coordinate space of the geographic information.
     */
    private String coordinateSpace;
    
    /**
     * @return the coordinateSpace
     */
    public String getCoordinateSpace() {
        return coordinateSpace;
    }
    
    
    /**
     * Specifies the coordinate space of the geographic information.
     */
    public static enum CoordinateSpaceType {
        
        GEO_COORDINATE_SPACE_EPSG900913("EPSG:900913"),
        
        GEO_COORDINATE_SPACE_WGS84("WGS84"),
        
        GEO_COORDINATE_SPACE_EPSG3414("EPSG:3414"),
        
        /**
         * When this tag is used, the coordinate space itself is held in customCoordinateSpace,
         * which has no validation of its own.
         */
        GEO_COORDINATE_SPACE_CUSTOM("custom"),
        
        GEO_COORDINATE_SPACE_EPSG27700("EPSG:27700");
        
        private String tag;
        
        CoordinateSpaceType(String key) {
            tag = key;
        }
        
        public String getTag() {
            return tag;
        }
        
        public static boolean matchesKey(String key) {
            return lookup(key) != null;
        }

        public static String list() {
            StringBuilder sb = new StringBuilder();
            for (CoordinateSpaceType dt : values()) {
                if (sb.length() > 0) {
                    sb.append(", ");
                }
                sb.append(dt.tag);
            }
            return sb.toString();
        }

        public static CoordinateSpaceType lookup(String tag) {
            for (CoordinateSpaceType coordinateSpace : values()) {
                if (coordinateSpace.tag.equals(tag)) {
                    return coordinateSpace;
                }
            }
            return null;
        }
    }
    /**
     * @param coordinateSpace the coordinateSpace to set
     */
    public void setCoordinateSpace(String coordinateSpace) {
    	setCoordinateSpace(coordinateSpace, false);
    }
    /**
     * @param coordinateSpace the coordinateSpace to set
     */
    public void setCoordinateSpace(String coordinateSpace, boolean lenient) {
        // Same rule as setGeoType: null clears the value, and an unknown tag leaves the previous
        // coordinate space unchanged.
        if (coordinateSpace != null && !CoordinateSpaceType.matchesKey(coordinateSpace)) {
        	reportInvalidArgument("bireport.models.geoInfo.coordinateSpace.fmt", 
                    coordinateSpace, CoordinateSpaceType.list(), lenient);
        }
        else this.coordinateSpace = coordinateSpace;
    }


    private String customCoordinateSpace;
    /**
     * @return the customCoordinateSpace
     */
    public String getCustomCoordinateSpace() {
        return customCoordinateSpace;
    }
    /**
     * @param customCoordinateSpace the customCoordinateSpace to set
     */
    public void setCustomCoordinateSpace(String customCoordinateSpace) {
        this.customCoordinateSpace = customCoordinateSpace;
    }
    /**
     * The column roles to which the geographic information is associated
     */
    private AssociatedColumns associatedColumns;

    /**
     * @return the associatedColumns
     */
    public AssociatedColumns getAssociatedColumns() {
        return associatedColumns;
    }
    /**
     * @param associatedColumns the associatedColumns to set
     */
    public void setAssociatedColumns(AssociatedColumns associatedColumns) {
        // remove old
        if (this.associatedColumns != null)
            this.associatedColumns.setParent(null);
        // add new
        this.associatedColumns = associatedColumns;
        // The old child is detached before the new one is adopted, so that a replaced child never
        // keeps this element as its parent.
        if (this.associatedColumns != null)
            this.associatedColumns.setParent(this);
    }
    /**
     * The regions for which the geographic information is valid
     */
    private AssociatedRegions associatedRegions;

    /**
     * @return the associatedRegions
     */
    public AssociatedRegions getAssociatedRegions() {
        return associatedRegions;
    }
    /**
     * @param associatedRegions the associatedRegions to set
     */
    public void setAssociatedRegions(AssociatedRegions associatedRegions) {
        // remove old
        if (this.associatedRegions != null)
            this.associatedRegions.setParent(null);
        // add new
        this.associatedRegions = associatedRegions;
        // Same detach-then-adopt order as setAssociatedColumns.
        if (this.associatedRegions != null)
            this.associatedRegions.setParent(this);
    }
    /**
     * A collection of lookups for the geographic data element
     */
    List<Lookup> lookupList = new ChildElementList<>(
        this, Lookup.class, new ChildElementListAccessor() {
            // Lets the list reach the same list on another GeoInfo instance.
            public List getChildList(ReportElement otherElement) {
                return ((GeoInfo)otherElement).getLookupList();
            }
        });

    /**
     * @return the lookupList
     */
    public List<Lookup> getLookupList() {
        return lookupList;
    }

    /**
     * @param lookupList the lookupList to set
     */
    public void setLookupList(List<Lookup> lookupList) {
        // This guard is needed: if the argument is this same list, clear() would empty it before
        // addAll could copy from it.
        if (this.lookupList == lookupList) {
            return;
        }
        // Clearing the list and copying into it keeps the owning ChildElementList in place, rather
        // than replacing it with the caller's list. A null argument leaves the list empty.
        this.lookupList.clear();
        if (lookupList != null) {
            this.lookupList.addAll(lookupList);
        }
    }
    /** 
     * Adds an Lookup to the list.
     */
    public void add(Lookup Lookup) {
    	lookupList.add(Lookup);
    }

    /**
     * Gets an Lookup element from the list.
     * 
     */
    public Lookup get(int index) {
    	// A negative index is not caught here and goes on to lookupList.get, which throws. An
    	// index at or past the end returns null.
    	if (index < lookupList.size()) {
    		return lookupList.get(index);
    	}
    	else return null;
    }

    /**
     * Returns the size of the list 
     */
    public int size() {
    	return getLookupList().size();
    }

    /**
     * Returns true if the Lookup is contained by the list
     */
    public boolean contains(Lookup parameter) {
    	return lookupList.contains(parameter);
    }

    
    /**
     * Takes an element visitor, then applies the visitor first to this element,
     * and if the result returned tells us to continue processing, then this 
     * method gives the passed element visitor a chance to "visit" this element.
     * The method then loops over all owned/child elements and calls their 
     * welcome() method.
     * 
     * @param v The visitor to apply through the hierarchy
     * @return A Continuation object that tells the callers to continue or stop.
     * 
     */
    public ReportElementVisitorInterface.Continuation welcome(ReportElementVisitorInterface v) {
        // visit myself
        
        ReportElementVisitorInterface.Continuation c = super.welcome(v);
        // Any result other than next, such as stop or a skip, is passed back without visiting any
        // child.
        if (c != ReportElementVisitorInterface.Continuation.next)
            return c;
        
        if (null != associatedColumns) {
            if (ReportElementVisitorInterface.Continuation.stop == v.down(associatedColumns)) {
                return ReportElementVisitorInterface.Continuation.stop;
            }
        }
        if (null != associatedRegions) {
            if (ReportElementVisitorInterface.Continuation.stop == v.down(associatedRegions)) {
                return ReportElementVisitorInterface.Continuation.stop;
            }
        }
        // Children are visited in a fixed order: columns, then regions, then lookups. The walk
        // stops at the first stop result.
        for (Lookup q : lookupList) {
            if (ReportElementVisitorInterface.Continuation.stop == v.down(q))
                return ReportElementVisitorInterface.Continuation.stop;
        }
        return ReportElementVisitorInterface.Continuation.next;
    }

    /**
     * Creates a simple Java class presentation of the ReportElement with no
     * dependencies on the ORM representation.
     */
    @Override
    public RomReportElementInterface makeRomBean(BeanElementDictionary dictionary) {
        // The dictionary holds beans already built under this element's key, so an element reached
        // twice maps to a single bean.
        if (dictionary.containsKey(getKey()))  {
            return dictionary.get(getKey());
        }
        RomGeoInfo newGeoInfoBean = new RomGeoInfo();
        fillRomBean(newGeoInfoBean, dictionary);
        return newGeoInfoBean;
    }
    /**
     * Copies the ReportElement-ReportElement specified attributes to the Bean
     * elements of the respective RomReportElement. 
     */
    @Override
    public void fillRomBean(RomReportElementInterface createdBean, 
            BeanElementDictionary dictionary) 
    {
        super.fillRomBean(createdBean, dictionary);

        // Child beans are built before the cast, so the same dictionary is shared while the whole
        // tree is converted.
        List<RomLookup> listRomLookup = new ArrayList<RomLookup>();
        for (Lookup element : getLookupList()) {
            listRomLookup.add((RomLookup) 
                    element.makeRomBean(dictionary));
        }
        
        RomGeoInfo bean = (RomGeoInfo) createdBean;

        bean.setGeoType(getGeoType());
        bean.setCoordinateSpace(getCoordinateSpace());
        bean.setCustomCoordinateSpace(getCustomCoordinateSpace());


        if(associatedColumns != null) {
            bean.setAssociatedColumns((RomAssociatedColumns) 
                    associatedColumns.makeRomBean(dictionary));
        }
        if(associatedRegions != null) {
            bean.setAssociatedRegions((RomAssociatedRegions) 
                    associatedRegions.makeRomBean(dictionary));
        }

        bean.setLookupList(listRomLookup);
        bean.setRegionMapProvider(regionMapProvider);
    }

    /**
     * Creates the ReportElement and attached child-ReportElements of the 
     * act specified by the supplied ROM representation. Any refKey placed
     * in roms are populated using the map.
     * 
     * @param romBean The ROM model to copy
     * @param beanToElementMap  A map of object Ids -> ReportElements
     * @return The ReportElement corresponding to the ROM model
     */
    @Override
    public ReportElementInterface loadFromRomBean(RomReportElementInterface romBean,  
            ReportElementDictionary beanToElementMap)
    {
        super.loadFromRomBean(romBean, beanToElementMap);

        RomGeoInfo bean = (RomGeoInfo) romBean;
        
        // These calls use the strict setters, so a stored tag that is not recognised is reported
        // rather than set.
        setGeoType(bean.getGeoType());
        setCoordinateSpace(bean.getCoordinateSpace());
        setCustomCoordinateSpace(bean.getCustomCoordinateSpace());


        RomAssociatedColumns beanAssociatedColumns = bean.getAssociatedColumns();
        if (beanAssociatedColumns != null) {
            setAssociatedColumns((AssociatedColumns)
                    ReportElementFactory.makeReportElement(
                            beanAssociatedColumns, beanToElementMap));	
        }

        RomAssociatedRegions beanAssociatedRegions = bean.getAssociatedRegions();
        if (beanAssociatedRegions != null) {
            setAssociatedRegions((AssociatedRegions)
                    ReportElementFactory.makeReportElement(
                            beanAssociatedRegions, beanToElementMap));	
        }

        // Loaded lookups are appended to any that are already present; the list is not cleared
        // first.
        List<Lookup> listLookup = getLookupList();
        List<RomLookup> listRomLookup = bean.getLookupList();
        if (listRomLookup != null) {
            for (RomLookup childRomLookup : listRomLookup) {
                listLookup.add((Lookup) 
                        ReportElementFactory.makeReportElement(childRomLookup, beanToElementMap));
            }
        }
        
        setRegionMapProvider(bean.getRegionMapProvider());

        return this;
    }

    @Override
    public ReportElement deepElementCopy(DeepCopyArtifacts copyArtifacts) 
        throws ReportDeepCopyException 
    {
        GeoInfo duplicate = 
                new GeoInfo();
            
        return fillDeepCopy(copyArtifacts, duplicate);
    }

    public ReportElement fillDeepCopy(DeepCopyArtifacts copyArtifacts, ReportElement duplicateElement) 
        throws ReportDeepCopyException {
        // The base class fills the shared state and returns duplicateElement, which must therefore
        // be a GeoInfo.
        GeoInfo dup = 
            (GeoInfo) super.fillDeepCopy(copyArtifacts, duplicateElement);
            
        dup.setGeoType(getGeoType());
        dup.setCoordinateSpace(getCoordinateSpace());
        dup.setCustomCoordinateSpace(getCustomCoordinateSpace());
        
        if (associatedColumns != null) {
            dup.setAssociatedColumns((AssociatedColumns) 
                associatedColumns.deepCopy(copyArtifacts));
        }        
        if (associatedRegions != null) {
            dup.setAssociatedRegions((AssociatedRegions) 
                associatedRegions.deepCopy(copyArtifacts));
        }
        
        // Each lookup is deep-copied through copyArtifacts, so the copies are owned by the
        // duplicate and not shared with this element.
        for (Lookup nextLookup : getLookupList()) {
            dup.getLookupList().add((Lookup) 
                nextLookup.deepCopy(copyArtifacts));
        }
        
        dup.setRegionMapProvider(getRegionMapProvider());
        
        return dup;
    }
    
    
    
}
