/*
 * A data item that holds an ordered list of Level children, refuses several inherited attributes,
 * and offers each level as a surrogate referent. The overriding setters for reference,
 * aggregation, sortOn, usage and format report an override error for any non-null value, so
 * through these setters those attributes accept only null. The level list is a ChildElementList
 * bound to this owner and drives visiting, Rom bean conversion in both directions, deep copying
 * and substituteAsReferentFor. Level.substituteAsReferrerFor climbs to its nearest enclosing
 * Hierarchy and builds the same kind of surrogate pair from the other side.
 */
package com.ralnoro.bireport.models.data.live.source;

import com.ralnoro.bireport.models.ChildElementList;
import com.ralnoro.bireport.models.ChildElementListAccessor;
import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.ReportElementFactory;
import com.ralnoro.bireport.models.ReportElementInterface;
import com.ralnoro.bireport.models.ReportElementListInterface;
import com.ralnoro.bireport.models.data.live.AbstractDataItem;
import com.ralnoro.bireport.models.data.live.BusinessItemFolderContentInterface;
import com.ralnoro.bireport.models.names.AbstractReference;
import com.ralnoro.bireport.models.names.BeanElementDictionary;
import com.ralnoro.bireport.models.names.ReportElementDictionary;
import com.ralnoro.bireport.models.names.SurrogateReference;
import com.ralnoro.bireport.models.names.SurrogateReferentInterface;
import com.ralnoro.bireport.models.rom.data.live.source.RomHierarchy;
import com.ralnoro.bireport.models.rom.data.live.source.RomLevel;
import com.ralnoro.bireport.models.rom.iface.RomReportElementInterface;
import com.ralnoro.bireport.models.util.DeepCopyArtifacts;
import com.ralnoro.bireport.models.util.ReportDeepCopyException;
import com.ralnoro.bireport.models.util.ReportElementVisitorInterface;
import com.ralnoro.bireport.models.util.ReportElementVisitorInterface.Continuation;

import java.util.ArrayList;
import java.util.List;

public class Hierarchy extends AbstractDataItem implements ReportElementListInterface<Level>, BusinessItemFolderContentInterface, SurrogateReferentInterface {
	
	/**
	 * Null is accepted silently; any other value, an empty string included, is reported and never
	 * stored.
	 */
	public void setExternalReference( String arg )
	{
		if( arg != null )
			reportOverrideError( "Hierarchy", "reference" );
	}

	public void setAggregation( String arg )
	{
		if( arg != null )
			reportOverrideError( "Hierarchy", "aggregation" );
	}

	/**
	 * The lenient flag is ignored, so the rule is the same as in the one-argument form.
	 */
	public void setAggregation( String arg, boolean lenient )
	{
		if( arg != null )
			reportOverrideError( "Hierarchy", "aggregation" );
	}

	public void setSortOn( String arg )
	{
		if( arg != null )
			reportOverrideError( "Hierarchy", "sortOn" );
	}

	/**
	 * As with aggregation, lenient has no effect on whether the error is reported.
	 */
	public void setSortOn( String arg, boolean lenient )
	{
		if( arg != null )
			reportOverrideError( "Hierarchy", "sortOn" );
	}

	public void setUsage( String arg )
	{
		if( arg != null )
			reportOverrideError( "Hierarchy", "usage" );
	}

	public void setUsage( String arg, boolean lenient )
	{
		if( arg != null )
			reportOverrideError( "Hierarchy", "usage" );
	}

	public void setFormat( String arg )
	{
		if( arg != null )
			reportOverrideError( "Hierarchy", "format" );
	}

	/**
	 * The anonymous accessor maps any Hierarchy to its level list for the ChildElementList created
	 * with this owner and class.
	 */
	List<Level> levelList = new ChildElementList<Level>( this, Hierarchy.class, new ChildElementListAccessor() {
		public List getChildList( ReportElement otherElement ) {
			return ((Hierarchy) otherElement).getLevelList();
		}
	} );

	public List<Level> getLevelList() {
		return levelList;
	}
	
	/**
	 * Copies into the bound list instead of replacing it; the same list returns early so clear
	 * does not wipe the source, and null leaves the hierarchy with no levels.
	 */
	public void setLevelList( List<Level> levelList ) {
		if (this.levelList == levelList)
			return;
		this.levelList.clear();
		if( levelList != null )
			this.levelList.addAll( levelList );
	}
	
