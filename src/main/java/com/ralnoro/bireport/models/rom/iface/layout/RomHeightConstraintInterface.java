/*
 * Adds to RomReportElementInterface two RomLength values, a height and a default height, each
 * readable and writable on its own.
 */
package com.ralnoro.bireport.models.rom.iface.layout;

import com.ralnoro.bireport.models.rom.iface.RomReportElementInterface;
import com.ralnoro.bireport.models.rom.misc.RomLength;

public interface RomHeightConstraintInterface extends RomReportElementInterface {
	public RomLength getHeight() ;
	public void setHeight(RomLength height) ;
	public RomLength getDefaultHeight() ;
	public void setDefaultHeight(RomLength defaultHeight) ;
}
