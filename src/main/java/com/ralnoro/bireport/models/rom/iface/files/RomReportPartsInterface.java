/*
 * Holds the report parts as a list of concrete RomReportPart objects, exposed through a getter and
 * a setter.
 */
package com.ralnoro.bireport.models.rom.iface.files;

import com.ralnoro.bireport.models.rom.files.RomReportPart;

import java.util.List;

/**
 * Interface for RomReportParts
 */
public interface RomReportPartsInterface {

	/*****************************************
	 * Begin ReportPartList Declarations
	 *****************************************/
	
    List<RomReportPart> getReportPartList();
    
    /**
     * Only RomReportPart instances, not other implementations of its interface, fit this list.
     */
    void setReportPartList(final List<RomReportPart> reportPartList);
	/*****************************************
	 * End ReportPartList Declarations
	 *****************************************/
	
}
