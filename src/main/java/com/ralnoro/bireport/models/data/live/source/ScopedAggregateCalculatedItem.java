/*
 * A named, labeled data item that owns an optional Calculations child and offers each calculation,
 * with its scope items, as a surrogate referent. Usage and aggregation can't be set through their
 * overriding setters, since any non-null value reports an override error. setCalculations keeps
 * the child's parent link in step, and welcome, Rom bean conversion, deep copy and
 * substituteAsReferentFor each skip the child when it is null. Name, label and format are carried
 * explicitly in bean conversion and deep copy, on top of the inherited state.
 */
package com.ralnoro.bireport.models.data.live.source;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.ReportElementFactory;
import com.ralnoro.bireport.models.ReportElementInterface;
import com.ralnoro.bireport.models.conditions.IntersectionScope;
import com.ralnoro.bireport.models.conditions.ScopeItem;
import com.ralnoro.bireport.models.data.live.AbstractDataItem;
import com.ralnoro.bireport.models.data.live.BusinessItemFolderContentInterface;
import com.ralnoro.bireport.models.names.AbstractReference;
import com.ralnoro.bireport.models.names.BeanElementDictionary;
import com.ralnoro.bireport.models.names.LabeledElementInterface;
import com.ralnoro.bireport.models.names.ReportElementDictionary;
import com.ralnoro.bireport.models.names.SurrogateReference;
import com.ralnoro.bireport.models.names.SurrogateReferentInterface;
import com.ralnoro.bireport.models.names.UniquelyNamedElementInterface;
import com.ralnoro.bireport.models.rom.data.live.source.RomCalculations;
import com.ralnoro.bireport.models.rom.data.live.source.RomScopedAggregateCalculatedItem;
import com.ralnoro.bireport.models.rom.iface.RomReportElementInterface;
import com.ralnoro.bireport.models.util.DeepCopyArtifacts;
import com.ralnoro.bireport.models.util.ReportDeepCopyException;
import com.ralnoro.bireport.models.util.ReportElementVisitorInterface;
import com.ralnoro.bireport.models.util.ReportElementVisitorInterface.Continuation;

import java.util.List;

public class ScopedAggregateCalculatedItem extends AbstractDataItem implements BusinessItemFolderContentInterface, UniquelyNamedElementInterface, LabeledElementInterface, SurrogateReferentInterface
{

	/**
	 * Null passes silently; any other value is reported and not stored.
	 */
	public void setUsage( String arg )
	{
		if( arg != null )
			reportOverrideError( "ScopedAggregateCalculatedItem", "usage" );
	}

	public void setAggregation( String arg )
	{
		if( arg != null )
			reportOverrideError( "ScopedAggregateCalculatedItem", "aggregation" );
	}

	Calculations calculations = null;

	public Calculations getCalculations()
	{
		return calculations;
	}

	/**
	 * The previous child is detached by clearing its parent before the new one is attached, so the
	 * old Calculations no longer points here; passing null only detaches.
	 */
	public void setCalculations( Calculations calculations )
	{

		if( this.calculations != null )
			this.calculations.setParent( null );

		this.calculations = calculations;

		if( this.calculations != null )
			this.calculations.setParent( this );
	}

	public Continuation welcome( ReportElementVisitorInterface visitor )
	{
		// A non-next result from the inherited visit returns before the Calculations child is
		// visited.
		Continuation c = super.welcome( visitor );
		if( c != Continuation.next )
			return c;

		if( calculations != null )
			if( Continuation.stop == visitor.down( calculations ) )
				return Continuation.stop;

		return Continuation.next;
	}

	public RomReportElementInterface makeRomBean( BeanElementDictionary dictionary )
	{
		// A bean already present under this key is reused instead of building another.
		if( dictionary.containsKey( getKey() ) )
			return (RomReportElementInterface) dictionary.get( getKey() );

		RomScopedAggregateCalculatedItem newScopedAggregateCalculatedItemBean = new RomScopedAggregateCalculatedItem();
		fillRomBean( newScopedAggregateCalculatedItemBean, dictionary );
		return newScopedAggregateCalculatedItemBean;
	}

	public void fillRomBean( RomReportElementInterface createdBean, BeanElementDictionary dictionary )
	{

		super.fillRomBean( createdBean, dictionary );

		RomScopedAggregateCalculatedItem bean = (RomScopedAggregateCalculatedItem) createdBean;

		// Name, label and format are copied onto the bean in addition to what the superclass
		// filled.
		bean.setName( getName() );
		bean.setLabel( getLabel() );
		bean.setFormat( getFormat() );

		Calculations curCalculations = getCalculations();
		// The child converts itself with the same dictionary; a null child leaves the bean's
		// calculations unset.
		if( curCalculations != null )
			bean.setCalculations( (RomCalculations) curCalculations.makeRomBean( dictionary ) );

	}

	public ReportElementInterface loadFromRomBean( RomReportElementInterface romBean, ReportElementDictionary beanToElementMap )
	{

		super.loadFromRomBean( romBean, beanToElementMap );

		RomScopedAggregateCalculatedItem bean = (RomScopedAggregateCalculatedItem) romBean;

		setName( bean.getName() );
		setLabel( bean.getLabel() );
		setFormat( bean.getFormat() );

		RomCalculations beanCalculations = bean.getCalculations();

		// Going through setCalculations makes this item the parent of the loaded child.
		if( beanCalculations != null )
			setCalculations( (Calculations) ReportElementFactory.makeReportElement( beanCalculations, beanToElementMap ) );

		return this;
	}

	public ReportElement deepElementCopy( DeepCopyArtifacts copyArtifacts )
			throws ReportDeepCopyException
	{

		ScopedAggregateCalculatedItem duplicate = new ScopedAggregateCalculatedItem();
		return fillDeepCopy( copyArtifacts, duplicate );
	}

	public ReportElement fillDeepCopy( DeepCopyArtifacts copyArtifacts, ReportElement duplicateElement )
			throws ReportDeepCopyException
	{
		ScopedAggregateCalculatedItem dup = (ScopedAggregateCalculatedItem) super.fillDeepCopy( copyArtifacts, duplicateElement );

		dup.setName( getName() );
		dup.setLabel( getLabel() );
		dup.setFormat( getFormat() );

		// The deep-copied child is attached via setCalculations, so its parent becomes the
		// duplicate rather than this item.
		if( getCalculations() != null )
			dup.setCalculations( (Calculations) getCalculations().deepCopy( copyArtifacts ) );

		return dup;
	}

	public boolean substituteAsReferentFor( List<AbstractReference> collectedElements )
	{
		boolean found = false;
		// Without a Calculations child nothing is collected and the result is false.
		if( getCalculations() == null )
			return found;
		// For each calculation a SurrogateReference is added first, then every intersection scope
		// is handed to ScopeItem.collect with this item; found turns true once any calculation
		// exists, and a null scope holder is skipped.
		for( Calculation calculation : getCalculations().getList() ) {
			collectedElements.add( new SurrogateReference( this, calculation ) );
			found = true;

			CalculationScopes scopes = calculation.getCalculationScopes();
			if( scopes != null ) {
				List<IntersectionScope> intersectionScopes = scopes.getIntersectionScopeList();
				for( IntersectionScope is : intersectionScopes ) {
					ScopeItem.collect( this, is, collectedElements );
				}
			}
		}

		return found;
	}
}
