/*
 * RelativeConstraint holds a z-index, fixed-size arrays of horizontal and vertical constraints,
 * and optional width and height constraints. Its setters make this element the parent of each
 * child it stores. Visiting, deep copying, exporting to a ROM bean and loading from one all walk
 * the same children in the same order: horizontal slots, vertical slots, then width and height.
 * Loading is the one exception and restores height before width. makeRomBean reuses a bean already
 * registered for this element's key; otherwise it creates a fresh RomRelativeConstraint and fills
 * it through fillRomBean, which lets the superclass fill the shared fields first.
 */
package com.ralnoro.bireport.models.layout;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.ReportElementFactory;
import com.ralnoro.bireport.models.ReportElementInterface;
import com.ralnoro.bireport.models.Utils;
import com.ralnoro.bireport.models.names.BeanElementDictionary;
import com.ralnoro.bireport.models.names.ReportElementDictionary;
import com.ralnoro.bireport.models.rom.constants.RomRelativeConstraintConstants;
import com.ralnoro.bireport.models.rom.iface.RomReportElementInterface;
import com.ralnoro.bireport.models.rom.layout.RomHeightConstraint;
import com.ralnoro.bireport.models.rom.layout.RomHorizontalConstraint;
import com.ralnoro.bireport.models.rom.layout.RomRelativeConstraint;
import com.ralnoro.bireport.models.rom.layout.RomVerticalConstraint;
import com.ralnoro.bireport.models.rom.layout.RomWidthConstraint;
import com.ralnoro.bireport.models.util.DeepCopyArtifacts;
import com.ralnoro.bireport.models.util.ReportDeepCopyException;
import com.ralnoro.bireport.models.util.ReportElementVisitorInterface;
import com.ralnoro.bireport.models.util.ReportElementVisitorInterface.Continuation;

/**
 * RelativeConstraint describes the relative position of an element.
 * It links to up to 2 horizontal and 2 vertical constraints, and to
 * width and height constraint elements.
 * 
 * @deprecated
 */
@Deprecated
public class RelativeConstraint extends AbstractConstraintElement
{
	public RelativeConstraint()
	{
		// Each slot up to the ROM constants starts empty; the getters return null for a slot until
		// a setter stores a child there.
		for( int h = 0; h < RomRelativeConstraintConstants.MAX_HORIZONTAL_CONSTRAINTS; ++h )
			_horizontalConstraints[h] = null;
		for( int v = 0; v < RomRelativeConstraintConstants.MAX_VERTICAL_CONSTRAINTS; ++v )
			_verticalConstraints[v] = null;
	
		// Runs on every construction, so deepElementCopy reports the deprecated element again for
		// each duplicate it creates.
		reportDeprecatedElement( this );
	}
	
	/**
	 * Both indexes of the horizontal and vertical arrays are visited, as in copying and
	 * conversion.
	 */
	public Continuation welcome(ReportElementVisitorInterface visitor) {
		// The superclass visit decides first; any result other than next is passed straight up and
		// none of the constraint children are visited.
		Continuation c = super.welcome(visitor);
		if (c != Continuation.next)
			return c;
		// Children are visited in the order horizontal 0, horizontal 1, vertical 0, vertical 1,
		// width, height; empty slots are skipped, and a stop from any child ends the walk at once.
		if ( _horizontalConstraints[0]!=null
		 && Continuation.stop == visitor.down(_horizontalConstraints[0]))
				return Continuation.stop;
		if ( _horizontalConstraints[1]!=null
		 && Continuation.stop == visitor.down(_horizontalConstraints[1]))
				return Continuation.stop;
		if ( _verticalConstraints[0]!=null
		 && Continuation.stop == visitor.down(_verticalConstraints[0]))
				return Continuation.stop;
		if ( _verticalConstraints[1]!=null
		 && Continuation.stop == visitor.down(_verticalConstraints[1]))
				return Continuation.stop;
		if ( _widthConstraint!=null
		 && Continuation.stop == visitor.down(_widthConstraint))
				return Continuation.stop;
		if ( _heightConstraint!=null
				&& Continuation.stop == visitor.down(_heightConstraint))
				return Continuation.stop;

		// Reached when no child returned stop, so a child that answers with something other than
		// stop does not keep its later siblings from being visited.
		return Continuation.next;
	}


