/*
 * Defines a width entry that adds a semantic check to what HeightWidth holds and otherwise hands
 * bean conversion, loading and copying to HeightWidth. The check warns when a minimum is greater
 * than its maximum. Each Rom method only casts the bean to RomWidth before delegating.
 */
package com.ralnoro.bireport.models.layout.responsive;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.ReportElementInterface;
import com.ralnoro.bireport.models.names.BeanElementDictionary;
import com.ralnoro.bireport.models.names.ReportElementDictionary;
import com.ralnoro.bireport.models.rom.iface.RomReportElementInterface;
import com.ralnoro.bireport.models.rom.layout.responsive.RomWidth;
import com.ralnoro.bireport.models.semantics.SemanticValidationFailures;
import com.ralnoro.bireport.models.semantics.SemanticValidationInterface;
import com.ralnoro.bireport.models.util.DeepCopyArtifacts;
import com.ralnoro.bireport.models.util.ReportDeepCopyException;

public class Width  extends HeightWidth implements SemanticValidationInterface {


  public Width()
  {
    super() ;
  }

 /**
  * Only a pair where both bounds are set is compared, by intValue; for example min 10 and max 5
  * adds the minExceedsMax warning, while min 5 and max 5, or a missing max, adds none.
  */
 public void collectSemanticValidationFailures(SemanticValidationFailures sve)
  {
    //report if both min and max are specified and min exceeds max
    if (min != null && max != null && min.intValue() > max.intValue() )
    {
      sve.warnFromResource(this, "semantics.View.minExceedsMax.txt");
    }
  }
  
  
  /*-----------------------------------
   *  Rom conversion methods 
   *-----------------------------------*/

  @Override
  public RomReportElementInterface makeRomBean(BeanElementDictionary dictionary) {
    if (dictionary.containsKey(getKey())) {
      return dictionary.get(getKey());
    }
    RomWidth newWidthBean = new RomWidth();
    fillRomBean(newWidthBean, dictionary);
    return newWidthBean;
  }

  public void fillRomBean(RomReportElementInterface createdBean, BeanElementDictionary dictionary)
  {
    
    // Casting before calling super means a bean that is not a RomWidth fails with
    // ClassCastException before anything is written into it.
    RomWidth bean = (RomWidth) createdBean;
    super.fillRomBean(bean, dictionary);
    
    
    
   
  }

  @Override
  public ReportElementInterface
  loadFromRomBean (RomReportElementInterface romBean, ReportElementDictionary beanToElementMap)
  {
    
    RomWidth bean = (RomWidth) romBean;
    
return super.loadFromRomBean(bean, beanToElementMap);
     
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

    // Creating a Width here is what lets the cast of the superclass result in fillDeepCopy
    // succeed.
    Width duplicate = new Width();
    return fillDeepCopy(copyArtifacts, duplicate);
  }

/**
 * Fill the duplicate passed in with the contents of this element
 */
@Override public ReportElement fillDeepCopy(DeepCopyArtifacts copyArtifacts, ReportElement duplicateElement)
    throws ReportDeepCopyException {
  Width dup = (Width) super.fillDeepCopy(copyArtifacts, duplicateElement);

return dup;
}
}
