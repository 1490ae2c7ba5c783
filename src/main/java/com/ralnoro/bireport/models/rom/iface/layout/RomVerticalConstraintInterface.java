/*
 * Adds to RomReportElementInterface one RomLength offset for a vertical constraint, with its
 * getter and setter.
 */
package com.ralnoro.bireport.models.rom.iface.layout;

import com.ralnoro.bireport.models.rom.iface.RomReportElementInterface;
import com.ralnoro.bireport.models.rom.misc.RomLength;

public interface RomVerticalConstraintInterface extends RomReportElementInterface {
	public RomLength getOffset() ;
	public void setOffset(RomLength offset) ;
}
