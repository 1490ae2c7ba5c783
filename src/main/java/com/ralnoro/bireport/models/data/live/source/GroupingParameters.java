/*
 * Holds an ordered list of GroupingParameter children and carries it through validation, visiting,
 * conversion to and from Rom beans, and deep copying. The list is a ChildElementList bound to this
 * owner, and every method that touches children reads or writes that one list object. makeRomBean
 * returns a bean already in the dictionary under this key, or else builds a new bean filled with
 * the inherited fields and one Rom bean per child; loadFromRomBean appends a factory-built element
 * for each child bean. deepElementCopy creates an empty instance and lets fillDeepCopy add a deep
 * copy of each child in order.
 */
package com.ralnoro.bireport.models.data.live.source;

import com.ralnoro.bireport.models.ChildElementList;
import com.ralnoro.bireport.models.ChildElementListAccessor;
import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.ReportElementFactory;
import com.ralnoro.bireport.models.ReportElementInterface;
import com.ralnoro.bireport.models.ReportElementListInterface;
import com.ralnoro.bireport.models.names.BeanElementDictionary;
import com.ralnoro.bireport.models.names.ReportElementDictionary;
import com.ralnoro.bireport.models.rom.data.live.source.RomGroupingParameter;
import com.ralnoro.bireport.models.rom.data.live.source.RomGroupingParameters;
import com.ralnoro.bireport.models.rom.iface.RomReportElementInterface;
import com.ralnoro.bireport.models.semantics.SemanticValidationFailures;
import com.ralnoro.bireport.models.semantics.SemanticValidationInterface;
import com.ralnoro.bireport.models.util.DeepCopyArtifacts;
import com.ralnoro.bireport.models.util.ReportDeepCopyException;
import com.ralnoro.bireport.models.util.ReportElementVisitorInterface;
import com.ralnoro.bireport.models.util.ReportElementVisitorInterface.Continuation;

import java.util.ArrayList;
import java.util.List;

public class GroupingParameters extends ReportElement implements ReportElementListInterface<GroupingParameter>, SemanticValidationInterface {
	
	/**
	 * Reports this element as empty to the collector when it has no children; a list with any
	 * entries adds no failure here.
	 */
	public void collectSemanticValidationFailures( SemanticValidationFailures sve )
	{
		final int sz = groupingParameterList.size();
		if( sz == 0 ) sve.empty( this );
	}	

	/**
	 * The anonymous accessor maps any GroupingParameters instance to its child list, for use by
	 * the ChildElementList created with this owner and class; the cast requires the element passed
	 * in to be a GroupingParameters.
	 */
	private List<GroupingParameter> groupingParameterList = new ChildElementList<GroupingParameter>( this, GroupingParameters.class, new ChildElementListAccessor() {
		public List getChildList( ReportElement otherElement ) {
			return ((GroupingParameters) otherElement).getGroupingParameterList();
		}
	} );

	public List<GroupingParameter> getGroupingParameterList() {
		return groupingParameterList;
	}
	
	/**
	 * Copies the entries into the existing list instead of replacing the field, so the bound list
	 * object stays in place; passing that same list returns early, because clearing it first would
	 * also empty the source, and null simply clears.
	 */
	public void setGroupingParameterList( List<GroupingParameter> groupingParameterList ) {
		if (this.groupingParameterList == groupingParameterList)
			return;
		this.groupingParameterList.clear();
		if( groupingParameterList != null )
			this.groupingParameterList.addAll( groupingParameterList );
	}
	
	// $USER-BEGIN$ ListBridgeCode 
	
	public GroupingParameter get( int index ) {
		// An index at or past the size yields null instead of throwing, e.g. with two children
		// get(2) returns null; a negative index still reaches List.get and throws.
		return index < size() ? groupingParameterList.get( index ) : null;
	}

	public int size() {
		return getGroupingParameterList().size();
	}

	public void add( GroupingParameter groupingParameter ) {
		groupingParameterList.add( groupingParameter );
		
	}
	
