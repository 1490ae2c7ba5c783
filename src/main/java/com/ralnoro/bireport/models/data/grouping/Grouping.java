/*
 * Models a data grouping as a name, an output type and output bin unit string, an optional
 * GroupingVariables child, an ordered list of Group children and an optional OtherGroup child. The
 * single-child setters detach the old child (parent set to null) before attaching the new one, and
 * the group list is filled in place rather than replaced. The visitor walk, the conversion to a
 * RomGrouping bean and the deep copy all handle the children in the same order: grouping
 * variables, then groups in list order, then the other group. loadFromRomBean rebuilds the same
 * structure from a RomGrouping bean, with output type and bin unit checked against
 * GroupedItem.DataType and DateValue.BinUnit.
 */
package com.ralnoro.bireport.models.data.grouping;

import com.ralnoro.bireport.models.ChildElementList;
import com.ralnoro.bireport.models.ChildElementListAccessor;
import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.ReportElementFactory;
import com.ralnoro.bireport.models.ReportElementInterface;
import com.ralnoro.bireport.models.ReportElementListInterface;
import com.ralnoro.bireport.models.data.live.source.GroupedItem;
import com.ralnoro.bireport.models.names.AbstractReference;
import com.ralnoro.bireport.models.names.BeanElementDictionary;
import com.ralnoro.bireport.models.names.ReferencePurpose;
import com.ralnoro.bireport.models.names.ReportElementDictionary;
import com.ralnoro.bireport.models.names.SurrogateReference;
import com.ralnoro.bireport.models.names.SurrogateReferentInterface;
import com.ralnoro.bireport.models.names.UniquelyNamedElementInterface;
import com.ralnoro.bireport.models.prompts.values.DateValue;
import com.ralnoro.bireport.models.rom.data.grouping.RomGroup;
import com.ralnoro.bireport.models.rom.data.grouping.RomGrouping;
import com.ralnoro.bireport.models.rom.data.grouping.RomGroupingVariables;
import com.ralnoro.bireport.models.rom.data.grouping.RomOtherGroup;
import com.ralnoro.bireport.models.rom.iface.RomReportElementInterface;
import com.ralnoro.bireport.models.util.DeepCopyArtifacts;
import com.ralnoro.bireport.models.util.ReportDeepCopyException;
import com.ralnoro.bireport.models.util.ReportElementVisitorInterface;
import com.ralnoro.bireport.models.util.ReportElementVisitorInterface.Continuation;

import java.util.List;

/**
 * Describes a data grouping
 */
public class Grouping extends ReportElement implements UniquelyNamedElementInterface, ReportElementListInterface<Group>, SurrogateReferentInterface 
{
	/**
	 * Plain value with no validation, unlike outputType and outputBinUnit.
	 */
	private String name;
	/**
	 * Null or a key accepted by GroupedItem.DataType.matchesKey when set through setOutputType; a
	 * rejected value leaves the previous one in place.
	 */
	private String outputType;
	/**
	 * Null or a name that DateValue.BinUnit.lookup resolves, when set through setOutputBinUnit; a
	 * rejected value leaves the previous one in place.
	 */
	private String outputBinUnit;
	/**
	 * Optional child whose parent is kept pointing at this grouping by setGroupingVariables.
	 */
	private GroupingVariables groupingVariables = null;
	/**
	 * Optional child kept attached the same way by setOtherGroup; it is visited, marshalled and
	 * copied after all groups.
	 */
	private OtherGroup otherGroup = null;

	/**
	 * The list object is created once and never swapped: setGroupList copies into it, so the owner
	 * and accessor handed to ChildElementList stay tied to this instance.
	 */
	private List<Group> groupList = new ChildElementList<Group>( this, Grouping.class, new ChildElementListAccessor()
	{
		@SuppressWarnings("unchecked")
		public List getChildList( ReportElement otherElement ) {
			// The accessor casts its argument to Grouping, so passing any other ReportElement type
			// throws ClassCastException.
			return( ((Grouping)otherElement).getGroupList());
		}
	});
	
	public List<Group> getGroupList() {
		return groupList;
	}

	/**
	 * Replaces the contents of the existing list instead of the reference, so a caller's list is
	 * copied and not shared.
	 */
	public void setGroupList( final List<Group> groupList )
	{
		// watch out for self-assignment case
		if( this.groupList == groupList )
		{
			// Without this guard, clear() would empty the caller's list too (it is the same
			// object) and addAll would then add nothing.
			return;
		}

		// clear my list
		this.groupList.clear();

		// assign new from param if non-null
		if( groupList != null ) {
			// A null argument leaves the list empty.
			this.groupList.addAll(groupList);
		}
	}

