/*
 * Accessors for a relative constraint: an int z-index, horizontal and vertical constraints held as
 * arrays, and one width constraint and one height constraint.
 */
package com.ralnoro.bireport.models.rom.iface.layout;

import com.ralnoro.bireport.models.rom.layout.RomHeightConstraint;
import com.ralnoro.bireport.models.rom.layout.RomHorizontalConstraint;
import com.ralnoro.bireport.models.rom.layout.RomVerticalConstraint;
import com.ralnoro.bireport.models.rom.layout.RomWidthConstraint;

public interface RomRelativeConstraintInterface extends RomAbstractConstraintElementInterface {
	public int getZIndex() ;
	public void setZIndex(int zIndex);
	/**
	 * Each axis can carry several constraints because these are arrays, while width and height
	 * take a single object each. A Java array has a fixed length once set, so adding a constraint
	 * means setting a new array.
	 */
	public RomHorizontalConstraint[] getHorizontalConstraints() ;
	public void setHorizontalConstraints(
			RomHorizontalConstraint[] horizontalConstraints) ;
	public RomVerticalConstraint[] getVerticalConstraints() ;
	public void setVerticalConstraints(RomVerticalConstraint[] verticalConstraints) ;
	public RomWidthConstraint getWidthConstraint() ;
	public void setWidthConstraint(RomWidthConstraint widthConstraint) ;
	public RomHeightConstraint getHeightConstraint() ;
	public void setHeightConstraint(RomHeightConstraint heightConstraint) ;
}
