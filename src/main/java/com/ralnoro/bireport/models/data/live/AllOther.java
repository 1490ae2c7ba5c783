/*
 * Represents an element with no fields of its own. It converts between the live form and the
 * report object model bean form and makes deep copies, and all of its state is handled by the
 * ReportElement base class.
 */
package com.ralnoro.bireport.models.data.live;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.ReportElementInterface;
import com.ralnoro.bireport.models.conditions.ConditionScopesElementInterface;
import com.ralnoro.bireport.models.names.BeanElementDictionary;
import com.ralnoro.bireport.models.names.ReportElementDictionary;
import com.ralnoro.bireport.models.rom.data.live.RomAllOther;
import com.ralnoro.bireport.models.rom.iface.RomReportElementInterface;
import com.ralnoro.bireport.models.util.DeepCopyArtifacts;
import com.ralnoro.bireport.models.util.ReportDeepCopyException;

/**
 * Domain Object holding LiveAllOther. 
 *
 *
 */
public class AllOther 
extends ReportElement implements ConditionScopesElementInterface
{

	
	/**
	 * Create Report Object Model bean for live bean graph.
	 */
   @Override
   public RomReportElementInterface makeRomBean(BeanElementDictionary dictionary) {
      // If the dictionary already has a bean under this element's key, that bean is returned and
      // no second bean is built.
      if (dictionary.containsKey(getKey())) {
         return dictionary.get(getKey());
      }
      // A new bean is made only on a miss and is filled with the base class state.
      RomAllOther newAllOtherBean = new RomAllOther();
      fillRomBean(newAllOtherBean, dictionary);
      return newAllOtherBean;
   }
	
	@Override
	public void fillRomBean(RomReportElementInterface createdBean, BeanElementDictionary dictionary) {    
		// No subclass state is written, so the bean carries only what the base class fills in.
		super.fillRomBean(createdBean, dictionary);
	}

   @Override
   public ReportElementInterface loadFromRomBean(
   		RomReportElementInterface romBean, ReportElementDictionary beanToElementMap) {    
      super.loadFromRomBean(romBean, beanToElementMap);
      return this;
   }
   
   @Override
   public ReportElement deepElementCopy(DeepCopyArtifacts copyArtifacts)
           throws ReportDeepCopyException {
       // The copy starts as an empty instance, and fillDeepCopy fills in the state it shares with
       // the base class.
       AllOther duplicate = new AllOther();
       return fillDeepCopy(copyArtifacts, duplicate);
   }
   
   @Override
   public ReportElement fillDeepCopy(DeepCopyArtifacts copyArtifacts,
           ReportElement duplicateElement) throws ReportDeepCopyException {
       AllOther dup = (AllOther) super.fillDeepCopy(copyArtifacts, duplicateElement);
       return dup;
   }
}
