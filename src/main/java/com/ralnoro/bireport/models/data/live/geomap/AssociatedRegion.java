/*
 * A report element for one map region, holding its unique name, region id, region type, display
 * text and type label. These are plain fields with setters; the region type can also be given as a
 * tag string, which is checked against RegionType. The element is converted to and from a
 * RomAssociatedRegion bean, storing the region type as its tag, and it can be duplicated through
 * the deep-copy methods.
 */
package com.ralnoro.bireport.models.data.live.geomap;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.ReportElementInterface;
import com.ralnoro.bireport.models.names.BeanElementDictionary;
import com.ralnoro.bireport.models.names.ReportElementDictionary;
import com.ralnoro.bireport.models.names.UniquelyNamedElementInterface;
import com.ralnoro.bireport.models.rom.data.live.geomap.RomAssociatedRegion;
import com.ralnoro.bireport.models.rom.iface.RomReportElementInterface;
import com.ralnoro.bireport.models.util.DeepCopyArtifacts;
import com.ralnoro.bireport.models.util.ReportDeepCopyException;

public class AssociatedRegion extends AssociatedColumnAndRegion implements UniquelyNamedElementInterface
{
  
  private String name = null;
  
  public void setName(String name)
  {
    this.name = name;
  }
  
  public String getName()
  {
    return name;
  }

  
  /**
   * Set and read as given; no method here checks its value.
   */
  private String regionId = null;

  public String getRegionId()
  {
    return regionId;
  }

  public void setRegionId(String regionId)
  {
    this.regionId = regionId;
  }

  
  private AssociatedColumnAndRegion.RegionType regionType = null;

  public AssociatedColumnAndRegion.RegionType getRegionType()
  {
    return regionType;
  }

  public void setRegionType(AssociatedColumnAndRegion.RegionType regionType)
  {
    this.regionType = regionType;
  }

  public void setRegionType(String regionType)
  {
    setRegionType(regionType, false);
  }
  /**
   * Matches the tag exactly through RegionType.lookup; an unknown tag goes to
   * reportInvalidArgument under a region-specific message key with the valid tags and the lenient
   * flag, and leaves the current value unchanged; a null tag clears it.
   */
  public void setRegionType(String regionType, boolean lenient)
  {
    if (regionType != null)
    {
      AssociatedColumnAndRegion.RegionType lookup = AssociatedColumnAndRegion.RegionType.lookup(regionType);
      if (lookup == null)
      {
        reportInvalidArgument("bireport.models.data.live.geomap.regionType.region.fmt",
            regionType, AssociatedColumnAndRegion.RegionType.list(), lenient);
      }
      else
      {
        setRegionType(lookup);
      }
    }
    else
      this.regionType = null;
  }

  
  private String regionDisplay = null;
  public String getRegionDisplay()
  {
    return regionDisplay;
  }

  public void setRegionDisplay(String regionDisplay)
  {
    this.regionDisplay = regionDisplay;
  }

  
  private String regionTypeLabel = null;
  public String getRegionTypeLabel()
  {
    return regionTypeLabel;
  }

  public void setRegionTypeLabel(String regionTypeLabel)
  {
    this.regionTypeLabel = regionTypeLabel;
  }




  /*
    Introspection support
   */
  
  @Override
  public RomReportElementInterface makeRomBean(BeanElementDictionary dictionary)
  {
    // Returns the bean already recorded under this element's key, so an element reached twice maps
    // to one bean.
    if (dictionary.containsKey(getKey()))
      return dictionary.get(getKey());

    RomAssociatedRegion newAssociatedRegionBean = new RomAssociatedRegion();
    fillRomBean(newAssociatedRegionBean, dictionary);
    return newAssociatedRegionBean;
  }

  @Override
    public void fillRomBean(
      RomReportElementInterface createdBean,
      BeanElementDictionary dictionary)
  {
    super.fillRomBean(createdBean, dictionary);

    RomAssociatedRegion bean = (RomAssociatedRegion) createdBean;
    
    bean.setName(getName());
    bean.setRegionId(getRegionId());
    // The region type is written as its tag string, or null when none is set.
    bean.setRegionType(regionType != null ? regionType.getTag(): null);
    bean.setRegionDisplay(getRegionDisplay());
    bean.setRegionTypeLabel(getRegionTypeLabel());

  }

  public ReportElementInterface loadFromRomBean(
      RomReportElementInterface romBean,
      ReportElementDictionary beanToElementMap)
  {
    super.loadFromRomBean(romBean,beanToElementMap);

    RomAssociatedRegion bean = (RomAssociatedRegion) romBean;

    setName(bean.getName());
    setRegionId(bean.getRegionId());
    // Unlike the column, there is no null guard here, so whatever the bean holds, null included,
    // is passed straight to setRegionType.
    setRegionType(bean.getRegionType());
    setRegionDisplay(bean.getRegionDisplay());
    setRegionTypeLabel(bean.getRegionTypeLabel());
    
    return this;
  }

  @Override
  public ReportElement deepElementCopy(DeepCopyArtifacts copyArtifacts)
    throws ReportDeepCopyException
  {
    AssociatedRegion duplicate = new AssociatedRegion();
    return fillDeepCopy(copyArtifacts, duplicate);
  }

  @Override
    public ReportElement fillDeepCopy(
      DeepCopyArtifacts copyArtifacts,
      ReportElement duplicateElement)
      throws ReportDeepCopyException
  {
    // Every field is copied across unchanged; the strings and the enum constant are shared with
    // the original rather than rebuilt.
    AssociatedRegion duplicate = (AssociatedRegion) super.fillDeepCopy(copyArtifacts, duplicateElement);

    duplicate.setName(this.getName());
    duplicate.setRegionId(this.getRegionId());
    duplicate.setRegionType(this.getRegionType());
    duplicate.setRegionDisplay(this.getRegionDisplay());
    duplicate.setRegionTypeLabel(this.getRegionTypeLabel());
    
    return duplicate;
  }

}
