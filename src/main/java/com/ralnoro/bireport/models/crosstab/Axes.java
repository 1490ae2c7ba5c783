package com.ralnoro.bireport.models.crosstab;

import com.ralnoro.bireport.models.ChildElementList;
import com.ralnoro.bireport.models.ChildElementListAccessor;
import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.ReportElementFactory;
import com.ralnoro.bireport.models.ReportElementInterface;
import com.ralnoro.bireport.models.ReportElementListInterface;
import com.ralnoro.bireport.models.names.BeanElementDictionary;
import com.ralnoro.bireport.models.names.ReportElementDictionary;
import com.ralnoro.bireport.models.rom.crosstab.RomAxes;
import com.ralnoro.bireport.models.rom.crosstab.RomAxis;
import com.ralnoro.bireport.models.rom.iface.RomReportElementInterface;
import com.ralnoro.bireport.models.semantics.SemanticValidationFailures;
import com.ralnoro.bireport.models.semantics.SemanticValidationInterface;
import com.ralnoro.bireport.models.util.DeepCopyArtifacts;
import com.ralnoro.bireport.models.util.ReportDeepCopyException;
import com.ralnoro.bireport.models.util.ReportElementVisitorInterface;

import java.util.ArrayList;
import java.util.List;

/**
 * Container for the axes of a crosstab; an empty container fails semantic validation.
 */
public class Axes extends ReportElement implements ReportElementListInterface<Axis>, SemanticValidationInterface {

    /**
     * This element cannot be empty
     */
    @Override
    public void collectSemanticValidationFailures(SemanticValidationFailures sve) {
        // An Axes with no axis is reported as empty but is not rejected when built or loaded.
        if (_axisList.size() == 0) {
            sve.empty(this);
        }
    }

    /**
     * Axis children of this element
     */
    private List<Axis> _axisList = new ChildElementList<Axis>(this, Axes.class, new ChildElementListAccessor() {

        /**
         * Navigates to the axis list of the element supplied.
         */
        @Override
        public List getChildList(ReportElement otherElement) {
            // The accessor casts the supplied element to Axes, so it only serves lists held by
            // Axes instances.
            return ((Axes) otherElement).getAxisList();
        }
    });

    /**
     * {@inheritDoc}
     */
    @Override
    public ReportElementVisitorInterface.Continuation welcome(ReportElementVisitorInterface visitor) {
        ReportElementVisitorInterface.Continuation c = super.welcome(visitor);
        if (c != ReportElementVisitorInterface.Continuation.next) {
            return c;
        }
        // Axes are visited in list order; a stop from any child ends the walk at once, while other
        // continuations move on to the next axis.
        for (Axis q : _axisList) {
            c = visitor.down(q);
            if (c == ReportElementVisitorInterface.Continuation.stop) {
                return c;
            }
        }
        return ReportElementVisitorInterface.Continuation.next;
    }
    
    /**
     * Creates a RomAxes and fills it with the information from this Axes
     * @param dictionary A dictionary used for converting objects
     * 
     * @return the new bean, or the one already in the dictionary
     */
    @Override
    public RomReportElementInterface makeRomBean(BeanElementDictionary dictionary) {
        
        // Returning the already converted bean keeps one bean per element when it is reached more
        // than once.
        if (dictionary.containsKey(this.getKey())) {
            return(dictionary.get(this.getKey()));
        }
        
        RomAxes newAxesBean = new RomAxes();
        fillRomBean(newAxesBean, dictionary);
        return(newAxesBean);
    }
        
    
    /**
    * Moves all the fields from this object into a RomBean.
    * 
    * @param createdBean The new bean to be filled.
    * @param dictionary The dictionary used for finding already converted objects
    */
   @Override
   public void fillRomBean(RomReportElementInterface createdBean, BeanElementDictionary dictionary) {
       super.fillRomBean(createdBean, dictionary);
       
       RomAxes bean = (RomAxes)createdBean;
   
       List<RomAxis> listRomAxis= new ArrayList<RomAxis>();
       // Each axis goes through the dictionary so shared elements convert to the same bean.
       for(Object obj:this.getAxisList()) {
           ReportElement element = (ReportElement)obj;
           listRomAxis.add((RomAxis)element.makeRomBean(dictionary));
       }
       
       bean.setAxisList(listRomAxis);
   }

