/*
 * Common base for constraint implementations; it only passes init through to RomReportElement.
 */
package com.ralnoro.bireport.models.rom.layout;

import com.ralnoro.bireport.models.rom.RomReportElement;

/**
 * Baseclass for implementors of an abstract Constraint.
 */
public abstract class RomAbstractConstraintElement extends RomReportElement {

	/*
	 * ================================================================================ INIT
	 * ================================================================================
	 */

	@Override
	public void init() {
		// Adds nothing beyond the base initialization.
		super.init();
	}

}
