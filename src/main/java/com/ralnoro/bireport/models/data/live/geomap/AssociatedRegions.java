/*
 * Holds an ordered list of AssociatedRegion children and moves it between the live model, its ROM
 * bean and deep copies. Every path (the setter, add, bean loading and deep copy) writes into the
 * one ChildElementList created with the element and never replaces it. Visiting covers the element
 * first, then each region in list order. Bean generation converts each child through its own
 * makeRomBean, loading rebuilds children through ReportElementFactory, and validation flags an
 * empty list.
 */
package com.ralnoro.bireport.models.data.live.geomap;

import com.ralnoro.bireport.models.ChildElementList;
import com.ralnoro.bireport.models.ChildElementListAccessor;
import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.ReportElementFactory;
import com.ralnoro.bireport.models.ReportElementInterface;
import com.ralnoro.bireport.models.ReportElementListInterface;
import com.ralnoro.bireport.models.names.BeanElementDictionary;
import com.ralnoro.bireport.models.names.ReportElementDictionary;
import com.ralnoro.bireport.models.rom.data.live.geomap.RomAssociatedRegion;
import com.ralnoro.bireport.models.rom.data.live.geomap.RomAssociatedRegions;
import com.ralnoro.bireport.models.rom.iface.RomReportElementInterface;
import com.ralnoro.bireport.models.semantics.SemanticValidationFailures;
import com.ralnoro.bireport.models.semantics.SemanticValidationInterface;
import com.ralnoro.bireport.models.util.DeepCopyArtifacts;
import com.ralnoro.bireport.models.util.ReportDeepCopyException;
import com.ralnoro.bireport.models.util.ReportElementVisitorInterface;

import java.util.ArrayList;
import java.util.List;

public class AssociatedRegions
        extends ReportElement
        implements ReportElementListInterface<AssociatedRegion>,
                   SemanticValidationInterface
{
   /**
    * Only the count is checked here: zero regions is reported through sve.empty, and the regions
    * themselves are not inspected.
    */
   @Override
   public void collectSemanticValidationFailures(SemanticValidationFailures sve)
   {
      if (associatedRegionList.size() == 0)
      {
         sve.empty(this);
      }
   }

   /**
    * The accessor lets ChildElementList fetch the matching list from another AssociatedRegions
    * instance, which is passed in as otherElement.
    */
   private List<AssociatedRegion> associatedRegionList = new ChildElementList<AssociatedRegion>(this, AssociatedRegions.class, new ChildElementListAccessor() {
        @Override
        public List getChildList(ReportElement otherElement) { return ((AssociatedRegions)otherElement).getAssociatedRegionList(); }} );

   public List<AssociatedRegion> getAssociatedRegionList()
   {
        return associatedRegionList;
   }

   /**
    * Copies the given elements into the existing list. Passing the list from
    * getAssociatedRegionList would otherwise clear it and then add nothing back, so that case is
    * skipped. A null argument just empties the list.
    */
   public void setAssociatedRegionList(List<AssociatedRegion> associatedRegionList)
   {
        if( this.associatedRegionList == associatedRegionList )
        {
                return;
        }

        this.associatedRegionList.clear();
        if( associatedRegionList != null )
        {
                this.associatedRegionList.addAll(associatedRegionList);
        }
   }

   @Override
   public int size()
    {
        return getAssociatedRegionList().size();
    }

    @Override
    public AssociatedRegion get( int index )
    {
        // An index at or past the end gives null instead of throwing, so get(2) on a two-element
        // list is null; a negative index goes to the list's own get.
        return index < size() ? associatedRegionList.get( index ) : null;
    }

    @Override
    public void add(AssociatedRegion associatedRegion)
    {
        associatedRegionList.add(associatedRegion);
    }

    @Override
    public boolean contains(AssociatedRegion associatedRegion)
    {
        return associatedRegionList.contains(associatedRegion);
    }

   @Override
   public ReportElementVisitorInterface.Continuation welcome(ReportElementVisitorInterface visitor)
   {
      ReportElementVisitorInterface.Continuation c = super.welcome(visitor);
      // Any result other than next, such as stop, is passed back without descending into the
      // regions.
      if (c != ReportElementVisitorInterface.Continuation.next) return c;
      for (AssociatedRegion q : associatedRegionList)
      {
          c = visitor.down(q);
          // Only stop ends the walk early; any other result moves on to the next region, and a
          // full pass returns next.
          if (c == ReportElementVisitorInterface.Continuation.stop) return c;
      }
      return ReportElementVisitorInterface.Continuation.next;
   }

   /**
     * RomBean generation
     */
    @Override
    public RomReportElementInterface makeRomBean(BeanElementDictionary dictionary)
    {
        // A bean already recorded under this element's key is returned, so an element reached
        // along several paths maps to one bean.
        if(dictionary.containsKey(getKey())) {
            return dictionary.get(getKey());
        }

        // Make new bean
        RomAssociatedRegions newAssociatedRegionsBean = new RomAssociatedRegions();

        // Fill details
        fillRomBean(newAssociatedRegionsBean, dictionary);
        return newAssociatedRegionsBean;
    }

    @Override
    public void fillRomBean(RomReportElementInterface createdBean,
                            BeanElementDictionary dictionary)
    {
        super.fillRomBean(createdBean, dictionary);
        RomAssociatedRegions bean = (RomAssociatedRegions)createdBean;

        List<RomAssociatedRegion> listRomAssociatedRegion = new ArrayList<RomAssociatedRegion>();

        for (Object element : getAssociatedRegionList())
        {
            // Each child's bean is cast to RomAssociatedRegion, and list order carries over into
            // the bean.
            listRomAssociatedRegion.add((RomAssociatedRegion)((ReportElementInterface)element).makeRomBean(dictionary));
        }
        bean.setAssociatedRegionList(listRomAssociatedRegion);
    }

    @Override
    public ReportElementInterface loadFromRomBean(RomReportElementInterface romBean, ReportElementDictionary beanToElementMap)
    {
        super.loadFromRomBean(romBean, beanToElementMap);
        RomAssociatedRegions bean = (RomAssociatedRegions)romBean;
        List<RomAssociatedRegion> listRomAssociatedRegion = bean.getAssociatedRegionList();

        // Regions are appended to what the list already holds; a bean whose list is null leaves it
        // as it was.
        if (listRomAssociatedRegion != null)
        {
            for (RomAssociatedRegion childRomAssociatedRegion : listRomAssociatedRegion)
            {
                associatedRegionList.add((AssociatedRegion)ReportElementFactory.makeReportElement(childRomAssociatedRegion, beanToElementMap));
            }
        }

        return this;
    }

    @Override
    public ReportElement deepElementCopy(DeepCopyArtifacts copyArtifacts)
        throws ReportDeepCopyException
    {
        AssociatedRegions duplicate = new AssociatedRegions();
        return fillDeepCopy(copyArtifacts, duplicate);
    }

    @Override
    public ReportElement fillDeepCopy(DeepCopyArtifacts copyArtifacts, ReportElement duplicateElement)
        throws ReportDeepCopyException
    {

        // The superclass fills base state into the supplied duplicate; each region is then deep
        // copied with the same copyArtifacts and appended in order.
        AssociatedRegions duplicate = (AssociatedRegions)super.fillDeepCopy(copyArtifacts, duplicateElement);

        for (Object subEl : getAssociatedRegionList()) {
            AssociatedRegion nextAssociatedRegion = (AssociatedRegion)subEl;
            duplicate.getAssociatedRegionList().add((AssociatedRegion) nextAssociatedRegion.deepCopy(copyArtifacts));
        }

        return duplicate;
    }
}