    /**
     * Moves all the fields from romBean to this object
     * @param romBean     The bean to extract the information from.
     * @param beanToElementMap Map used for resolving references to previous objects.
     * @return this updated object
     */
   @Override
   public ReportElementInterface loadFromRomBean(RomReportElementInterface romBean, ReportElementDictionary beanToElementMap) {
       super.loadFromRomBean(romBean, beanToElementMap);
       
       RomAxes bean = (RomAxes)romBean;

       // Loaded axes are appended to the current list, not swapped in, so loading into a non-empty
       // Axes keeps existing axes.
       List<Axis> listAxis = this.getAxisList();
       List<RomAxis> beanAxisList = bean.getAxisList();
       // A missing axis list in the bean is treated as no axes.
       if (beanAxisList != null) {
           for (RomAxis childRomAxis : beanAxisList) {
               listAxis.add((Axis) ReportElementFactory.makeReportElement(childRomAxis, beanToElementMap));
           }
       }
       return(this);
   }
   
    /** {@inheritDoc} */
    @Override
    public ReportElement deepElementCopy(DeepCopyArtifacts copyArtifacts) throws ReportDeepCopyException {
        Axes duplicate = new Axes();
        return fillDeepCopy(copyArtifacts, duplicate);
    }

    /** overrides {@link ReportElement#fillDeepCopy} to 
     * duplicate the fields from this instance to the supplied newly created copy,
     * calling {@link ReportElement#fillDeepCopy} first and then deep copying each axis.
     * 
     * @param copyArtifacts
     *            the artifacts collected during the deep copy
     * @param duplicateElement
     *            Element to be be populated with all the data of this instance
     * 
     * @return the object that was filled.
     */
   @Override
   public ReportElement fillDeepCopy(DeepCopyArtifacts copyArtifacts, ReportElement duplicateElement) throws ReportDeepCopyException {
        // The superclass handles the common fields before the axes are deep copied in order.
        Axes duplicate = (Axes) super.fillDeepCopy(copyArtifacts, duplicateElement);

        for (Object subEl : getAxisList()) {
            Axis nextAxis = (Axis) subEl;
            duplicate.getAxisList().add((Axis) nextAxis.deepCopy(copyArtifacts));
        }
        return duplicate;
   }


    /**
     * Getter for all the Axis instances asociated with this object in the model, in insertion order
     * 
     * @return the all the column, row and page axes
     * @see Axis
     */
    public List<Axis> getAxisList() {
        return _axisList;
    }

    /**
     * Setter for the list of Axis instances associated with this object in the model. If the list to be set is the same
     * instance as the List maintained within this object model then it is ignored. The
     * supplied object is not then referred to again.
     * 
     * @param axisList - ordered list of Axis to be set
     */
    public void setAxisList(List<Axis> axisList) {
        // Passing the held list itself would otherwise clear it before copying from it, losing
        // every axis.
        if (_axisList == axisList) {
            return;
        }
        // The held list is kept and refilled, so callers holding it see the change; null just
        // empties it.
        _axisList.clear();
        if (axisList != null) {
            _axisList.addAll(axisList);
        }
    }

    /** {@inheritDoc} */
    @Override
    public int size() {
        return getAxisList().size();
    }

    /** {@inheritDoc} */
    @Override
    public Axis get(int index) {
        // Only the upper bound is checked: an index at or past size gives null, a negative index
        // still throws.
        return index < size() ? _axisList.get(index) : null;
    }

    /** {@inheritDoc} */
    @Override
    public void add(Axis axis) {
        _axisList.add(axis);
    }

    /** {@inheritDoc} */
    @Override
    public boolean contains(Axis axis) {
        return _axisList.contains(axis);
    }

}
