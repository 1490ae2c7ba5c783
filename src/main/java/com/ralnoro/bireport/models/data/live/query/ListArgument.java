/*
 * Holds an ordered list of argument values with an optional purpose string, as a child of
 * arguments or argument groups. The list is a ChildElementList tied to this element; it is filled
 * through add or setArgumentValueList, and read by the visitor walk, the semantic check, bean
 * conversion and deep copying. fillRomBean turns each child into its bean through the shared
 * dictionary, and loadFromRomBean rebuilds the children through ReportElementFactory. Deep copying
 * copies the purpose and then each child in order.
 */
package com.ralnoro.bireport.models.data.live.query;

import com.ralnoro.bireport.models.ChildElementList;
import com.ralnoro.bireport.models.ChildElementListAccessor;
import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.ReportElementFactory;
import com.ralnoro.bireport.models.ReportElementInterface;
import com.ralnoro.bireport.models.ReportElementListInterface;
import com.ralnoro.bireport.models.Utils;
import com.ralnoro.bireport.models.names.BeanElementDictionary;
import com.ralnoro.bireport.models.names.ReportElementDictionary;
import com.ralnoro.bireport.models.rom.data.live.query.RomListArgument;
import com.ralnoro.bireport.models.rom.iface.RomReportElementInterface;
import com.ralnoro.bireport.models.rom.iface.data.live.query.RomArgumentValueInterface;
import com.ralnoro.bireport.models.semantics.SemanticValidationFailures;
import com.ralnoro.bireport.models.semantics.SemanticValidationInterface;
import com.ralnoro.bireport.models.util.DeepCopyArtifacts;
import com.ralnoro.bireport.models.util.DeepCopyingElementInterface;
import com.ralnoro.bireport.models.util.ReportDeepCopyException;
import com.ralnoro.bireport.models.util.ReportElementVisitorInterface;

import java.util.ArrayList;
import java.util.List;

