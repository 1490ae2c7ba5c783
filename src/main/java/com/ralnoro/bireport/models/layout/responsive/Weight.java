/*
 * Holds one weight entry as a single LengthOrInteger value and moves it between the model element,
 * its RomWeight bean and deep copies. Conversion to a bean wraps the value in a new
 * RomLengthOrInteger, and loading wraps the bean's value back in a new LengthOrInteger. In each
 * direction ReportElement handles the shared parts before the value is set.
 */
package com.ralnoro.bireport.models.layout.responsive;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.ReportElementInterface;
import com.ralnoro.bireport.models.layout.LengthOrInteger;
import com.ralnoro.bireport.models.names.BeanElementDictionary;
import com.ralnoro.bireport.models.names.ReportElementDictionary;
import com.ralnoro.bireport.models.rom.iface.RomReportElementInterface;
import com.ralnoro.bireport.models.rom.layout.RomLengthOrInteger;
import com.ralnoro.bireport.models.rom.layout.responsive.RomWeight;
import com.ralnoro.bireport.models.util.DeepCopyArtifacts;
import com.ralnoro.bireport.models.util.ReportDeepCopyException;

public class Weight  extends ReportElement {
  private LengthOrInteger value;
  
  //Constructor
  public Weight()
  {
    super() ;
  }

  //Getters/setters
  public LengthOrInteger getValue () { return value; }
  public void setValue(LengthOrInteger value) { this.value = value; }


  /*-----------------------------------
   *  Rom conversion methods 
   *-----------------------------------*/

  @Override
  public RomReportElementInterface makeRomBean(BeanElementDictionary dictionary) {
    // A bean already recorded under this element's key is returned as is, so an element reached
    // twice during conversion maps to one bean.
    if (dictionary.containsKey(getKey())) {
      return dictionary.get(getKey());
    }
    RomWeight newWeightBean = new RomWeight();
    fillRomBean(newWeightBean, dictionary);
    return newWeightBean;
  }

  public void fillRomBean(RomReportElementInterface createdBean, BeanElementDictionary dictionary)
  {
    super.fillRomBean(createdBean, dictionary);
    
    RomWeight bean = (RomWeight) createdBean;

    
    bean.setValue(new RomLengthOrInteger(getValue()));
  }

  @Override
  public ReportElementInterface
  loadFromRomBean (RomReportElementInterface romBean, ReportElementDictionary beanToElementMap)
  {
    super.loadFromRomBean(romBean, beanToElementMap) ;
    RomWeight bean = (RomWeight) romBean;

    
    // Loading replaces any value this element held before.
    setValue(new LengthOrInteger(bean.getValue()));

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

    Weight duplicate = new Weight();
    return fillDeepCopy(copyArtifacts, duplicate);
  }

/**
 * Fill the duplicate passed in with the contents of this element
 */
@Override public ReportElement fillDeepCopy(DeepCopyArtifacts copyArtifacts, ReportElement duplicateElement)
    throws ReportDeepCopyException {
  Weight dup = (Weight) super.fillDeepCopy(copyArtifacts, duplicateElement);

  // The duplicate gets the same LengthOrInteger object, not a copy, because setValue only stores
  // the reference; a change made through one element's value is seen by the other.
  dup.setValue(getValue());
return dup;
}
}
