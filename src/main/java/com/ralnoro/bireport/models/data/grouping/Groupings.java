package com.ralnoro.bireport.models.data.grouping;

import com.ralnoro.bireport.models.ChildElementList;
import com.ralnoro.bireport.models.ChildElementListAccessor;
import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.ReportElementFactory;
import com.ralnoro.bireport.models.ReportElementInterface;
import com.ralnoro.bireport.models.ReportElementListInterface;
import com.ralnoro.bireport.models.names.BeanElementDictionary;
import com.ralnoro.bireport.models.names.ReportElementDictionary;
import com.ralnoro.bireport.models.rom.data.grouping.RomGrouping;
import com.ralnoro.bireport.models.rom.data.grouping.RomGroupings;
import com.ralnoro.bireport.models.rom.iface.RomReportElementInterface;
import com.ralnoro.bireport.models.util.DeepCopyArtifacts;
import com.ralnoro.bireport.models.util.ReportDeepCopyException;
import com.ralnoro.bireport.models.util.ReportElementVisitorInterface;

import java.util.ArrayList;
import java.util.List;

/**
 * Container for groupings; each Grouping is owned through a ChildElementList, so its parent link
 * follows membership in this list.
 */
public class Groupings extends ReportElement implements ReportElementListInterface<Grouping> {
    
  private List<Grouping> groupingList = new ChildElementList<Grouping>(this, Groupings.class, new ChildElementListAccessor() {
	public List getChildList(ReportElement otherElement) {
		return ((Groupings)otherElement).getGroupingList();}  });

  public List<Grouping> getGroupingList() { return groupingList; }

  public void setGroupingList(List<Grouping> groupingList) {
	  
	// Returning on the same list avoids clearing it before it is read back by addAll.
	if (this.groupingList == groupingList)
		return;
	
	// Because we've got parent references that only 
	// can be maintained by setting/resetting the list.
	this.groupingList.clear();
	// A null argument empties the list; the field itself always remains the ChildElementList.
	if (groupingList != null)
		this.groupingList.addAll(groupingList);  
  }
  
  
  @Override
  public Grouping get(int index) {
      // An out-of-range index at or past size() gives null; a negative index still throws from the
      // list.
      return (index < size() ? groupingList.get(index) : null);
  }


  @Override
  public int size() {
      return getGroupingList().size();
  }


  @Override
  public void add(Grouping Grouping) {
      groupingList.add(Grouping);
  }


  @Override
  public boolean contains(Grouping Grouping) {
          return groupingList.contains(Grouping);
  }
  
  
  public List<Grouping> getList() {
          return getGroupingList();
  }


  public void setList(List<Grouping> list) {
          setGroupingList(list);
  }

  
  // Visitors welcome!

  @Override
  public ReportElementVisitorInterface.Continuation welcome(ReportElementVisitorInterface visitor) {
      ReportElementVisitorInterface.Continuation c = super.welcome(visitor);
      if (c != ReportElementVisitorInterface.Continuation.next)
          return c;
      // Children are visited in list order, and the first stop from any of them ends the walk.
      for (Grouping grp :  groupingList)
          if (ReportElementVisitorInterface.Continuation.stop == visitor.down(grp))
              return ReportElementVisitorInterface.Continuation.stop;
      return ReportElementVisitorInterface.Continuation.next;
  }

  // ROM and ROM view related methods
  
  // Make the corresponding ROM element.
  @Override
  public RomReportElementInterface makeRomBean(BeanElementDictionary dictionary) {
      // A bean already made for this key is returned as-is, which keeps shared references to one
      // ROM object.
      if (dictionary.containsKey(this.getKey()))
          return dictionary.get(this.getKey());
      
      RomGroupings newGroupingsBean = new RomGroupings();
      fillRomBean(newGroupingsBean, dictionary);
      return newGroupingsBean;
  }

  // Fill in the corresponding ROM element.
  // This is the bean-local part of ROM emission.
  // It always emits corresponding children elements, unlike
  // links to elements I.e.; it always dives downward.

  @Override
  public void fillRomBean(RomReportElementInterface createdBean, BeanElementDictionary dictionary) {
      super.fillRomBean(createdBean,dictionary);
      RomGroupings bean = (RomGroupings)createdBean;
      List<RomGrouping> listRomGrouping = new ArrayList<RomGrouping>();

      for (Grouping element : getGroupingList()) {
          
          // The bean may come from the dictionary, so it can already carry a parent from an
          // earlier emission.
          RomGrouping dd = (RomGrouping)(element.makeRomBean(dictionary));
          
          // Set the parent if it hasn't been set.
          if (dd.getParent() == null)
              dd.setParent(bean);
          
          // Add it.
          listRomGrouping.add(dd);
    }
      // The ROM list is fully replaced, so any entries set on the bean before this call are lost.
      bean.setGroupingList(listRomGrouping);
  }
  
  // Link up the ROM bean fields.
  // this is the bean-local part of ROM consumption.
  // It always maps over fields that are descendant 
  // elements. I.e.; it always dives downward to 
  // children and never upwards to parents. (Use keys
  // for that.)
  @Override
  public ReportElementInterface loadFromRomBean(RomReportElementInterface romBean,ReportElementDictionary beanToElementMap) {
      super.loadFromRomBean(romBean,beanToElementMap);
      RomGroupings bean = (RomGroupings)romBean;
      List<Grouping> listGrouping = getGroupingList();
      List<RomGrouping> listRomGrouping = bean.getGroupingList();
      // A null ROM list adds nothing; any children already in the list stay.
      if (listRomGrouping != null) {
          for (RomGrouping childRomGrouping : listRomGrouping) {
              listGrouping.add((Grouping) ReportElementFactory.makeReportElement(childRomGrouping,beanToElementMap));
          }
      }
      return this;
  }
  
  
  @Override
  public ReportElement deepElementCopy(DeepCopyArtifacts copyArtifacts) throws ReportDeepCopyException {
      // The new instance is filled by fillDeepCopy, which deep-copies each grouping into it.
      Groupings duplicate = new Groupings();
      return fillDeepCopy(copyArtifacts,duplicate);
  }
  
  
  @Override
  public ReportElement fillDeepCopy(DeepCopyArtifacts copyArtifacts,ReportElement duplicateElement) throws ReportDeepCopyException {

      // Call the superclass's fillDeep
      Groupings duplicate = (Groupings)super.fillDeepCopy(copyArtifacts,duplicateElement);

      // Now perform specific field copies.
      for (Grouping nextGrouping : getGroupingList())
          duplicate.getGroupingList().add((Grouping) nextGrouping.deepCopy(copyArtifacts));
      return duplicate;       
  }
  

  
}
