/*
 * Holds an ordered list of Axis children in a ChildElementList bound to this element. Semantic
 * validation reports the list when it is empty. Visitors walk the axes in list order. Bean
 * conversion turns each axis into a bean and places it in a new list. Loading from a bean and deep
 * copying both append to the existing list instead of replacing it. The list instance is never
 * swapped out: setAxisList copies entries into it.
 */
package com.ralnoro.bireport.models.data.live;

import com.ralnoro.bireport.models.ChildElementList;
import com.ralnoro.bireport.models.ChildElementListAccessor;
import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.ReportElementFactory;
import com.ralnoro.bireport.models.ReportElementInterface;
import com.ralnoro.bireport.models.ReportElementListInterface;
import com.ralnoro.bireport.models.names.BeanElementDictionary;
import com.ralnoro.bireport.models.names.ReportElementDictionary;
import com.ralnoro.bireport.models.rom.data.live.RomAxes;
import com.ralnoro.bireport.models.rom.data.live.RomAxis;
import com.ralnoro.bireport.models.rom.iface.RomReportElementInterface;
import com.ralnoro.bireport.models.semantics.SemanticValidationFailures;
import com.ralnoro.bireport.models.semantics.SemanticValidationInterface;
import com.ralnoro.bireport.models.util.DeepCopyArtifacts;
import com.ralnoro.bireport.models.util.ReportDeepCopyException;
import com.ralnoro.bireport.models.util.ReportElementVisitorInterface;
import com.ralnoro.bireport.models.util.ReportElementVisitorInterface.Continuation;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Domain Object holding LiveAxes.
 */
public class Axes 
	extends ReportElement
	implements ReportElementListInterface<Axis>, SemanticValidationInterface
{

    @Override
    public void collectSemanticValidationFailures(SemanticValidationFailures sve) {
        // An empty list is reported through sve.empty, and a non-empty list adds no failure.
        if (this.axisList.size() == 0) {
            sve.empty(this);
        }
    }

    /**
     * The list is built with this owner, the Axes class and an accessor that reads another Axes
     * instance's list. Every change goes through this one instance.
     */
    private List<Axis> axisList = new ChildElementList<Axis>(this,
        Axes.class, new ChildElementListAccessor() {
            public List getChildList(ReportElement otherElement) {
                return ((Axes)otherElement).getAxisList();
            }
    });

	/**
	 * Create Report Object Model bean for live bean graph.
	 */
    @Override
    public RomReportElementInterface makeRomBean(BeanElementDictionary dictionary) {
        // A bean already registered under this key is returned instead of building a new one.
        if (dictionary.containsKey(getKey())) {
            return dictionary.get(getKey());
        }
        RomAxes newAxesBean = new RomAxes();
        fillRomBean(newAxesBean, dictionary);
        return newAxesBean;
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
        Continuation c = super.welcome(visitor);
        if (c != Continuation.next) {
          return c;
        }
        // Axes are visited in list order, and the walk stops at the first stop. For example, with
        // three axes where the second returns stop, the third is never visited. Any other result
        // moves on to the next axis.
        for (Axis axis : this.axisList) {
            c = visitor.down(axis);
            if (c == Continuation.stop) {
                return c;
            }
        }
        return Continuation.next;
    }
	
	@Override
	public void fillRomBean(RomReportElementInterface createdBean, BeanElementDictionary dictionary) {    
		super.fillRomBean(createdBean, dictionary);
		RomAxes bean = (RomAxes)createdBean;
	    
        // A fresh list is built so that the bean does not share the live list. Each axis is
        // converted with the same dictionary, and the order is kept.
        List<RomAxis> listRomAxis = new ArrayList<RomAxis>();
        
        for(Object obj : getAxisList()) {
        	ReportElement element = (ReportElement)obj;
        	listRomAxis.add((RomAxis)element.makeRomBean(dictionary));
        }
        bean.setAxisList(listRomAxis);
	}

   @Override
   public ReportElementInterface loadFromRomBean(RomReportElementInterface romBean, ReportElementDictionary beanToElementMap) {    
      super.loadFromRomBean(romBean, beanToElementMap);
      RomAxes bean = (RomAxes)romBean;

      List<Axis> listAxis = getAxisList();

      // A null list in the bean leaves the axes unchanged. Otherwise the loaded axes are appended
      // to any already held: one existing axis plus two in the bean gives three.
      List<RomAxis> beanAxisList = bean.getAxisList();
      if (beanAxisList != null) {
         for (Iterator itAxis = beanAxisList.iterator(); itAxis.hasNext();) {
            RomAxis childRomAxis = (RomAxis)itAxis.next();
            listAxis.add((Axis)ReportElementFactory.makeReportElement(childRomAxis, beanToElementMap));
         }
      }

      return this;
   }
   
   @Override
   public ReportElement deepElementCopy(DeepCopyArtifacts copyArtifacts)
           throws ReportDeepCopyException {
       Axes duplicate = new Axes();
       return fillDeepCopy(copyArtifacts, duplicate);
   }
   
   @Override
   public ReportElement fillDeepCopy(DeepCopyArtifacts copyArtifacts,
           ReportElement duplicateElement) throws ReportDeepCopyException {
       Axes duplicate = (Axes) super.fillDeepCopy(copyArtifacts, duplicateElement);
       // Each axis is copied with the same artifacts and appended in order to the duplicate's own
       // list.
       for (Object subEl : this.getAxisList()) {
           Axis nextAxis = (Axis)subEl;
           duplicate.getAxisList().add((Axis) nextAxis.deepCopy(copyArtifacts));
       }
       return duplicate;
   }
   
   /**
    * The live list is returned, so changes made through it change this element.
    */
   public List<Axis> getAxisList() {
      return this.axisList;
   }
   public void setAxisList(List<Axis> axisList) {
        // Passing the list back to itself must return early, because clear() would otherwise empty
        // it before addAll and leave no axes.
        if (this.axisList == axisList) {
            return;
        }
        this.axisList.clear();
        // A null argument leaves the list empty.
        if (axisList != null) {
            this.axisList.addAll(axisList);
        }
    }
   
   /**
    * Return Axis at position index.
    * @param index
    * @return The respective Axis, or null if index is beyond the list.
    */
   public Axis getAxis(int index) {
      // An index at or beyond the size returns null: with two axes, index 2 gives null.
      if (index < getAxisList().size()) {
         return (Axis)getAxisList().get(index);
      }
      return null;
   }


    /* (non-Javadoc)
     * @see com.ralnoro.bireport.models.ReportElementListInterface#size()
     */
    @Override
    public int size() {
        return getAxisList().size();
    }


    /* (non-Javadoc)
     * @see com.ralnoro.bireport.models.ReportElementListInterface#get(int)
     */
    @Override
    public Axis get(int index) {
        // This follows the same bound rule as getAxis, returning null at or beyond the size.
        return (index < size()) ? this.axisList.get(index) : null;
    }


    /* (non-Javadoc)
     * @see com.ralnoro.bireport.models.ReportElementListInterface#add(com.ralnoro.bireport.models.ReportElementInterface)
     */
    @Override
    public void add(Axis axis) {
        // The axis is added through the owned list, just as setAxisList adds entries.
        this.axisList.add(axis);
    }


    /* (non-Javadoc)
     * @see com.ralnoro.bireport.models.ReportElementListInterface#contains(com.ralnoro.bireport.models.ReportElementInterface)
     */
    @Override
    public boolean contains(Axis axis) {
        return this.axisList.contains(axis);
    }
   
}