	// $USER-BEGIN$ ListBridgeCode
	
	public Level get( int index ) {
		// An index at or past the size gives null, e.g. three levels and get(3) returns null;
		// negative indexes still throw from List.get.
		return index < size() ? levelList.get( index ) : null;
	}

	public int size() {
		return getLevelList().size();
	}

	public void add( Level level ) {
		levelList.add( level );
	}

	public boolean contains( Level level ) {
		return levelList.contains(level);
	}
	
	public List<Level> getList() {
		return getLevelList();
	}
	
	public void setList( List<Level> list ) {
		setLevelList( list );
	}
	
	// $USER-END$
	
    public Continuation welcome( ReportElementVisitorInterface visitor ) {
		Continuation c = super.welcome( visitor );
		// A non-next result from the inherited visit is returned before any level is visited.
		if ( c != Continuation.next )
			return c;
		for( Level q : levelList ) {
			// Levels are visited in order and the loop returns stop as soon as one child visit
			// does; other results continue to the next level.
			if ( Continuation.stop == ( c = visitor.down( q ) ) ) {
				return c;
			}
		}
		return Continuation.next;
	}	
	
	public RomReportElementInterface makeRomBean( BeanElementDictionary dictionary ) {
		
		// A bean already present under this key is returned instead of building a new one.
		if (dictionary.containsKey(getKey())) 
			return (RomReportElementInterface)dictionary.get( getKey() );
		
		RomHierarchy newHierarchyBean = new RomHierarchy();
		fillRomBean( newHierarchyBean, dictionary );
		return newHierarchyBean;
	}
	
	public void fillRomBean( RomReportElementInterface createdBean, BeanElementDictionary dictionary ) {
		
		super.fillRomBean( createdBean, dictionary );
		
		RomHierarchy bean = (RomHierarchy)createdBean;

		// populating Children ReportElementLists

		List<RomLevel> listRomLevel = new ArrayList<RomLevel>();

		// Each level converts itself with the shared dictionary, and the bean list keeps the
		// levels' order.
		for (Level element : getLevelList()) {
			listRomLevel.add( (RomLevel)element.makeRomBean( dictionary ) );
		}
		bean.setLevelList( listRomLevel );
		// end populating
	
	}

	public ReportElementInterface loadFromRomBean( RomReportElementInterface romBean, ReportElementDictionary beanToElementMap ) {
		
		super.loadFromRomBean( romBean, beanToElementMap );
		
		RomHierarchy bean = (RomHierarchy)romBean;
		
		// adding to List<Level> levelList
		
		List<RomLevel> listRomLevel = bean.getLevelList();
		// Loaded levels are appended after any levels already in the list; a null bean list adds
		// none.
		if (listRomLevel != null) {
			for (RomLevel childRomLevel : listRomLevel) {
				levelList.add((Level)ReportElementFactory.makeReportElement(childRomLevel, beanToElementMap));
			}
		}
		// end adding
		
		return this;
	}
	
    public ReportElement deepElementCopy( DeepCopyArtifacts copyArtifacts )
            throws ReportDeepCopyException
	{
        Hierarchy duplicate = new Hierarchy();
        return fillDeepCopy( copyArtifacts, duplicate );
    }

    public ReportElement fillDeepCopy( DeepCopyArtifacts copyArtifacts, ReportElement duplicateElement )
            throws ReportDeepCopyException
	{
        Hierarchy duplicate = (Hierarchy) super.fillDeepCopy( copyArtifacts, duplicateElement );

        // Each level is deep copied with the same copyArtifacts and appended to the duplicate's
        // list in order.
        for( Level nextLevel : getLevelList() )
            duplicate.getLevelList().add( (Level) nextLevel.deepCopy( copyArtifacts ) );

        return duplicate;
    }

	/**
	 * Adds one SurrogateReference pairing this hierarchy with each level, in order, and returns
	 * true when at least one was added; with no levels nothing is added and the result is false.
	 */
	public boolean substituteAsReferentFor( List<AbstractReference> collectedElements )
	{
		boolean found = false;
		for( Level referent : levelList ) {
			collectedElements.add( new SurrogateReference( this, referent ) );
			found = true;
		}

		return found;
	}
}