	/*
	 * ReportElementListInterface Implementation
	 */
	public Group get(int index) {
		// An index at or past the end returns null instead of throwing; for example with 3 groups,
		// get(3) is null, while a negative index still reaches the list's own get.
		return (index < size() ? groupList.get(index) : null);
	}

	public int size() {
		return getGroupList().size();
	}

	public void add(Group group) {
		groupList.add(group);
	}

	public boolean contains( Group group ) {
		return( groupList.contains(group));
	}
	
    public List<Group> getList() 
    {
	    return( getGroupList());
	}

    public void setList( List<Group> list )
    {
	    setGroupList(list);
	}

    /**
     * The super call runs first; any outcome other than next is passed straight back, and a stop
     * from any child ends the walk at once.
     */
    public Continuation welcome(ReportElementVisitorInterface visitor)
    {
        Continuation outcome = super.welcome(visitor);
        if( outcome != Continuation.next )
        {   // visitor wants to stop now
            return( outcome );
        }

        // continue with child elements
        if((groupingVariables != null) && (Continuation.stop == visitor.down(groupingVariables)))
        {
            return( Continuation.stop );
        }
        for(Group group : groupList)
        {
            if(Continuation.stop == visitor.down(group))
            {
                return( Continuation.stop );
            }
        }
        if((otherGroup != null) && (Continuation.stop == visitor.down(otherGroup)))
        {
            return( Continuation.stop );
        }
        // Reached when no child returned stop, including when there are no children at all.
        return( Continuation.next );
    }

    public RomReportElementInterface makeRomBean(BeanElementDictionary dictionary )
    {
        if(dictionary.containsKey(getKey()))
        {   // already made this one, return what was made
            return(dictionary.get(getKey()));
        }
        // make a new thing of the right form
        RomGrouping newGroupingBean = new RomGrouping();

        // add ourselves to the dictionary (passed in)
        fillRomBean( newGroupingBean, dictionary );

        // all done
        return newGroupingBean;
    }

    /**
     * Base fields are marshalled by the superclass before the grouping's own fields and children
     * are set on the bean.
     */
    public void fillRomBean(RomReportElementInterface createdBean, BeanElementDictionary dictionary)
    {
        super.fillRomBean( createdBean, dictionary );
        RomGrouping bean = (RomGrouping)createdBean;

        // marshal in my needs
        bean.setOutputType( outputType );
        bean.setOutputBinUnit( outputBinUnit );
        if( groupingVariables != null )
        {
            bean.setGroupingVariables( (RomGroupingVariables)groupingVariables.makeRomBean(dictionary));
        }
        
        // marshal the group list if necessary
        if( groupList.size() > 0 )
        {
            // Called only when there is at least one group, so a grouping with no groups leaves
            // the bean's group list as the bean created it.
            bean.init(); // ensures the list is properly initialized
            for( Group element : getGroupList() )
            {
                // Each group's makeRomBean first checks the dictionary by key, so a group already
                // converted returns its existing bean rather than a second one.
                bean.getGroupList().add( (RomGroup)element.makeRomBean(dictionary));
            }

        }
        if( otherGroup != null )
        {
            bean.setOtherGroup( (RomOtherGroup)otherGroup.makeRomBean(dictionary));
        }
        
    }

    /**
     * The setters here use strict mode, so an output type or bin unit in the bean that fails
     * validation goes to reportInvalidArgument with lenient false instead of being stored.
     */
    public ReportElementInterface loadFromRomBean( RomReportElementInterface romBean, ReportElementDictionary beanToElementMap)
    {
        super.loadFromRomBean( romBean, beanToElementMap );

        RomGrouping bean = (RomGrouping)romBean;
        this.setOutputType( bean.getOutputType());
        this.setOutputBinUnit( bean.getOutputBinUnit());
        if( bean.getGroupingVariables() != null )
        {
            this.setGroupingVariables( (GroupingVariables)ReportElementFactory.makeReportElement(bean.getGroupingVariables(), beanToElementMap));
        }

        // populate the group list from the bean list
        List<Group> listGroup = getGroupList();
        List<RomGroup> listRomGroup = bean.getGroupList();
        // A bean with a null group list loads no groups.
        if(listRomGroup != null)
        {
            for(RomGroup childRomGroup : listRomGroup)
            {
                // Groups are appended to the current list without clearing it, so any groups
                // already present stay ahead of the loaded ones.
                listGroup.add( (Group)ReportElementFactory.makeReportElement(childRomGroup, beanToElementMap));
            }
        }
        if( bean.getOtherGroup() != null )
        {
            this.setOtherGroup( (OtherGroup)ReportElementFactory.makeReportElement(bean.getOtherGroup(), beanToElementMap));
        }
        
        return this;
    }

