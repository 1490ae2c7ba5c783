/*
 * Adds to RomReportElementInterface one RomLength offset for a horizontal constraint, with its
 * getter and setter.
 */
package com.ralnoro.bireport.models.rom.iface.layout;

import com.ralnoro.bireport.models.rom.iface.RomReportElementInterface;
import com.ralnoro.bireport.models.rom.misc.RomLength;

public interface RomHorizontalConstraintInterface extends RomReportElementInterface {
	public RomLength getOffset() ;
	public void setOffset(RomLength offset) ;
}
