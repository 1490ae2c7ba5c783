/*
 * Holds an ordered list of Parameter children in a ChildElementList bound to this instance.
 * Validation reports an empty list, and welcome walks a visitor into each parameter in order.
 * makeRomBean and fillRomBean convert the list to RomParameter beans through a shared dictionary.
 * loadFromRomBean appends elements built by ReportElementFactory from the bean's list.
 * deepElementCopy hands a blank instance to fillDeepCopy, which appends a deep copy of each
 * parameter.
 */
package com.ralnoro.bireport.models.history.state;

import com.ralnoro.bireport.models.ChildElementList;
import com.ralnoro.bireport.models.ChildElementListAccessor;
import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.ReportElementFactory;
import com.ralnoro.bireport.models.ReportElementInterface;
import com.ralnoro.bireport.models.ReportElementListInterface;
import com.ralnoro.bireport.models.names.BeanElementDictionary;
import com.ralnoro.bireport.models.names.ReportElementDictionary;
import com.ralnoro.bireport.models.rom.history.state.RomParameter;
import com.ralnoro.bireport.models.rom.history.state.RomParameters;
import com.ralnoro.bireport.models.rom.iface.RomReportElementInterface;
import com.ralnoro.bireport.models.semantics.SemanticValidationFailures;
import com.ralnoro.bireport.models.semantics.SemanticValidationInterface;
import com.ralnoro.bireport.models.util.DeepCopyArtifacts;
import com.ralnoro.bireport.models.util.ReportDeepCopyException;
import com.ralnoro.bireport.models.util.ReportElementVisitorInterface;

import java.util.ArrayList;
import java.util.List;

public class Parameters extends ReportElement implements ReportElementListInterface<Parameter>,
        SemanticValidationInterface {


    /**
     * Only an empty list is reported; any parameter count above zero adds nothing here.
     */
    @Override
    public void collectSemanticValidationFailures( SemanticValidationFailures sve ) {

        // flag an empty list
        if ( parameterList.size() == 0 ) {
            sve.empty(this);
        }
    }



    /**
     * The accessor reads the list from another element by casting it to Parameters, so it expects
     * one.
     */
    List<Parameter> parameterList
            = new ChildElementList<>(this, Parameter.class,
            new ChildElementListAccessor() {

                @Override
                public List getChildList( ReportElement otherElement ) {
                    return ( ( Parameters )otherElement ).getParameterList();
                }
            });

    public List<Parameter> getParameterList() {
        return parameterList;
    }

    /**
     * Entries are copied into the existing list so that its owner binding is kept. The same-list
     * check avoids clearing the source before addAll would read it. A null argument leaves the
     * list empty.
     */
    public void setParameterList( List<Parameter> parameterList ) {
        if ( this.parameterList == parameterList )
        {
            return;
        }
        this.parameterList.clear();
        if ( parameterList != null )
        {
            this.parameterList.addAll( parameterList );
        }
    }

    @Override
    public void add( Parameter parameter )
    {
        this.parameterList.add( parameter );
    }

    /**
     * An index at or past the end yields null instead of an exception, e.g. with three parameters
     * get(3) returns null.
     */
    @Override
    public Parameter get( int index )
    {
        if (index < parameterList.size())
        {
            return parameterList.get( index );
        }
        else
        {
            return null;
        }
    }

    @Override
    public int size()
    {
        return getParameterList().size();
    }

    @Override
    public boolean contains( Parameter parameter )
    {
        return parameterList.contains( parameter );
    }



    /**
     * The base class visits first; any result other than next is returned as is and the parameters
     * are not visited.
     */
    @Override
    public ReportElementVisitorInterface.Continuation welcome( ReportElementVisitorInterface visitor ) {
        ReportElementVisitorInterface.Continuation continuation = super.welcome( visitor );
        if (continuation != ReportElementVisitorInterface.Continuation.next) {
            return continuation;
        }

        // visit each of the general sub-elements
        for( Parameter child: parameterList ) {
            // A stop from any parameter ends the walk at once; other results go on to the next
            // parameter.
            if (ReportElementVisitorInterface.Continuation.stop == visitor.down( child ) ) {
                return ReportElementVisitorInterface.Continuation.stop;
            }

            // visitor will return to this level, so no return to
            // child is needed!
        }

        return ReportElementVisitorInterface.Continuation.next;
    }

    // Rom model support

    @Override
    public RomReportElementInterface makeRomBean(BeanElementDictionary dictionary)
    {
        // If the dictionary already has a bean under this key it is returned and no new bean is
        // built.
        if ( dictionary.containsKey(getKey())) {
            return dictionary.get(getKey());
        }

        RomParameters newParametersBean
            = new RomParameters();
        fillRomBean( newParametersBean, dictionary );
        return newParametersBean;
    }


    @Override
    public void fillRomBean( RomReportElementInterface createdBean, BeanElementDictionary dictionary ) {
        // The base fields are filled first; each parameter bean is made with the same dictionary,
        // so a parameter already converted reuses its bean.
        super.fillRomBean( createdBean, dictionary );

        List<RomParameter> listRomParameter
            = new ArrayList<>();
        for (Parameter element: getParameterList()) {
            listRomParameter.add((RomParameter) ((ReportElementInterface) element)
                    .makeRomBean( dictionary ));
        }
        // createdBean must be a RomParameters, or this cast throws ClassCastException.
        RomParameters bean = (RomParameters) createdBean;

        bean.setParameterList( listRomParameter );
    }

    @Override
    public ReportElementInterface loadFromRomBean( RomReportElementInterface romBean,
                                                   ReportElementDictionary beanToElementMap ) {

        // Parameters from the bean are appended without clearing the current list, so a fresh
        // element ends up in the bean's order; a null bean list adds nothing.
        super.loadFromRomBean( romBean, beanToElementMap );
        RomParameters bean = (RomParameters)romBean;

        List<Parameter> listParameter = getParameterList();
        List<RomParameter> listRomParameter = bean.getParameterList();
        if ( listRomParameter != null ) {
            for ( RomParameter childRomParameter : listRomParameter ) {
                listParameter
                    .add(( Parameter ) ReportElementFactory.makeReportElement(
                            childRomParameter, beanToElementMap));
            }
        }
        return this;
    }

    @Override
    public ReportElement deepElementCopy(DeepCopyArtifacts copyArtifacts )
            throws ReportDeepCopyException {
        Parameters duplicate = new Parameters();

        // fillDeepCopy does the copying into this blank instance.
        return( fillDeepCopy( copyArtifacts, duplicate ));
    }

    @Override
    public ReportElement fillDeepCopy(DeepCopyArtifacts copyArtifacts,
                                       ReportElement duplicateElement)
            throws ReportDeepCopyException {

        // The base class fills the shared fields and returns duplicateElement, cast back here.
        Parameters dup = (Parameters) super.fillDeepCopy(
                copyArtifacts, duplicateElement);

        for (Parameter nextParameter : getParameterList() ) {
            // Each parameter is deep copied with the same copyArtifacts and appended in order, so
            // the duplicate owns separate Parameter objects.
            dup.getParameterList().add((Parameter)nextParameter.deepCopy( copyArtifacts ));
        }
        return dup;
    }
}
