package com.ralnoro.bireport.models.data.result;

import com.ralnoro.bireport.models.ChildElementList;
import com.ralnoro.bireport.models.ChildElementListAccessor;
import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.ReportElementFactory;
import com.ralnoro.bireport.models.ReportElementInterface;
import com.ralnoro.bireport.models.ReportElementListInterface;
import com.ralnoro.bireport.models.names.BeanElementDictionary;
import com.ralnoro.bireport.models.names.ReportElementDictionary;
import com.ralnoro.bireport.models.rom.data.result.RomParameter;
import com.ralnoro.bireport.models.rom.data.result.RomParameters;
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
 * Defines a library of parameters.
 * 
 */
public class Parameters extends ReportElement 
implements ReportElementListInterface<Parameter>, SemanticValidationInterface {
    /**
     * Checks for zero-length sub-elements
     */
    public void collectSemanticValidationFailures(SemanticValidationFailures sve) {
        // An empty list is reported as a semantic failure at validation time; add does not prevent
        // it.
        if (parameterList.size() == 0) {
            sve.empty(this);
        }
    }
    /**
     * List of the child parameters.
     */
    List<Parameter> parameterList = 
        new ChildElementList<Parameter>(this, Parameter.class,
                new ChildElementListAccessor() {
                    // Lets ChildElementList reach the list of another Parameters; the element is
                    // assumed to be a Parameters.
                    public List getChildList(ReportElement otherElement) 
                    { return  ((Parameters) otherElement).getParameterList(); }
        });
    
    
    /**
     * List of the child parameters.
     */
    public List<Parameter> getParameterList() {
        return parameterList;
    }
    
    /**
     * childElementHandler is attached to a local list and/or otherElement upon construction of this object,
     * so the following code replaces the contents of the original list, so the same list will be used.
     * @param parameterList  the source list -- copy the data from this one.    
     */
    public void setParameterList(List<Parameter> parameterList) {
        // Returning early on the same list avoids clearing it before addAll and losing everything.
        if (this.parameterList == parameterList) {
            return;
        }
        // The contents are replaced but the list object stays, so its owner binding is kept; null
        // leaves it empty.
        this.parameterList.clear();
        if (parameterList != null) {
            this.parameterList.addAll(parameterList);
        }
    }
    
    /**
     * Adds a parameter to the list.
     * @param parameter the parameter to add
     */
    public void add(Parameter parameter) {
        parameterList.add(parameter);
    }
    
    /**
     * Retrieves the parameter at the indicated position in the list.
     * @param index  0-based index into the list to get.
     * @return the parameter, or null if index is past the end
     */
    public Parameter get(int index) {
        // Null past the end; a negative index throws from List.get.
        if (index < parameterList.size()) {
            return parameterList.get(index);
        }
        return null; 
    }
    
    /**
     * Number of parameters.
     * @return the number of parameters.
     */
    public int size() {
        return getParameterList().size();
    }
    
    /**
     * Returns true if the parameter is contained in 
     * the list
     * @param parameter the parameter to check
     * @return true if in the list
     */
    public boolean contains(Parameter parameter) {
        return parameterList.contains(parameter);
    }
    
    /** for double-dispatch */
    public Continuation welcome(ReportElementVisitorInterface visitor) {
        // Children are visited only when the parent's visit returns next; a stop from any child
        // ends the walk at once.
        Continuation c = super.welcome(visitor);
        if (c!= Continuation.next) {
            return c;
        }
        for (Parameter p : parameterList) {
            if (Continuation.stop == visitor.down(p)) {
                return Continuation.stop;
            }
        }
        return Continuation.next;
    }
    
    /* 
     * Converting to a ROM DCF Parameters bean (see ReportElement)
     * 
     * @see com.ralnoro.bireport.models.ReportElementInterface#makeRomBean(com.ralnoro.bireport.models.names.BeanElementDictionary)
     */
    public RomReportElementInterface makeRomBean(BeanElementDictionary dictionary) {
        RomParameters newParametersBean;
        // A bean already registered for this key is returned, so shared elements map to one bean.
        if (dictionary.containsKey(getKey())) {
            return dictionary.get(getKey());
        }
        newParametersBean = new RomParameters();
        fillRomBean(newParametersBean, dictionary);
        return newParametersBean;
    }
    
    
    /*
     * fill ROM bean
     * 
     */
    public void fillRomBean(RomReportElementInterface createdBean, BeanElementDictionary dictionary) {
        super.fillRomBean(createdBean, dictionary);
        List<RomParameter> listRomParameter = new ArrayList<RomParameter>();
        Parameter element;
        for (Iterator iter = getParameterList().iterator(); iter.hasNext(); ) {
            element = (Parameter) iter.next();
            // Every child bean is expected to be a RomParameter, the type that
            // Parameter.makeRomBean creates.
            listRomParameter.add((RomParameter)element.makeRomBean(dictionary));
        }
        RomParameters bean = (RomParameters)createdBean;
        bean.setParameterList(listRomParameter);
    }

    /*
     * (non-Javadoc)
     * @see com.ralnoro.bireport.models.ReportElement#loadFromRomBean(com.ralnoro.bireport.models.rom.iface.RomReportElementInterface, com.ralnoro.bireport.models.names.ReportElementDictionary)
     */
    public ReportElementInterface loadFromRomBean(RomReportElementInterface romBean,
            ReportElementDictionary beanToElementMap) {
        // Parent state loads first; children are then appended, so entries already present are
        // kept.
        super.loadFromRomBean(romBean, beanToElementMap);
        RomParameters bean = (RomParameters)romBean;
        List<Parameter> listParameter = getParameterList();
        List<RomParameter> listRomParameter = bean.getParameterList();
        // A null ROM list adds no parameters.
        if (listRomParameter != null) {
            for(RomParameter childRomParameter : listRomParameter) {
                listParameter.add((Parameter)ReportElementFactory.makeReportElement(childRomParameter, beanToElementMap));
            }
        }
        return this;
    }
    
    /* Deep copy */
    public ReportElement deepElementCopy(DeepCopyArtifacts copyArtifacts) throws ReportDeepCopyException {
        Parameters duplicate = new Parameters();
        return fillDeepCopy(copyArtifacts, duplicate);
    }
     
    /**
     * Called by {@link #deepElementCopy(DeepCopyArtifacts)} above. 
     * @param duplicateElement duplicate element
     */
    public ReportElement fillDeepCopy(DeepCopyArtifacts copyArtifacts, ReportElement duplicateElement)
        throws ReportDeepCopyException {
        Parameters dup = (Parameters) super.fillDeepCopy(copyArtifacts, duplicateElement);
        Parameter nextParameter;
        for (Iterator iter = getParameterList().iterator(); iter.hasNext(); ) {
            nextParameter = (Parameter) iter.next();
            // Each parameter is deep-copied with the same artifacts, so shared references stay
            // consistent across the copy.
            dup.getParameterList().add((Parameter) nextParameter.deepCopy(copyArtifacts));
        }
        return dup;
    }
    
}
