package com.ralnoro.bireport.models.rom.iface.files;

import com.ralnoro.bireport.models.rom.iface.RomReportElementInterface;

/**
 * Interface for RomReportPart
 */
public interface RomReportPartInterface extends RomReportElementInterface {

	/*****************************************
	 * Begin File Declarations
	 *****************************************/
	
    /**
     *  Specifies the Id of a repository object (type FileResource) containing an ODF document.
     *  
     */
    String getFile();
    
    /**
     *  Specifies the Id of a repository object (type FileResource) containing an ODF document.
     *  
     */
    void setFile(final String file);
	/*****************************************
	 * End File Declarations
	 *****************************************/
	
}