    // Support for Copying report elements
    //
    public ReportElement deepElementCopy( DeepCopyArtifacts copyArtifacts )
                       throws ReportDeepCopyException
    {
        // make a new instance and fill it in
        Grouping duplicate = new Grouping();
        return fillDeepCopy( copyArtifacts, duplicate );
    }

    public ReportElement fillDeepCopy( DeepCopyArtifacts copyArtifacts, ReportElement duplicateElement )
                         throws ReportDeepCopyException
    {
        // The superclass copies the base fields into the duplicate first; the two strings are then
        // copied as is and each child is deep-copied.
        Grouping dup = (Grouping)super.fillDeepCopy( copyArtifacts, duplicateElement );

        dup.setOutputBinUnit( getOutputBinUnit());
        dup.setOutputType( getOutputType());
        // marshal group definition if we have one
        if( groupingVariables != null) 
        {
            dup.setGroupingVariables( (GroupingVariables)groupingVariables.deepCopy(copyArtifacts));
        }

        // Copies are appended in source order; a duplicate from deepElementCopy starts with an
        // empty list, so the order matches the source.
        for( Group nextGroup : getGroupList())
        {
            dup.getGroupList().add((Group)nextGroup.deepCopy(copyArtifacts));
        }
        
        // marshal the other group if we have one
        if(otherGroup != null)
        {
            dup.setOtherGroup((OtherGroup)otherGroup.deepCopy(copyArtifacts));
        }

        return dup;
    }
	/*
	 * UniquelyNamedElementInterface Implementation
	 */
    public String getName()
    {
        return name;
    }

    public void setName(String name)
    {
        this.name = name;
    }
    
    public String getOutputType()
    {
        return outputType;
    }

	public void setOutputType( String dataType )
	{
	    setOutputType( dataType, false );
	}

    /**
     * Null is accepted and clears the type; a non-null key that DataType does not match is
     * reported with the list of allowed keys and the field keeps its old value.
     */
    public void setOutputType( String dataType, boolean lenient ) 
    {
        if((dataType != null) &&  !GroupedItem.DataType.matchesKey(dataType))
        {
            reportInvalidArgument( "bireport.models.data.result.numeric.column.datatype.fmt", dataType, GroupedItem.DataType.list(), lenient );
        }
        else
        {
            this.outputType = dataType;
        }
    }

    public String getOutputBinUnit() {
        return outputBinUnit;
    }

    public void setOutputBinUnit(String outputBinUnit)
    {
        setOutputBinUnit( outputBinUnit, false );
    }

    /**
     * Same pattern as setOutputType, but checked with DateValue.BinUnit.lookup; null clears the
     * bin unit.
     */
    public void setOutputBinUnit( String outputBinUnit, boolean lenient )
    {
        if(( outputBinUnit != null ) &&  ( DateValue.BinUnit.lookup( outputBinUnit ) == null ))
        {
            reportInvalidArgument( "bireport.data.grouping.illegal.binunit.fmt", outputBinUnit, DateValue.BinUnit.list(), lenient );
        }
        else
        {
            this.outputBinUnit = outputBinUnit;
        }
    }

    public GroupingVariables getGroupingVariables()
    {
        return groupingVariables;
    }

    public void setGroupingVariables( GroupingVariables groupingVariables )
    {
        if( this.groupingVariables != null )
        {
            this.groupingVariables.setParent(null);
        }
        this.groupingVariables = groupingVariables;
        if( this.groupingVariables != null )
        {
            this.groupingVariables.setParent(this);
        }
    }

    public OtherGroup getOtherGroup()
    {
        return otherGroup;
    }

    public void setOtherGroup( OtherGroup otherGroup )
    {

        if( this.otherGroup != null )
        {
            this.otherGroup.setParent(null);
        }
        this.otherGroup = otherGroup;
        if( this.otherGroup != null )
        {
            this.otherGroup.setParent(this);
        }
    }
    /**
     * Every group in the list gets its own SurrogateReference with purpose Surrogate, while the
     * other group goes through addSurrogateReference. For example, two groups give two added
     * references and a true result; with no groups the result depends only on what
     * addSurrogateReference returns for the other group.
     */
    public boolean substituteAsReferentFor( List<AbstractReference> collectedElements ) 
    {
        boolean found = false;

        for( Group group : getGroupList() )
        {
            collectedElements.add(new SurrogateReference(this, group, ReferencePurpose.Surrogate));
            found = true;
        }
        if( addSurrogateReference(this, getOtherGroup(), collectedElements ))
        {
            found = true;
        }

        return( found );
    }
}
