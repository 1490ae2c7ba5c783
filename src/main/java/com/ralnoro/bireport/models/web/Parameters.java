/*
 * An ordered list of Parameter children, owned through a ChildElementList that knows its owner and
 * child type. It reports itself as empty during semantic validation when it holds no parameters.
 * It passes visitors down to each child, and converts to and from RomParameters by converting each
 * child in turn. A deep copy duplicates each child with the shared copy artifacts. The children
 * are kept in list order through every conversion and copy.
 */
package com.ralnoro.bireport.models.web;

import com.ralnoro.bireport.models.ChildElementList;
import com.ralnoro.bireport.models.ChildElementListAccessor;
import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.ReportElementFactory;
import com.ralnoro.bireport.models.ReportElementInterface;
import com.ralnoro.bireport.models.ReportElementListInterface;
import com.ralnoro.bireport.models.names.BeanElementDictionary;
import com.ralnoro.bireport.models.names.ReportElementDictionary;
import com.ralnoro.bireport.models.rom.iface.RomReportElementInterface;
import com.ralnoro.bireport.models.rom.web.RomParameter;
import com.ralnoro.bireport.models.rom.web.RomParameters;
import com.ralnoro.bireport.models.semantics.SemanticValidationFailures;
import com.ralnoro.bireport.models.semantics.SemanticValidationInterface;
import com.ralnoro.bireport.models.util.DeepCopyArtifacts;
import com.ralnoro.bireport.models.util.ReportDeepCopyException;
import com.ralnoro.bireport.models.util.ReportElementVisitorInterface;
import com.ralnoro.bireport.models.util.ReportElementVisitorInterface.Continuation;

import java.util.ArrayList;
import java.util.List;

public class Parameters extends ReportElement implements ReportElementListInterface<Parameter>, SemanticValidationInterface {
    @Override
    public void collectSemanticValidationFailures(SemanticValidationFailures sve) {
        // An empty list is flagged through sve.empty, not through an exception.
        if (parameterList.size() == 0) {
            sve.empty(this);
        }
    }


    /**
     * The accessor lets the ChildElementList fetch the same child list from another Parameters
     * instance.
     */
    List<Parameter> parameterList  = new ChildElementList<Parameter>(this, Parameter.class, new ChildElementListAccessor() {
        @Override
        public List getChildList( ReportElement otherElement ) {
            return ((Parameters) otherElement).getParameterList();
        }
    });
    public List<Parameter> getParameterList()
    {
        return parameterList;
    }
    public void setParameterList(List<com.ralnoro.bireport.models.web.Parameter> arg)
    {
        // Returning on the same list matters: clear() followed by addAll of that list would leave
        // it empty. A null argument just empties the list.
        if (this.parameterList == arg)  return;
        this.parameterList.clear();
        if( arg != null ) this.parameterList.addAll(arg);
    }
    @Override
    public void add(Parameter Parameter)
    {
        parameterList.add(Parameter);
    }

    @Override
    public Parameter get(int index)
    {
        Parameter result = null;
        // An index at or past the end returns null, e.g. with two parameters get(2) is null; a
        // negative index reaches List.get and throws IndexOutOfBoundsException.
        if (index < parameterList.size())
        {
            result = parameterList.get(index);
        }
        return result;
    }

    @Override
    public int size()
    {
        return getParameterList().size();
    }

    @Override
    public boolean contains(Parameter parameter)
    {
        return parameterList.contains(parameter);
    }
    @Override
    public Continuation welcome( ReportElementVisitorInterface visitor )
    {
        // The base visit runs first; any result other than next is returned without visiting the
        // children.
        Continuation c = super.welcome( visitor );
        if( c != Continuation.next )
          return c;
        for( Parameter q: parameterList ) {
          // Children are visited in list order, and a stop from any child ends the walk at once.
          if( Continuation.stop == visitor.down(q) )
            return Continuation.stop;
        }
        return Continuation.next;
    }
    @Override
    public RomReportElementInterface makeRomBean(BeanElementDictionary dictionary)
    {
        // return earlier-built instance matching this element
        if( dictionary.containsKey(this.getKey()) )
          return dictionary.get(this.getKey());
        // make and configure new instance
        RomParameters newParametersBean = new RomParameters();
        // fill in this object's implementation
        this.fillRomBean(newParametersBean, dictionary);
        return newParametersBean; // return the filled-in bean (not the base)
    }


    @Override
    public void fillRomBean( RomReportElementInterface createdBean, BeanElementDictionary dictionary )
    {
        super.fillRomBean(createdBean, dictionary);

        List<RomParameter> listRomParameter = new ArrayList<RomParameter>();

        // Each child goes through makeRomBean with the same dictionary, so a child that was built
        // already is reused rather than rebuilt.
        for( com.ralnoro.bireport.models.web.Parameter element : this.getParameterList() )
            listRomParameter.add( (RomParameter) element.makeRomBean(dictionary) );

        RomParameters bean = (RomParameters) createdBean; // prevent duplicative casts
        bean.setParameterList( listRomParameter );
    } 


    @Override
    public ReportElementInterface loadFromRomBean(RomReportElementInterface romBean, ReportElementDictionary beanToElementMap)
    {
        super.loadFromRomBean(romBean, beanToElementMap);

        RomParameters bean = (RomParameters) romBean; // prevent duplicative casts
        List<Parameter> listParameter = this.getParameterList();
        List<RomParameter> listRomParameter = bean.getParameterList();


        // A bean without a list leaves this element's children as they are; otherwise each bean
        // child is built by the factory and appended in bean order, after any children already
        // present.
        if( listRomParameter != null )
        {
            for( RomParameter childRomParameter : listRomParameter )
                listParameter.add( (Parameter) ReportElementFactory.makeReportElement(childRomParameter, beanToElementMap) );
        }   
        return this;
    }

    /**
     * Creates and returns a duplicate copy of this object.
     * 
     * @throws ReportDeepCopyException 
     */
    @Override
    public ReportElement deepElementCopy( DeepCopyArtifacts copyArtifacts ) 
            throws ReportDeepCopyException  {
        Parameters duplicate = new Parameters();
        return fillDeepCopy( copyArtifacts, duplicate );
    }

    /**
     * Copies all portions of this object required to duplicate it.
     * 
     * @throws ReportDeepCopyException 
     */
    @Override
    public ReportElement fillDeepCopy( 
            DeepCopyArtifacts copyArtifacts, ReportElement duplicateElement ) 
                    throws ReportDeepCopyException {
        final Parameters dup =
                (Parameters) super.fillDeepCopy( copyArtifacts, duplicateElement );

        // Each child is copied through deepCopy with the same artifacts and appended to the
        // duplicate in the same order.
        for (final Parameter nextParameter : getParameterList()) {
            dup.getParameterList().
            add( (Parameter) nextParameter.deepCopy( copyArtifacts ) );
        }

        return dup;
    }

}
