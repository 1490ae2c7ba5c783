package com.ralnoro.bireport.models.data.result;

import com.ralnoro.bireport.models.ChildElementList;
import com.ralnoro.bireport.models.ChildElementListAccessor;
import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.ReportElementFactory;
import com.ralnoro.bireport.models.ReportElementInterface;
import com.ralnoro.bireport.models.ReportElementListInterface;
import com.ralnoro.bireport.models.names.BeanElementDictionary;
import com.ralnoro.bireport.models.names.ReportElementDictionary;
import com.ralnoro.bireport.models.rom.data.result.RomOlapVariables;
import com.ralnoro.bireport.models.rom.iface.RomReportElementInterface;
import com.ralnoro.bireport.models.rom.iface.data.result.RomOlapVariableInterface;
import com.ralnoro.bireport.models.semantics.SemanticValidationFailures;
import com.ralnoro.bireport.models.semantics.SemanticValidationInterface;
import com.ralnoro.bireport.models.util.DeepCopyArtifacts;
import com.ralnoro.bireport.models.util.DeepCopyingElementInterface;
import com.ralnoro.bireport.models.util.ReportDeepCopyException;
import com.ralnoro.bireport.models.util.ReportElementVisitorInterface;
import com.ralnoro.bireport.models.util.ReportElementVisitorInterface.Continuation;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Defines an ordered list of OLAP variables.
 */