public class ListArgument extends ReportElement
    implements ReportElementListInterface<ArgumentValueInterface>, ArgumentsChildInterface, ArgumentGroupChildInterface, 
                    SemanticValidationInterface
{
    /** Warns on mixed arguments */
    public void collectSemanticValidationFailures( SemanticValidationFailures sve )
    {
        // className holds the short class name of the last value that is not a ReferenceValue;
        // reference values are skipped and leave it unchanged. A warning is raised at each change
        // of class, so values IntValue, DoubleValue, IntValue give two warnings, while an empty
        // list or a list of one class gives none.
        String className = null;
        for( ArgumentValueInterface arg : argumentValueList )
        {
            if( ! ( arg instanceof ReferenceValue ) )
            {
                String argClassName = ( ( ReportElement )arg ).getShortClassName();
                if( ( className != null )&& 
                    ( ! className.equals( argClassName ) ) )
                {
                    sve.warnFromResource( this, "semantics.ListArgument.mixedArguments" );
                }
                className = argClassName;
            }
        }
    }
    
    private String purpose;

    public String getPurpose()
    {
        return purpose;
    }

    public void setPurpose( String purpose )
    {
        this.purpose = purpose;
    }

    /**
     * The accessor lets the list reach the matching child list on another ListArgument instance
     * through that instance's getter.
     */
    List<ArgumentValueInterface> argumentValueList = new ChildElementList<ArgumentValueInterface>( this, ArgumentValueInterface.class,
                                                                                                                            new ChildElementListAccessor() 
        {
            @Override
            public List getChildList( ReportElement otherElement )
            {
                return ( ( ListArgument )otherElement ).getArgumentValueList();
            }
        } );

    public List<ArgumentValueInterface> getArgumentValueList()
    {
        return argumentValueList;
    }

    public void setArgumentValueList( List<ArgumentValueInterface> argumentValueInterfaceList )
    {
        // Without this identity check, passing the list's own instance would clear it before
        // copying from it and leave it empty.
        if( argumentValueList == argumentValueInterfaceList )
            return;
        argumentValueList.clear();
        // A null or empty argument leaves the list cleared.
        if( Utils.isNotEmpty( argumentValueInterfaceList ) )
            argumentValueList.addAll( argumentValueInterfaceList );
    }
    
    public void add( ArgumentValueInterface argumentValueInterface )
    {
        argumentValueList.add( argumentValueInterface );
    }
    
    public ArgumentValueInterface get( int index )
    {
        // An index at or past the end returns null instead of throwing, but a negative index still
        // reaches the list's get.
        if( index < argumentValueList.size() )
        {
            return argumentValueList.get( index );
        }
        return null;
    }
    
    public int size()
    {
        return getArgumentValueList().size();
    }
    
    public boolean contains( ArgumentValueInterface parameter )
    {
        return argumentValueList.contains( parameter );
    }
    
    /** 
    * A &lt;list> can also contain <parameters>
    */
    @Override
    public ReportElementVisitorInterface.Continuation welcome( ReportElementVisitorInterface visitor )
	{
		// Any result from the superclass visit other than next is returned at once, and the
		// children are not visited.
		ReportElementVisitorInterface.Continuation c = super.welcome( visitor );
		if( c != ReportElementVisitorInterface.Continuation.next )
			return c;
		// Children are visited in list order, and a stop from any child ends the walk and skips
		// the rest. The cast requires each value to be a ReportElement.
		for( ArgumentValueInterface q : argumentValueList )
			if( ReportElementVisitorInterface.Continuation.stop 
					== visitor.down( (ReportElement)q )  )
				return ReportElementVisitorInterface.Continuation.stop;
		return ReportElementVisitorInterface.Continuation.next;
	}
    
    /**
     * See the BeanElementFactory 
     * @param dictionary a mapping from ReportElements to RomReportElements
     * @return a RomListArgument
     */
    @Override
    public RomReportElementInterface makeRomBean( BeanElementDictionary dictionary )
    {
        // A bean already stored under this element's key is returned, so a list reached twice
        // converts to one bean.
        if( dictionary.containsKey( getKey() ) )
        {
            return dictionary.get( getKey() );
        }
        RomListArgument newListArgumentBean = new RomListArgument();
        fillRomBean( newListArgumentBean, dictionary );
        return newListArgumentBean;
    }
    
    @Override
    public void fillRomBean( RomReportElementInterface createdBean, BeanElementDictionary dictionary )
    {
        super.fillRomBean( createdBean, dictionary );
        // Each child is converted with the same dictionary, so a child already converted elsewhere
        // contributes its existing bean; list order is kept.
        List<RomArgumentValueInterface> listRomArgumentValueInterface = new ArrayList<RomArgumentValueInterface>();
        for( ArgumentValueInterface element : getArgumentValueList() )
        {
            listRomArgumentValueInterface.add( ( RomArgumentValueInterface )element.makeRomBean( dictionary ) );
        }
        RomListArgument bean = (RomListArgument) createdBean;
        bean.setPurpose( getPurpose() );
        bean.setArgumentValueList( listRomArgumentValueInterface );
    }
    
    /**
     * See the BeanElementFactory 
     * @param beanToElementMap a mapping from RomReportElements to ReportElements
     * @return this
     */
    @Override
    public ReportElementInterface loadFromRomBean( RomReportElementInterface romBean,
                                                                    ReportElementDictionary beanToElementMap )
    {
        super.loadFromRomBean( romBean, beanToElementMap ); 
        RomListArgument bean = ( RomListArgument ) romBean;
        setPurpose( bean.getPurpose() );
        // Values from the bean are appended to the current list rather than replacing it, so any
        // values already present stay ahead of the loaded ones. A null bean list adds nothing.
        List<ArgumentValueInterface> listArgumentValueInterface = getArgumentValueList();
        List<RomArgumentValueInterface> listRomArgumentValueInterface = bean.getArgumentValueList();
        if ( listRomArgumentValueInterface != null )
        {
            for ( RomArgumentValueInterface childRomArgumentValueInterface : listRomArgumentValueInterface )
            {
                listArgumentValueInterface.add( ( ArgumentValueInterface )ReportElementFactory.makeReportElement( childRomArgumentValueInterface, beanToElementMap ) );
            }
        }
        return this;
    }
    
    /** Method required to handle deep cloning of a collection of ReportElements */
    public ReportElement deepElementCopy( DeepCopyArtifacts copyArtifacts ) throws ReportDeepCopyException
    {
        ListArgument duplicate = new ListArgument();
        return fillDeepCopy( copyArtifacts, duplicate );
    }
    
    /** Method required to handle deep cloning of a collection of ReportElements */
    public ReportElement fillDeepCopy( DeepCopyArtifacts copyArtifacts, ReportElement duplicateElement ) throws ReportDeepCopyException
    {
        ListArgument dup = ( ListArgument )super.fillDeepCopy( copyArtifacts, duplicateElement );
        dup.setPurpose( getPurpose() );
        List<ArgumentValueInterface> dupArgs = dup.getArgumentValueList();
        // Each child must implement DeepCopyingElementInterface. All children share copyArtifacts
        // and are appended to the duplicate's list in order.
        for( ArgumentValueInterface nextArgumentValueInterface : getArgumentValueList() )
        {
            dupArgs.add( ( ArgumentValueInterface )((DeepCopyingElementInterface)nextArgumentValueInterface).deepCopy( copyArtifacts ) ); 
        }
        return dup;
    }
}
