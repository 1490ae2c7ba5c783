/*
 * Adds to RomReportElementInterface two RomLength values, a width and a default width, each
 * readable and writable on its own.
 */
package com.ralnoro.bireport.models.rom.iface.layout;

import com.ralnoro.bireport.models.rom.iface.RomReportElementInterface;
import com.ralnoro.bireport.models.rom.misc.RomLength;

public interface RomWidthConstraintInterface extends RomReportElementInterface {
	public RomLength getWidth() ;
	public void setWidth(RomLength width) ;
	public RomLength getDefaultWidth() ;
	public void setDefaultWidth(RomLength defaultWidth) ;
}
