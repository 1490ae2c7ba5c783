package com.ralnoro.bireport.models.composite;

import com.ralnoro.bireport.models.ChildElementList;
import com.ralnoro.bireport.models.ChildElementListAccessor;
import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.ReportElementFactory;
import com.ralnoro.bireport.models.ReportElementInterface;
import com.ralnoro.bireport.models.ReportElementListInterface;
import com.ralnoro.bireport.models.names.BeanElementDictionary;
import com.ralnoro.bireport.models.names.ReportElementDictionary;
import com.ralnoro.bireport.models.rom.composite.RomCompositeVisual;
import com.ralnoro.bireport.models.rom.composite.RomCompositeVisuals;
import com.ralnoro.bireport.models.rom.iface.RomReportElementInterface;
import com.ralnoro.bireport.models.util.DeepCopyArtifacts;
import com.ralnoro.bireport.models.util.ReportDeepCopyException;
import com.ralnoro.bireport.models.util.ReportElementVisitorInterface;

import java.util.ArrayList;
import java.util.List;

/**
 * A report element holding an ordered list of CompositeVisual children; it carries no fields of
 * its own besides that list.
 */
public class CompositeVisuals extends ReportElement
               implements 
      ReportElementListInterface<CompositeVisual> {
   
 /**
  * Getter for compositeVisualList on CompositeVisuals.
  */
   public List<CompositeVisual> getCompositeVisualList() {
       return compositeVisualList;
   }
    
  /**
  * Setter for compositeVisualList on CompositeVisuals; replaces the current visuals.
  */
   public void setCompositeVisualList(List<CompositeVisual> compositeVisualList) {
       // Passing this element's own list would make clear() empty it before addAll, so that case
       // returns early.
       if (this.compositeVisualList == compositeVisualList) return;
    
       this.compositeVisualList.clear();
       // Null clears the visuals; the ChildElementList object itself is never replaced.
       if (compositeVisualList != null) {
          this.compositeVisualList.addAll(compositeVisualList);
       }
   }

   
   /**
    * The list is bound to this parent so added visuals are managed as its children; the accessor
    * reaches the same list on another CompositeVisuals.
    */
   List<CompositeVisual> compositeVisualList =
            new ChildElementList<CompositeVisual>(
                this,
                CompositeVisual.class,
                new ChildElementListAccessor() {
                   @Override
                   public List getChildList(ReportElement otherElement) {
                       return ((CompositeVisuals)otherElement).getCompositeVisualList();
                   }
                });
    
   // ReportElementListInterface<CompositeVisual> implementation:
   @Override
   public void add(CompositeVisual object) {
        compositeVisualList.add(object);
   }



   /**
    * Indices past the end return null; a negative index still throws from List.get.
    */
   public CompositeVisual get(int memberOf) {
      if (memberOf < compositeVisualList.size()) {
         return compositeVisualList.get(memberOf);
       } else {
         return null;
       }
   }



   public int size() {
      return getCompositeVisualList().size();
   }



   public boolean contains(CompositeVisual parameter) {
       return compositeVisualList.contains(parameter);
   }






    // welcome() invokes the appropriate 'down' method on the visitor
    // Subclasses with no accessible components, return directly from the
    // 'down' invocation. Subclasses with accessible components, check the
    // return value to see if processing should continue. (This is basically
    // a recursion loop.)
   @Override
   public ReportElementVisitorInterface.Continuation welcome(ReportElementVisitorInterface visitor) {
        // Children are visited only when the base visit returns next; any other result is passed
        // back unchanged.
        ReportElementVisitorInterface.Continuation c = super.welcome(visitor);
        if (c != ReportElementVisitorInterface.Continuation.next) {
            return c;
        }
        for (CompositeVisual q : compositeVisualList) {
            // Only stop ends the walk early; other results continue with the next visual.
            if (ReportElementVisitorInterface.Continuation.stop == visitor.down(q)) {
                return ReportElementVisitorInterface.Continuation.stop;
            }
        }
        return ReportElementVisitorInterface.Continuation.next;
    }









    /** 
     * makeRomBean converts this element to its ROM bean, reusing one
     * already in the dictionary
     *
     * @return the ROM bean for this element
     */
    @Override
    public RomReportElementInterface
    makeRomBean(BeanElementDictionary dictionary) {
        // An existing bean under this key is returned as is, so each element maps to one ROM bean.
        if (dictionary.containsKey(getKey())) {
            return dictionary.get(getKey());
        }
        RomCompositeVisuals newCompositeVisualsBean = new RomCompositeVisuals();
        fillRomBean(newCompositeVisualsBean, dictionary);
        return newCompositeVisualsBean;
    }

    /** 
     *  fillRomBean extends base class fillRomBean
     */
    @Override
    public void fillRomBean(RomReportElementInterface createdBean,
                             BeanElementDictionary dictionary) {
         super.fillRomBean(createdBean, dictionary);

        // Report element list dependencies
        List<RomCompositeVisual> listRomCompositeVisual = new ArrayList<RomCompositeVisual>();
        for (CompositeVisual element : getCompositeVisualList()) {
           // Each child reuses the same dictionary, so visuals shared elsewhere resolve to the
           // same bean.
           listRomCompositeVisual.add((RomCompositeVisual)element.makeRomBean(dictionary));
        }

        // ReportElementBean dependencies (cast, create list, update list)
        RomCompositeVisuals bean = (RomCompositeVisuals)createdBean;

        // Initialize element fields
        bean.setCompositeVisualList(listRomCompositeVisual);
    }

    /** 
     *  loadFromRomBean implements deserialization
     *  used by ReportElementFactory
     * @return this ReportElement object loaded
     */
   @Override
   public ReportElementInterface
  loadFromRomBean(RomReportElementInterface romBean,
                  ReportElementDictionary beanToElementMap) {

     super.loadFromRomBean(romBean, beanToElementMap);

     RomCompositeVisuals bean = (RomCompositeVisuals) romBean;

     // Get reference to report element lists
     List<CompositeVisual> listCompositeVisual = getCompositeVisualList();
        
     // Get ROM bean versions of lists
     List<RomCompositeVisual> listRomCompositeVisual = bean.getCompositeVisualList();

     // When bean list is not null, for each ROM bean, create a ReportElement
     if (listRomCompositeVisual != null) {
        // A null bean list leaves the current visuals unchanged; loaded visuals are appended, not
        // substituted.
        for (RomCompositeVisual childRomCompositeVisual : listRomCompositeVisual) {
           listCompositeVisual.add((CompositeVisual)ReportElementFactory.makeReportElement(childRomCompositeVisual, beanToElementMap));
        }
     }

     return this;
   }


   /**
    * Creates a new CompositeVisuals and fills it as a deep copy of this element
    * through fillDeepCopy.
    *
    * @param copyArtifacts the copy state shared across the deep copy.
    * @return the duplicated CompositeVisuals.
    */
   @Override
   public ReportElement deepElementCopy(DeepCopyArtifacts copyArtifacts)
      throws ReportDeepCopyException {
      CompositeVisuals duplicate = new CompositeVisuals();
      return this.fillDeepCopy(copyArtifacts, duplicate);
   }

   @Override
   public ReportElement fillDeepCopy(DeepCopyArtifacts copyArtifacts,
           ReportElement duplicateElement)
            throws ReportDeepCopyException {
       CompositeVisuals dup = (CompositeVisuals) super.fillDeepCopy(
              copyArtifacts, duplicateElement);

       // Copies are built in a separate list and set in one call, so the duplicate's child list
       // adopts them.
       List<CompositeVisual> dupVisuals = new ArrayList<CompositeVisual>(compositeVisualList.size());
       for (CompositeVisual nextCompositeVisual : getCompositeVisualList()) {
       	   dupVisuals.add((CompositeVisual)nextCompositeVisual.deepCopy(copyArtifacts));
       }
       dup.setCompositeVisualList(dupVisuals);

       return dup;
   }
}