	public ReportElement deepElementCopy( DeepCopyArtifacts copyArtifacts ) throws ReportDeepCopyException
	{
		RelativeConstraint duplicate = new RelativeConstraint();
		// fillDeepCopy does the work, so a subclass can pass its own duplicate instance to the
		// same copying logic.
		return fillDeepCopy( copyArtifacts, duplicate);
	}

	public ReportElement fillDeepCopy( DeepCopyArtifacts copyArtifacts, ReportElement duplicateElement ) throws ReportDeepCopyException
	{
		// The cast relies on super.fillDeepCopy returning the duplicate it was given.
		RelativeConstraint duplicate = (RelativeConstraint)super.fillDeepCopy( copyArtifacts, duplicateElement );
		
		duplicate.setzIndex(getzIndex());
		
		// Each non-null slot is copied into the same index, so positions are preserved: if only
		// index 1 is set, the duplicate has null at 0 and a copy at 1.
		for(int k=0;k<RomRelativeConstraintConstants.MAX_HORIZONTAL_CONSTRAINTS;++k)
		{
			HorizontalConstraint hc = getHorizontalConstraint(k);
			if(hc != null)
				duplicate.setHorizontalConstraint(k, (HorizontalConstraint)hc.deepCopy(copyArtifacts));
		}
		for(int k=0;k<RomRelativeConstraintConstants.MAX_VERTICAL_CONSTRAINTS;++k)
		{
			VerticalConstraint vc = getVerticalConstraint(k);
			if(vc != null)
				duplicate.setVerticalConstraint(k, (VerticalConstraint)vc.deepCopy(copyArtifacts));
		}
		// Width and height are copied through the setters, so each copied child gets the duplicate
		// as its parent.
		WidthConstraint wc = getWidthConstraint();
		if ( wc!=null )
			duplicate.setWidthConstraint((WidthConstraint)wc.deepCopy(copyArtifacts));
		HeightConstraint htc = getHeightConstraint();
		if ( htc!=null )
			duplicate.setHeightConstraint( (HeightConstraint)htc.deepCopy( copyArtifacts ) );
		return duplicate;
	}
	
	public void fillRomBean(RomReportElementInterface createdBean, BeanElementDictionary dictionary)
	{
		super.fillRomBean(createdBean, dictionary);
		RomRelativeConstraint bean = (RomRelativeConstraint)createdBean;
		
		// The z-index is always written, including the default of zero.
		bean.setZIndex( getzIndex() );

		// Only occupied slots are put into the bean, keyed by their index, so loading can restore
		// each constraint to its original position.
		for( int k=0;k<RomRelativeConstraintConstants.MAX_HORIZONTAL_CONSTRAINTS;++k)
		{
			HorizontalConstraint curHorizontalConstraint = getHorizontalConstraint(k);
			if(curHorizontalConstraint!=null)
				bean.putHorizontalConstraint(k, (RomHorizontalConstraint)curHorizontalConstraint.makeRomBean(dictionary));
		}
		for( int k=0;k<RomRelativeConstraintConstants.MAX_VERTICAL_CONSTRAINTS;++k)
		{
			VerticalConstraint curVerticalConstraint = getVerticalConstraint(k);
			if(curVerticalConstraint!=null)
				bean.putVerticalConstraint( k, (RomVerticalConstraint)curVerticalConstraint.makeRomBean( dictionary ) );
		}
		
		WidthConstraint curWidthConstraint = getWidthConstraint();
		if ( curWidthConstraint!=null )
			bean.setWidthConstraint((RomWidthConstraint)curWidthConstraint.makeRomBean( dictionary ));

		HeightConstraint curHeightConstraint = getHeightConstraint();
		if ( curHeightConstraint!=null )
			bean.setHeightConstraint((RomHeightConstraint)curHeightConstraint.makeRomBean( dictionary ));

	}

