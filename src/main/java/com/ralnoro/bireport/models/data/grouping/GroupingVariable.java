/*
 * Models one variable that defines a grouping, as three strings: the variable itself, a bin unit
 * and a type. The bin unit and type setters check their values against DateValue.BinUnit and
 * GroupedItem.DataType the same way Grouping does, while the variable is stored unchecked. It has
 * no child elements, so the visitor walk ends after the superclass part. It converts to and from a
 * RomGroupingVariable bean and deep-copies by copying the three strings.
 */
package com.ralnoro.bireport.models.data.grouping;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.ReportElementInterface;
import com.ralnoro.bireport.models.data.live.source.GroupedItem;
import com.ralnoro.bireport.models.names.BeanElementDictionary;
import com.ralnoro.bireport.models.names.ReportElementDictionary;
import com.ralnoro.bireport.models.prompts.values.DateValue;
import com.ralnoro.bireport.models.rom.data.grouping.RomGroupingVariable;
import com.ralnoro.bireport.models.rom.iface.RomReportElementInterface;
import com.ralnoro.bireport.models.util.DeepCopyArtifacts;
import com.ralnoro.bireport.models.util.ReportDeepCopyException;
import com.ralnoro.bireport.models.util.ReportElementVisitorInterface;
import com.ralnoro.bireport.models.util.ReportElementVisitorInterface.Continuation;

/**
 * Describes one of the variables defining the set of groupings
 */
public class GroupingVariable extends ReportElement 
{
	/*
	 * Declarations
	 */
	private String variable;
	/**
	 * Null or a name that DateValue.BinUnit.lookup resolves, when set through setBinUnit.
	 */
	private String binUnit;
	/**
	 * Null or a key accepted by GroupedItem.DataType.matchesKey, when set through setType.
	 */
	private String type;

	public String getVariable() {
		return variable;
	}

	public void setVariable( String variable ) {
		this.variable = variable;
	}

	public String getBinUnit() {
		return binUnit;
	}

	public void setBinUnit( String binUnit )
	{
	    setBinUnit( binUnit, false );
	}

	/**
	 * A null bin unit is stored, which clears it; an unknown name is passed to
	 * reportInvalidArgument with the allowed names and the lenient flag, and the field keeps its
	 * previous value.
	 */
	public void setBinUnit( String binUnit, boolean lenient )
	{
		if((binUnit != null) &&  DateValue.BinUnit.lookup( binUnit ) == null )
	    {
            reportInvalidArgument( "bireport.data.grouping.illegal.binunit.fmt", binUnit, DateValue.BinUnit.list(), lenient );
	    }
	    else 
	    {
	        this.binUnit = binUnit;
	    }
	}

	public String getType() {
		return type;
	}

	public void setType( String type ) 
	{
	    setType( type, false );
	}

	/**
	 * A null type is stored, which clears it; a key that DataType does not match is reported and
	 * not stored.
	 */
	public void setType( String type, boolean lenient )
	{
	    if((type != null) &&  !GroupedItem.DataType.matchesKey( type ))
	    {
            reportInvalidArgument( "bireport.models.data.result.numeric.column.datatype.fmt", type, GroupedItem.DataType.list(), lenient );
	    }
	    else 
	    {
	        this.type = type;
	    }
	}


	/*
	 * ReportElementInterface Implementation
	 */
    public Continuation welcome(ReportElementVisitorInterface visitor)
    {
        Continuation outcome = super.welcome(visitor);
        if( outcome != Continuation.next )
        {   // visitor wants to stop now
            return( outcome );
        }

        // There are no child elements to visit, so the only possible early exit is the outcome
        // from the superclass.
        return( Continuation.next );
    }

    /**
     * If the dictionary already holds a bean under this element's key, that bean is returned;
     * otherwise a new RomGroupingVariable is filled and returned.
     */
    public RomReportElementInterface makeRomBean(BeanElementDictionary dictionary )
    {
        if(dictionary.containsKey(getKey()))
        {   // already made this one, return what was made
            return(dictionary.get(getKey()));
        }
        // make a new thing of the right form
        RomGroupingVariable newGroupingVariableBean = new RomGroupingVariable();

        // add ourselves to the dictionary (passed in)
        fillRomBean( newGroupingVariableBean, dictionary );

        // all done
        return newGroupingVariableBean;
    }

    public void fillRomBean(RomReportElementInterface createdBean, BeanElementDictionary dictionary)
    {
        super.fillRomBean( createdBean, dictionary );
        RomGroupingVariable bean = (RomGroupingVariable)createdBean;

        // marshal in my needs
        bean.setBinUnit( getBinUnit());
        bean.setType( getType());
        bean.setVariable( getVariable());
    }

    /**
     * Loading goes through the strict setters, so a bin unit or type in the bean that fails
     * validation is reported rather than stored; the variable string is copied unchecked.
     */
    public ReportElementInterface loadFromRomBean( RomReportElementInterface romBean, ReportElementDictionary beanToElementMap)
    {
        super.loadFromRomBean( romBean, beanToElementMap );
        RomGroupingVariable bean = (RomGroupingVariable)romBean;
        setBinUnit( bean.getBinUnit());
        setType( bean.getType());
        setVariable( bean.getVariable());

        return this;
    }

    // Support for Copying report elements
    //
    public ReportElement deepElementCopy( DeepCopyArtifacts copyArtifacts )
                       throws ReportDeepCopyException
    {
        // make a new instance and fill it in
        GroupingVariable duplicate = new GroupingVariable();
        return fillDeepCopy( copyArtifacts, duplicate );
    }

    public ReportElement fillDeepCopy( DeepCopyArtifacts copyArtifacts, ReportElement duplicateElement )
                         throws ReportDeepCopyException
    {
        GroupingVariable dup = (GroupingVariable)super.fillDeepCopy( copyArtifacts, duplicateElement );

        // The duplicate's setters run the same validation on values that already passed it when
        // they were stored on this element.
        dup.setBinUnit( getBinUnit());
        dup.setVariable( getVariable());
        dup.setType( getType());
        return dup;
    }
}
