/*
 * Holds at most one AllOther child and keeps that child's parent link pointing at this element.
 * The child is visited after this element, written into a bean, rebuilt from a bean and
 * deep-copied. Each of these goes through the base class first and then handles the child. Bean
 * conversion reuses one dictionary throughout, so an element that is reached twice maps to one
 * bean.
 */
package com.ralnoro.bireport.models.data.live;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.ReportElementFactory;
import com.ralnoro.bireport.models.ReportElementInterface;
import com.ralnoro.bireport.models.names.BeanElementDictionary;
import com.ralnoro.bireport.models.names.ReportElementDictionary;
import com.ralnoro.bireport.models.rom.data.live.RomAllOther;
import com.ralnoro.bireport.models.rom.data.live.RomAppliedOthers;
import com.ralnoro.bireport.models.rom.iface.RomReportElementInterface;
import com.ralnoro.bireport.models.util.DeepCopyArtifacts;
import com.ralnoro.bireport.models.util.ReportDeepCopyException;
import com.ralnoro.bireport.models.util.ReportElementVisitorInterface;
import com.ralnoro.bireport.models.util.ReportElementVisitorInterface.Continuation;

/**
 * Domain Object holding LiveAppliedOthers. 
 *
 *
 */

public class AppliedOthers 
extends ReportElement
{

   /**
    * This field is package-private, but assigning it directly skips the parent-link update that
    * setAllOther performs.
    */
   AllOther allOther = null;
   
   /**
    * Allow access to AllOthers member.
    */
   public AllOther getAllOther() {
	      return this.allOther;
   }
   /**
    * The old child is detached before the new one is attached. Passing null clears the child and
    * detaches the old one. Setting the same instance detaches it and then reattaches it, so its
    * parent is still this element.
    */
   public void setAllOther(AllOther allOther) {
	   if (this.allOther != null) {
		   this.allOther.setParent(null);
	   }
	   this.allOther = allOther;
	   if (this.allOther != null) {
		   this.allOther.setParent(this);
	   }
   }
   
   /**
    * accept a ReportElementVisitor at this object.
    * @param visitor The visitor
    * @return Continuation indicator. Visitors indicate by the continuation state whether
    * children shall or shall not be navigated
    */
   @Override
   public Continuation welcome(ReportElementVisitorInterface visitor)
   {
      // When the base class returns anything other than next, that result is passed back unchanged
      // and the child is not visited.
      Continuation c = super.welcome(visitor);
      if (c != Continuation.next) {
         return c;
      }
      
       // Only a stop from the child ends the walk. Any other result falls through to next.
       if ( this.allOther != null )            
              if ( Continuation.stop == visitor.down( this.allOther )  ) {
             return Continuation.stop;
          }

      return Continuation.next;
   }

	/**
	 * Create Report Object Model bean for live bean graph.
	 */
   @Override
   public RomReportElementInterface makeRomBean(BeanElementDictionary dictionary) {
      // A bean already registered under this key is returned, so the same element is never
      // converted twice.
      if (dictionary.containsKey(getKey())) {
         return dictionary.get(getKey());
      }
      RomAppliedOthers newAppliedOthersBean = new RomAppliedOthers();
      fillRomBean(newAppliedOthersBean, dictionary);
      return newAppliedOthersBean;
   }
	
	@Override
	public void fillRomBean(RomReportElementInterface createdBean, BeanElementDictionary dictionary) {    
		// The base state is written first, then the child is converted using the same dictionary.
		super.fillRomBean(createdBean, dictionary);
		RomAppliedOthers bean = (RomAppliedOthers)createdBean;
		
		AllOther curAllOther = this.getAllOther();
		// With no child, the bean's AllOther is left unset.
		if (null != curAllOther) {
			bean.setAllOther((RomAllOther) curAllOther.makeRomBean(dictionary));
		}
	}

	/**
	 * 
	 * Populate the domain object (live object) using the incoming report object model (brain object).
	 */
   @Override
   public ReportElementInterface loadFromRomBean(
		 RomReportElementInterface romBean, ReportElementDictionary beanToElementMap) {    
      // The base state is loaded first. The child is built by the factory with the same map, and
      // the setter makes this element its parent.
      super.loadFromRomBean(romBean, beanToElementMap);
      RomAppliedOthers bean = (RomAppliedOthers)romBean;
      
	  RomAllOther beanAllOther = bean.getAllOther();
	  // A bean without an AllOther leaves any child already held here in place rather than
	  // clearing it.
	  if (null != beanAllOther) {
		  this.setAllOther((AllOther)ReportElementFactory.makeReportElement(beanAllOther, beanToElementMap));
	  }
	  
      return this;
   }
   
   @Override
   public ReportElement deepElementCopy(DeepCopyArtifacts copyArtifacts)
           throws ReportDeepCopyException {
       AppliedOthers duplicate = new AppliedOthers();
       return fillDeepCopy(copyArtifacts, duplicate);
   }
   
   @Override
   public ReportElement fillDeepCopy(DeepCopyArtifacts copyArtifacts,
           ReportElement duplicateElement) throws ReportDeepCopyException {
       AppliedOthers dup = (AppliedOthers) super.fillDeepCopy(copyArtifacts, duplicateElement);
	   
       // The child is copied with the same copy artifacts, and the setter makes the duplicate its
       // parent.
       if (this.getAllOther() != null) {
           dup.setAllOther((AllOther) this.getAllOther().deepCopy(copyArtifacts));
       }
	   return dup;
   }
}
