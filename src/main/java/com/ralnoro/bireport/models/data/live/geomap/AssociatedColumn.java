/*
 * A report element that ties a geographic map to a business item, either by the item's unique name
 * or by a direct object link, and tags it with an optional region type. The name and the object
 * link are kept in step: a link hides the stored name, and renaming drops a link that no longer
 * matches. The element is written to and read from its Rom bean, which may hold an embedded item,
 * a bare name, or a name that can only be resolved after the whole report is loaded. It reports
 * its reference to the enclosing GeoDataItem, which can stand in as the referrer.
 */
package com.ralnoro.bireport.models.data.live.geomap;

import com.ralnoro.bireport.models.InternallyReferringInterface;
import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.ReportElementFactory;
import com.ralnoro.bireport.models.ReportElementInterface;
import com.ralnoro.bireport.models.Utils;
import com.ralnoro.bireport.models.data.live.BusinessItem;
import com.ralnoro.bireport.models.names.AbstractReference;
import com.ralnoro.bireport.models.names.BeanElementDictionary;
import com.ralnoro.bireport.models.names.NamedElementInterface;
import com.ralnoro.bireport.models.names.PostponedNameResolver;
import com.ralnoro.bireport.models.names.ReferenceByName;
import com.ralnoro.bireport.models.names.ReportElementDictionary;
import com.ralnoro.bireport.models.names.SurrogateReference;
import com.ralnoro.bireport.models.names.SurrogateReferrerInterface;
import com.ralnoro.bireport.models.names.UniquelyNamedElementInterface;
import com.ralnoro.bireport.models.rom.data.live.RomBusinessItem;
import com.ralnoro.bireport.models.rom.data.live.geomap.RomAssociatedColumn;
import com.ralnoro.bireport.models.rom.iface.RomReportElementInterface;
import com.ralnoro.bireport.models.util.DeepCopyArtifacts;
import com.ralnoro.bireport.models.util.ReportDeepCopyException;

import java.util.List;
import java.util.Map;