	/**
	 * Loading keeps the export's structure but rebuilds each child through ReportElementFactory,
	 * which resolves it against beanToElementMap.
	 */
	public ReportElementInterface loadFromRomBean(RomReportElementInterface romBean, ReportElementDictionary beanToElementMap)
	{
		super.loadFromRomBean(romBean, beanToElementMap);
		RomRelativeConstraint bean = (RomRelativeConstraint)romBean;
		
		setzIndex( bean.getZIndex() );
		// A slot with no bean at that index is left as it is rather than being cleared.
		for(int k =0;k<RomRelativeConstraintConstants.MAX_HORIZONTAL_CONSTRAINTS;++k)
		{
			RomHorizontalConstraint beanHorizontalConstraint = bean.fetchHorizontalConstraint(k);
			if(beanHorizontalConstraint!=null)
				setHorizontalConstraint( k, (HorizontalConstraint)ReportElementFactory.makeReportElement( beanHorizontalConstraint, beanToElementMap ) );
		}

		for(int k =0;k<RomRelativeConstraintConstants.MAX_VERTICAL_CONSTRAINTS;++k)
		{
			RomVerticalConstraint beanVerticalConstraint = bean.fetchVerticalConstraint(k);
			if(beanVerticalConstraint!=null)
				setVerticalConstraint( k, (VerticalConstraint)ReportElementFactory.makeReportElement( beanVerticalConstraint, beanToElementMap ) );
		}
		
		// Height is restored before width, the reverse of the export order; since each goes to its
		// own field, the order has no effect on the result.
		RomHeightConstraint beanHeightConstraint = bean.getHeightConstraint();
		if ( beanHeightConstraint!=null )
			setHeightConstraint((HeightConstraint)ReportElementFactory.makeReportElement( beanHeightConstraint, beanToElementMap ) );

		RomWidthConstraint beanWidthConstraint = bean.getWidthConstraint();
		if ( beanWidthConstraint!=null )
			setWidthConstraint((WidthConstraint)ReportElementFactory.makeReportElement( beanWidthConstraint, beanToElementMap ) );
		return this;
	}
	
	public RomReportElementInterface makeRomBean(BeanElementDictionary dictionary)
	{
		// Returning the bean already registered for this key stops a second bean from being
		// created for the same element.
		if (dictionary.containsKey(getKey()))
			return dictionary.get(getKey());
		RomRelativeConstraint newRelativeConstraintBean = new RomRelativeConstraint();
		
		fillRomBean(newRelativeConstraintBean, dictionary);
		
		return newRelativeConstraintBean;
	}
	
	public int getzIndex()
	{
		return _zIndex;
	}

	public void setzIndex(int zIndex)
	{
		_zIndex = zIndex;
	}
	
	/**
	 * Return the horizontal constraint at the given index.
	 * 
	 * @param index the index into the horizontalConstraints array
	 * @return a horizontal constraint or null if none defined at index
	 */
	public HorizontalConstraint  getHorizontalConstraint(int index)
	{
		
		// No bounds check is made here, so an index outside the array throws
		// ArrayIndexOutOfBoundsException instead of returning null.
		return _horizontalConstraints[index];
	}

	/**
	 * Get the horizontal constraint at index 0.
	 * 
	 * @return the horizontal constraint, or null if none defined
	 */

	public HorizontalConstraint  getHorizontalConstraint()
	{
		return _horizontalConstraints[0];
	}
	
	/** Sets the horizontal constraint at the given index (0 or 1).
	 * 
	 * @param index the index into the horizontalConstraints array
	 * @param horizontalConstraint a horizontal constraint to make this element at least horizontally constrained.
	 */
	public void setHorizontalConstraint(int index, HorizontalConstraint  horizontalConstraint)
	{
		// Only the upper bound is checked. A negative index gets past this check and fails at the
		// array access with ArrayIndexOutOfBoundsException rather than the localized message.
		if (index >=RomRelativeConstraintConstants.MAX_HORIZONTAL_CONSTRAINTS)
			throw new IllegalArgumentException( Utils.getMessage( "bireport.models.layout.relative.horizontal.two.txt" ) );
		// The old child is detached before the new one is attached. If the same object is passed
		// again, it is first detached and then re-attached, so it ends up with this element as its
		// parent. Passing null empties the slot.
		if(_horizontalConstraints[index] != null)
		{
			_horizontalConstraints[index].setParent(null);
		}
		if ( horizontalConstraint!=null )
			horizontalConstraint.setParent( this );
		
		_horizontalConstraints[index] = horizontalConstraint;
	}
	