	public boolean contains( GroupingParameter groupingParameter ) {
		return groupingParameterList.contains(groupingParameter);
	}
	
	public List<GroupingParameter> getList() {
		return getGroupingParameterList();
	}
	
	public void setList( List<GroupingParameter> list ) {
		setGroupingParameterList( list );
	}
	
	// $USER-END$

    public Continuation welcome( ReportElementVisitorInterface visitor ) {
		// The inherited visit runs first, and any result other than next is passed up without
		// visiting the children.
		Continuation c = super.welcome( visitor );
		if ( c != Continuation.next )
			return c;
		// Children are visited in list order and the walk ends at the first child whose down call
		// returns stop; any other result moves on to the next child.
		for( GroupingParameter gp : groupingParameterList )			
			if ( Continuation.stop == visitor.down( gp ) )
				return Continuation.stop;

		return Continuation.next;
	}
	
	public RomReportElementInterface makeRomBean( BeanElementDictionary dictionary ) {
		
		// A bean already recorded under this key is returned as is instead of building a second
		// one.
		if (dictionary.containsKey(getKey())) 
			return (RomReportElementInterface)dictionary.get( getKey() );
		
		RomGroupingParameters newGroupingParametersBean = new RomGroupingParameters();
		fillRomBean( newGroupingParametersBean, dictionary );
		return newGroupingParametersBean;
	}
	
	public void fillRomBean( RomReportElementInterface createdBean, BeanElementDictionary dictionary ) {
		
		super.fillRomBean( createdBean, dictionary );
		
		RomGroupingParameters bean = (RomGroupingParameters)createdBean;

		// populating Children ReportElementLists

		List<RomGroupingParameter> listRomGroupingParameter = new ArrayList<RomGroupingParameter>();

		// Each child converts itself with the same dictionary, so key lookups apply to children
		// too, and list order is kept in the bean list.
		for (GroupingParameter element : getGroupingParameterList()) {
			listRomGroupingParameter.add( (RomGroupingParameter)element.makeRomBean( dictionary ) );
		}
		bean.setGroupingParameterList( listRomGroupingParameter );
		// end populating
	
	}

	public ReportElementInterface loadFromRomBean( RomReportElementInterface romBean, ReportElementDictionary beanToElementMap ) {
		
		super.loadFromRomBean( romBean, beanToElementMap );
		
		RomGroupingParameters bean = (RomGroupingParameters)romBean;
		
		// adding to List<GroupingParameter> GroupingParameterList
		
		List<GroupingParameter> listGroupingParameter = getGroupingParameterList();

		List<RomGroupingParameter> listRomGroupingParameter = bean.getGroupingParameterList();
		// A null child list in the bean adds nothing and is not an error.
		if (listRomGroupingParameter != null) {
			for (RomGroupingParameter childRomGroupingParameter : listRomGroupingParameter) {
				listGroupingParameter.add((GroupingParameter)ReportElementFactory.makeReportElement(childRomGroupingParameter, beanToElementMap));
			}
		}
		// end adding
		
		return this;
	}

    public ReportElement deepElementCopy( DeepCopyArtifacts copyArtifacts )
            throws ReportDeepCopyException
	{
        GroupingParameters duplicate = new GroupingParameters();
        return fillDeepCopy( copyArtifacts, duplicate );
    }

    public ReportElement fillDeepCopy( DeepCopyArtifacts copyArtifacts, ReportElement duplicateElement )
            throws ReportDeepCopyException
	{
        // The superclass fills the inherited state and returns the duplicate it was given, which
        // is cast back to this class.
        GroupingParameters duplicate = (GroupingParameters) super.fillDeepCopy( copyArtifacts, duplicateElement );

        // Each child is deep copied with the same copyArtifacts and appended in order to the
        // duplicate's own bound list.
        for( GroupingParameter nextGroupingParameter : getGroupingParameterList() )
            duplicate.getGroupingParameterList().add( (GroupingParameter) nextGroupingParameter.deepCopy( copyArtifacts ) );

        return duplicate;
    }
}
