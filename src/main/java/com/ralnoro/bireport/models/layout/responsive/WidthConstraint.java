/*
 * Holds an ordered list of Width children for one width constraint and carries that list through
 * bean conversion, bean loading, visiting and deep copying. Each operation runs the ReportElement
 * part first and then walks the children in list order. Conversion turns each Width into a
 * RomWidth through the shared dictionary, loading builds each Width from its bean through
 * ReportElementFactory, and copying runs deepCopy on each one.
 */
package com.ralnoro.bireport.models.layout.responsive;

import com.ralnoro.bireport.models.ChildElementList;
import com.ralnoro.bireport.models.ChildElementListAccessor;
import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.ReportElementFactory;
import com.ralnoro.bireport.models.ReportElementInterface;
import com.ralnoro.bireport.models.ReportElementListInterface;
import com.ralnoro.bireport.models.names.BeanElementDictionary;
import com.ralnoro.bireport.models.names.ReportElementDictionary;
import com.ralnoro.bireport.models.rom.iface.RomReportElementInterface;
import com.ralnoro.bireport.models.rom.layout.responsive.RomWidth;
import com.ralnoro.bireport.models.rom.layout.responsive.RomWidthConstraint;
import com.ralnoro.bireport.models.util.DeepCopyArtifacts;
import com.ralnoro.bireport.models.util.ReportDeepCopyException;
import com.ralnoro.bireport.models.util.ReportElementVisitorInterface;

import java.util.ArrayList;
import java.util.List;

public class WidthConstraint  extends ReportElement implements
    ReportElementListInterface<Width> {

  //List definitions for widthList
  List<Width> widthList = new ChildElementList<Width>(this, Width.class,
    new ChildElementListAccessor() {
    // The accessor lets ChildElementList reach the width list of another WidthConstraint instance.
    public List getChildList(ReportElement otherElement) {
        return ((WidthConstraint)otherElement).getWidthList();
      }
    });
  
  //Constructor
  public WidthConstraint()
  {
    super() ;
  }

  //Getters/setters

  public List<Width> getWidthList () { return widthList; }
  
  public void setWidthList (List<Width> widthList) {
    // Passing in the list this element already holds returns at once; otherwise clear() would
    // empty the very list about to be copied from. A null argument leaves the list empty.
    if (this.widthList == widthList) return;
    this.widthList.clear() ;
    if (widthList != null)
    {
      this.widthList.addAll(widthList);
    }
  }
  public void add(Width Width) {
    widthList.add (Width) ;
  }
  
  /* 
   * Get the Width in the list at index. 
   * Return null if index exceeds bounds.
   */
  public Width get(int index) {
    // Only the upper bound is checked: with two widths, index 2 or higher yields null instead of
    // an exception.
    if(index < widthList.size()) {
      return widthList.get(index);
    } else {
      return null;
    }
  }  
  
  @Override
  public int size () { return getWidthList().size() ;   }
  
  @Override
  public boolean contains(Width parameter) { return widthList.contains (parameter); }       
  
  /**
   * Visits this element and then each Width in the list, stopping early
   * if the visitor asks to stop (Visitor design pattern).
   * @param visitor the visitor
   * @return the continuation result of the visit
   * @see ReportElementVisitorInterface
   */
  @Override
  public ReportElementVisitorInterface.Continuation welcome(ReportElementVisitorInterface visitor) {
    ReportElementVisitorInterface.Continuation c = super.welcome(visitor) ;
    // Any result from visiting this element other than next is returned unchanged, and then none
    // of the widths are visited.
    if ( c != ReportElementVisitorInterface.Continuation.next ) 
    { 
      return c ; 
    }

	 for ( Width q : widthList ) 
	 { 
	   // Each width is passed to visitor.down in list order; the first stop ends the walk and is
	   // passed back, and the remaining widths are not visited.
	   if ( ReportElementVisitorInterface.Continuation.stop == visitor.down(q)) {
	     return ReportElementVisitorInterface.Continuation.stop; 
	   }
	 }
	 return ReportElementVisitorInterface.Continuation.next ;
  }

  /*-----------------------------------
   *  Rom conversion methods 
   *-----------------------------------*/

  @Override
  public RomReportElementInterface makeRomBean(BeanElementDictionary dictionary) {
    // A bean already recorded for this key is returned, so a shared element converts to a single
    // bean.
    if (dictionary.containsKey(getKey())) {
      return dictionary.get(getKey());
    }
    RomWidthConstraint newWidthConstraintBean = new RomWidthConstraint();
    fillRomBean(newWidthConstraintBean, dictionary);
    return newWidthConstraintBean;
  }

  public void fillRomBean(RomReportElementInterface createdBean, BeanElementDictionary dictionary)
  {
    super.fillRomBean(createdBean, dictionary);
    
    List<RomWidth> listRomWidth = new ArrayList<RomWidth>();
    for(Width element: getWidthList()) {
      listRomWidth.add((RomWidth)element.makeRomBean(dictionary));
    }
    
    RomWidthConstraint bean = (RomWidthConstraint) createdBean;
    bean.setWidthList(listRomWidth);
  }

  @Override
  public ReportElementInterface
  loadFromRomBean (RomReportElementInterface romBean, ReportElementDictionary beanToElementMap)
  {
    super.loadFromRomBean(romBean, beanToElementMap) ;
    RomWidthConstraint bean = (RomWidthConstraint) romBean;

    // Loaded widths are appended to whatever the list already holds, and a null bean list adds
    // nothing.
    List<Width> listWidth    = getWidthList();
    List<RomWidth> listRomWidth = (bean.getWidthList());
    if (listRomWidth != null) {
      for (RomWidth childRomWidth : listRomWidth) {
        listWidth.add((Width)ReportElementFactory.makeReportElement(childRomWidth, beanToElementMap));
      }
    }
    
    return this;
  }

/**
 * Create a deep copy of this object.
 * 
 * @param copyArtifacts - the artifacts deposited from duplication of elements
 * @return copy of this object
 */
  @Override
  public ReportElement deepElementCopy(DeepCopyArtifacts copyArtifacts)
      throws ReportDeepCopyException {

    WidthConstraint duplicate = new WidthConstraint();
    return fillDeepCopy(copyArtifacts, duplicate);
  }

/**
 * Fill the duplicate passed in with the contents of this element
 */
@Override public ReportElement fillDeepCopy(DeepCopyArtifacts copyArtifacts, ReportElement duplicateElement)
    throws ReportDeepCopyException {
  WidthConstraint dup = (WidthConstraint) super.fillDeepCopy(copyArtifacts, duplicateElement);

  // Each width goes through deepCopy with the same artifacts, and the result is appended in order
  // to the duplicate's list rather than replacing it.
  for(Width nextWidth: getWidthList()) {
    dup.getWidthList().add((Width)nextWidth.deepCopy(copyArtifacts));
  }
return dup;
}
}