	/** Sets the horizontal constraint index 0
	 * 
	 * @param horizontalConstraint a horizontal constraint to make this element at least horizontally constrained.
	 */
	public void setHorizontalConstraint(HorizontalConstraint  horizontalConstraint)
	{
		// Behaves like the indexed setter at index 0, without the bound check, because slot 0
		// always exists.
		if(_horizontalConstraints[0] != null)
		{
			_horizontalConstraints[0].setParent(null);
		}
		if ( horizontalConstraint!=null )
			horizontalConstraint.setParent( this );
		
		_horizontalConstraints[0] = horizontalConstraint;
	}
	
	/**
	 * Return the vertical constraint at the given index.
	 * 
	 * @param index the index into the verticalConstraints array
	 * @return a vertical constraint or null if none defined at index
	 */
	public VerticalConstraint  getVerticalConstraint(int index)
	{
		return _verticalConstraints[index];
	}

	/**
	 * Return the vertical constraint at index 0.
	 * 
	 * @return the vertical constraint, or null if none defined
	 */
	public VerticalConstraint  getVerticalConstraint()
	{
		return _verticalConstraints[0];
	}

	/** Set the given vertical constraint in the first position.
	 * 
	 * @param verticalConstraint a vertical constraint to make this element at least vertically constrained.
	 */
	public void   setVerticalConstraint(VerticalConstraint  verticalConstraint)
	{
		// Follows the same detach-then-attach order as the indexed setter, fixed to slot 0.
		if(_verticalConstraints[0] != null)
		{
			_verticalConstraints[0].setParent(null);
		}
		if ( verticalConstraint!=null )
			verticalConstraint.setParent( this );
	
		_verticalConstraints[0] = verticalConstraint;
	}

	/**
	 * Sets the vertical constraint at a specific index (0 or 1)
	 * @param index
	 * @param verticalConstraint
	 */
	public void   setVerticalConstraint(int index, VerticalConstraint verticalConstraint)
	{
		// This check mirrors the horizontal one: indexes at or above the constant are rejected
		// with a message, while negative indexes fail at the array access instead.
		if (index >=RomRelativeConstraintConstants.MAX_VERTICAL_CONSTRAINTS)
			throw new IllegalArgumentException( Utils.getMessage( "bireport.models.layout.relative.vertical.two.txt" ) );
		if(_verticalConstraints[index] != null)
		{
			_verticalConstraints[index].setParent(null);
		}
		if ( verticalConstraint!=null )
			verticalConstraint.setParent( this );
	
		_verticalConstraints[index] = verticalConstraint;
	}


	public WidthConstraint  getWidthConstraint()
	{
		return _widthConstraint;
	}

	public void setWidthConstraint( WidthConstraint widthConstraint )
	{
		// The previous width child is detached before the new one is stored, so a replaced
		// constraint no longer refers to this element as its parent.
		if ( _widthConstraint!=null )
			_widthConstraint.setParent( null );
		_widthConstraint = widthConstraint;
		if ( _widthConstraint!=null )
			_widthConstraint.setParent( this );
	}

	public HeightConstraint  getHeightConstraint()
	{
		return _heightConstraint;
	}

	public void setHeightConstraint( HeightConstraint heightConstraint )
	{
		// Uses the same detach, store, attach order as setWidthConstraint.
		if ( _heightConstraint!=null )
			_heightConstraint.setParent( null );
		_heightConstraint = heightConstraint;
		if ( _heightConstraint!=null )
			_heightConstraint.setParent( this );
	}

	/**
	 * Defaults to zero, and deep copy and ROM export carry this value over unchanged.
	 */
	private int _zIndex;
	/**
	 * The array lengths are fixed by the same constants that the indexed setters check and that
	 * the copy and ROM loops use as their bound.
	 */
	private HorizontalConstraint[]  _horizontalConstraints = new HorizontalConstraint[RomRelativeConstraintConstants.MAX_HORIZONTAL_CONSTRAINTS];
	private VerticalConstraint[]    _verticalConstraints = new VerticalConstraint[RomRelativeConstraintConstants.MAX_VERTICAL_CONSTRAINTS];
	private WidthConstraint         _widthConstraint;
	private HeightConstraint        _heightConstraint;
}
