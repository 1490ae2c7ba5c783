/*
 * Shared abstract base for associated columns and regions; its RegionType enum maps each region
 * type to the tag string used in serialized beans and setters.
 */
package com.ralnoro.bireport.models.data.live.geomap;

import com.ralnoro.bireport.models.ReportElement;

public abstract class AssociatedColumnAndRegion extends ReportElement
{
  public enum RegionType
  {
    country("country");

    private String _tag;

    public String getTag()
    {
      return _tag;
    }

    RegionType(String tag)
    {
      _tag = tag;
    }
    
    /**
     * Appends each tag in declaration order with no separator; with the single constant the result
     * is country.
     */
    public static String list()
    {
      StringBuilder sb = new StringBuilder();
      for(RegionType region : RegionType.values())
        sb.append(region._tag);
      return sb.toString();
    }
    /**
     * Exact, case-sensitive match on the tag; returns null for an unknown or null tag.
     */
    public static AssociatedColumnAndRegion.RegionType lookup(String tag)
    {
      for(AssociatedColumnAndRegion.RegionType region : RegionType.values())
        if(region.getTag().equals(tag))
          return region;
      
      return null;
    }
    
  }
}