public class AssociatedColumn extends AssociatedColumnAndRegion implements
        InternallyReferringInterface, UniquelyNamedElementInterface, SurrogateReferrerInterface
{
  /**
   * Name of the business item; it counts only while referenceObject is null, because getReference
   * prefers the linked object's name.
   */
  private String          reference;
  /**
   * Direct link to the business item; setting a non-null link clears the stored name, so the
   * object becomes the single source of the name.
   */
  private BusinessItem referenceObject;
  
  private String name;
  
  public void setName(String name)
  {
    this.name = name;
  }
  
  public String getName()
  {
    return name;
  }

  
  /**
   * Null means no region type has been chosen.
   */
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
   * reportInvalidArgument with the list of valid tags and the lenient flag, and the current region
   * type is left unchanged; a null tag clears it.
   */
  public void setRegionType(String regionType, boolean lenient)
  {
    if (regionType != null)
    {
      AssociatedColumnAndRegion.RegionType lookup = AssociatedColumnAndRegion.RegionType.lookup(regionType);
      if (lookup == null)
      {
        reportInvalidArgument("bireport.models.data.live.geomap.regionType.column.fmt",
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
  
    
  /**
   * Gives the linked item's current name when there is a link, so renaming the item changes what
   * this returns; otherwise it gives the stored name.
   */
  public String getReference() {
    if (referenceObject != null) {
      return ((UniquelyNamedElementInterface) referenceObject).getName();
    }
    return reference;
  }

  /**
   * A name that Utils.isNotEmpty accepts and that differs from the current effective name drops
   * the link. For example, with a link to an item named Sales, setReference of Region clears the
   * link, while setReference of Sales keeps it; a null or empty name never clears a link.
   */
  public void setReference(String reference) {
    if (Utils.isNotEmpty(reference) && !reference.equals(getReference()))
      referenceObject = null;
    this.reference = reference;
  }
  public BusinessItem getReferenceObject() {
    return referenceObject;
  }

  public void setReferenceObject(BusinessItem referenceObject) {
    this.referenceObject = referenceObject;
    if(this.referenceObject != null)
      reference = null;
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

    RomAssociatedColumn newAssociatedColumnBean = new RomAssociatedColumn();
    fillRomBean(newAssociatedColumnBean, dictionary);
    return newAssociatedColumnBean;
  }

  @Override
    public void fillRomBean(
      RomReportElementInterface createdBean,
      BeanElementDictionary dictionary)
  {
    super.fillRomBean(createdBean, dictionary);

    RomAssociatedColumn bean = (RomAssociatedColumn) createdBean;
    
    bean.setName(getName());
    
    // The bean stores the region type as its tag string, or null when none is set.
    bean.setRegionType(regionType != null ? regionType.getTag(): null);
    
    
    // The name is always written, even when a link exists, so the bean also carries the reference
    // in name form.
    bean.setReference(getReference());
    
    
    if (referenceObject != null)
    {
      bean.setReferenceObject((RomBusinessItem) referenceObject.makeRomBean(dictionary));
    }
    
  }

  /**
   * Rebuilds the element from its bean; the bean's embedded item, when present, takes priority
   * over the stored name.
   */
  public ReportElementInterface loadFromRomBean(
      RomReportElementInterface romBean,
      ReportElementDictionary beanToElementMap)
  {
    super.loadFromRomBean(romBean,beanToElementMap);

    RomAssociatedColumn bean = (RomAssociatedColumn) romBean;

    setName(bean.getName());
    // Skipping a null tag leaves any region type already on the element unchanged.
    if (bean.getRegionType() != null)
      setRegionType(bean.getRegionType());
    
    setReference(bean.getReference());
    
    
    
    RomBusinessItem referenceObject = bean.getReferenceObject();
    if (referenceObject != null)
    {
      // An embedded item is built through the factory with the same map, and linking it clears the
      // stored name.
      setReferenceObject((BusinessItem) ReportElementFactory.makeReportElement(referenceObject, beanToElementMap));
    }
    else
    {
      // Without an embedded item, the name is first looked up among elements already loaded into
      // the map.
      String refName = getReference();
      if(Utils.isNotEmpty(refName))
      {
        UniquelyNamedElementInterface unique = (UniquelyNamedElementInterface) beanToElementMap.get(refName);
        if(unique != null)
          setReferenceObject((BusinessItem) unique);
        else
        {
          // resolve the reference once all named elements have been loaded
          beanToElementMap.getReferenceResolvers().add(new PostponedNameResolver(this, refName)
            {
              @Override
              public void resolve(Map<String, ReportElement> names)
              {
                BusinessItem ref = (BusinessItem) names.get(super.getReference());
                if(ref != null)
                  ((AssociatedColumn)getReferringElement()).setReferenceObject(ref);
              }
            });
        }
      }
    }
    return this;
  }

  @Override
  public ReportElement deepElementCopy(DeepCopyArtifacts copyArtifacts)
    throws ReportDeepCopyException
  {
    AssociatedColumn duplicate = new AssociatedColumn();
    return fillDeepCopy(copyArtifacts, duplicate);
  }

  @Override
    public ReportElement fillDeepCopy(
      DeepCopyArtifacts copyArtifacts,
      ReportElement duplicateElement)
      throws ReportDeepCopyException
  {
    // The duplicate's link points at the same BusinessItem instance as the original's; setting the
    // name first and then the link leaves the duplicate with the link and no stored name whenever
    // a link exists.
    AssociatedColumn duplicate = (AssociatedColumn) super.fillDeepCopy(copyArtifacts, duplicateElement);

    duplicate.setName(this.getName());
    
    duplicate.setRegionType(this.getRegionType());
    
    duplicate.setReference(this.getReference());
    duplicate.setReferenceObject(this.getReferenceObject());
    
    return duplicate;
  }
  
  
  /**
   * True when the element is the linked object itself, or when its name equals the current
   * effective reference name.
   */
  public boolean hasReferenceTo(NamedElementInterface element)
  {
    return (element == getReferenceObject()  || element.getName().equals(getReference()));
  }
  
  public boolean hasReferenceTo(String elementName)
  {
    return elementName.equals(getReference());
  }
  
  
  /**
   * The link is moved only when all three hold: fromElement is a BusinessItem, its name matches
   * the current reference, and the purpose matches the variable role.
   */
  public void changeReferences(ReportElement fromElement, ReportElement toElement, int purpose)
  {
    if( (fromElement instanceof BusinessItem) &&
        ( ((NamedElementInterface) fromElement).getName().equals(getReference())) &&
        (ReferenceByName.isMatchingPurpose(purpose, AbstractReference.ROLE_VARIABLE)) )
      setReferenceObject((BusinessItem) toElement);
  }
  
  /**
   * Adds at most one reference, in the variable role, and only when there is an effective name;
   * the link may be null in it.
   */
  public void collectReferences(List<ReferenceByName> collected)
  {
    if(getReference() != null)
    {
      collected.add(new ReferenceByName(this, getReferenceObject(), getReference(), AbstractReference.ROLE_VARIABLE));
    }
    
  }

  /*
   * Walks up the parents to the enclosing GeoDataItem, which acts as referrer in place of this column.
   */
  public boolean substituteAsReferrerFor(List<AbstractReference> collectedElements)
  {
    // Empty-bodied loop that stops at the first GeoDataItem among the ancestors, or at null once
    // it passes the root.
    ReportElement container;
    for(container = getParent();
        container != null && !(container instanceof GeoDataItem);
        container = container.getParent())
      ;
    
    // When no GeoDataItem encloses the column, nothing is added and false is returned.
    if(container != null)
    {
      collectedElements.add(new SurrogateReference((GeoDataItem) container, this));
      return true;
    }
    return false;
  }
  
}