public class OlapVariables extends ReportElement
implements ReportElementListInterface<OlapVariableInterface>, SemanticValidationInterface {
    /**
     * Checks for zero-length sub-elements
     */
    public void collectSemanticValidationFailures(SemanticValidationFailures sve) {
        // An empty list is reported as a semantic failure rather than rejected on add, so an empty
        // OlapVariables can exist until validation runs.
        if (olapVariableList.size() == 0) {
            sve.empty(this);
        }
    }
    
    /**
     * Ordered list of the child OLAP variables
     */
    private List<OlapVariableInterface> olapVariableList =
        new ChildElementList<OlapVariableInterface>(this, 
                OlapVariables.class,
                new ChildElementListAccessor() {
                    // The accessor lets ChildElementList reach the matching list on another
                    // OlapVariables instance; the cast assumes that element is always an
                    // OlapVariables.
                    public List getChildList(ReportElement otherElement) {
                        return  ((OlapVariables) otherElement).getOlapVariableList();
                    }
        });

    /**
     * The parent visit runs first; only when it answers next are the children visited, in list
     * order.
     */
    @Override 
    public Continuation welcome(ReportElementVisitorInterface visitor) {
        Continuation c = super.welcome(visitor);
        if (c!= Continuation.next) {
            return c;
        }
        ReportElement olapVariable;
        // The first child whose visit returns stop ends the walk and stop is passed up; any other
        // answer moves on to the next child.
        for (Iterator iter = olapVariableList.iterator(); iter.hasNext(); ) {
            olapVariable = (ReportElement)iter.next();
            if (Continuation.stop == visitor.down(olapVariable)) {
                return Continuation.stop;
            }
        }
        return Continuation.next;
    }
    
    /* 
     * ROM conversion
     * 
     * @see com.ralnoro.bireport.models.ReportElementInterface#makeRomBean(com.ralnoro.bireport.models.names.BeanElementDictionary)
     */
    public RomReportElementInterface makeRomBean(BeanElementDictionary dictionary) {
        // A bean already built for this key is returned as is, so an element reached twice in the
        // tree maps to a single ROM bean.
        if (dictionary.containsKey(getKey())) {
            return dictionary.get(getKey());
        }
        RomOlapVariables newOlapVariablesBean = new RomOlapVariables();
        fillRomBean(newOlapVariablesBean, dictionary);
        return newOlapVariablesBean;
    }

    /*
     * fill ROM bean
     * 
     */
    public void fillRomBean(RomReportElementInterface createdBean, BeanElementDictionary dictionary) {
        // The parent fills its shared state first; the child beans are built afterwards, in list
        // order.
        super.fillRomBean(createdBean, dictionary);
        RomOlapVariables bean = (RomOlapVariables)createdBean;
        List<RomOlapVariableInterface> listRomOlapVariable = new ArrayList<RomOlapVariableInterface>();
        ReportElementInterface element;
        for (Object olapVarobj: getOlapVariableList()) {
            element = (ReportElementInterface) olapVarobj;
            // Each child's ROM bean must implement RomOlapVariableInterface, otherwise this cast
            // throws ClassCastException.
            listRomOlapVariable.add((RomOlapVariableInterface) element.makeRomBean(dictionary));
        }
        bean.setOlapVariableList(listRomOlapVariable);
    }

    /* 
     * Add and fill in all of the children.
     * 
     * @see com.ralnoro.bireport.models.ReportElement#loadFromRomBean(com.ralnoro.bireport.models.rom.iface.RomReportElementInterface, com.ralnoro.bireport.models.names.ReportElementDictionary)
     */
    public ReportElementInterface loadFromRomBean(RomReportElementInterface romBean,
            ReportElementDictionary beanToElementMap) {
        // Children are appended to the current list, not swapped in, so loading into a non-empty
        // element keeps any earlier variables.
        super.loadFromRomBean(romBean, beanToElementMap);
        RomOlapVariables bean = (RomOlapVariables)romBean;
        List<OlapVariableInterface> listOlapVariable = getOlapVariableList();
        List<RomOlapVariableInterface> listRomOlapVariable = bean.getOlapVariableList();
        // A null ROM list leaves the variables untouched.
        if ((listRomOlapVariable != null) && ((listOlapVariable != null))) {
            for(Object childRomOlapVariableobj : listRomOlapVariable) {
                RomReportElementInterface childRomOlapVariable = (RomReportElementInterface)childRomOlapVariableobj;
                listOlapVariable.add((OlapVariableInterface)
                        ReportElementFactory.makeReportElement(childRomOlapVariable, beanToElementMap));
            }
        }
        return this;
    }
    
    /* Deep copy */
    public ReportElement deepElementCopy(DeepCopyArtifacts copyArtifacts) throws ReportDeepCopyException {
        OlapVariables duplicate = new OlapVariables();
        return fillDeepCopy(copyArtifacts, duplicate);
    }
     
    /**
     * Called by {@link #deepElementCopy(DeepCopyArtifacts)} above. 
     * @param duplicateElement duplicate element
     */
    public ReportElement fillDeepCopy(DeepCopyArtifacts copyArtifacts, ReportElement duplicateElement)
        throws ReportDeepCopyException {
        // The superclass copies the shared state and returns the duplicate; then each variable is
        // deep-copied into it in order.
        OlapVariables duplicate = (OlapVariables) super.fillDeepCopy(copyArtifacts, duplicateElement);
        OlapVariableInterface nextOlapVariable;
        for (Object subEl : getOlapVariableList()) {
            nextOlapVariable = (OlapVariableInterface) subEl;
            // Every variable must also implement DeepCopyingElementInterface, or this cast fails.
            duplicate.getOlapVariableList().add((OlapVariableInterface)
                    ((DeepCopyingElementInterface) nextOlapVariable).deepCopy(copyArtifacts));
        }
        return duplicate;
    }
    
    // ================
    // JUST GETTERS & SETTERS
    // ================

    public List<OlapVariableInterface> getOlapVariableList() {
        return olapVariableList;
    }
    
    /**
     * childElementHandler is attached to a local list and/or otherElement upon construction of this object,
     * so the following code replaces the contents of the original list, so the same list will be used.
     * @param olapVariableList  the source list -- copy the data from this one.
     */
    public void setOlapVariableList(List<OlapVariableInterface> olapVariableList) {
        // Passing the live list back in would clear it before the copy and lose every entry, so
        // that case returns early.
        if (this.olapVariableList == olapVariableList) {
            return;
        }
        // The contents are replaced while the same ChildElementList stays in place, keeping its
        // link to this owner; null just empties it.
        this.olapVariableList.clear();
        if (olapVariableList != null) {
            this.olapVariableList.addAll(olapVariableList);
        }
    }

    // ------------
    // ReportElementsListInterface methods
    // ------------

    /**
     * Number of OLAP variables in this
     * @return The number of OLAP variables in this
     */
    public int size() {
        return getOlapVariableList().size();
    }
    
    /**
     * Specific OLAP variable
     * @param index  0-based index of the OLAP variable in this.
     * @return The retrieved OLAP variable, or null if index is past the end.
     */
    public OlapVariableInterface get(int index) {
        // An index at or past the end gives null; a negative index still reaches List.get and
        // throws.
        return index < size() ? olapVariableList.get(index) : null;
    }

    /**
     * Adds an OLAP variable to the end of the list
     * @param olapVariable  OLAP variable to add to this.
     */
    public void add(OlapVariableInterface olapVariable) {
        olapVariableList.add(olapVariable);
    }
    
    /**
     * Does this contain the OLAP variable.
     * @param olapVariable  OLAP variable to search for.
     * @return  true if olapVariable has been added to this.
     */
    public boolean contains(OlapVariableInterface olapVariable) {
        return olapVariableList.contains(olapVariable);
    }

    /**
     * Convenience getter, same as get(int).
     * @param index  0-based index of the OLAP variable in this.
     * @return the OLAP variable, or null if index is past the end.
     */
    public OlapVariableInterface getOlapVariable(int index) {
        // Same bounds rule as get(int): null past the end, an exception for a negative index.
        if (index < olapVariableList.size()) {
            return olapVariableList.get(index);
        }
        return null;
    }
    
}
