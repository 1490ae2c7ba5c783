package com.ralnoro.bireport.models.rom.iface.history.state;

import com.ralnoro.bireport.models.rom.history.state.RomExportRequest;

import java.util.List;

/**
 * Interface for RomExportRequests
 */
public interface RomExportRequestsInterface {

	/*****************************************
	 * Begin ExportRequestList Declarations
	 *****************************************/
	
    List<RomExportRequest> getExportRequestList();
    
    /**
     * Replaces the export requests. FileFormat, NumberFormat and FilenameHint on this object apply
     * to the whole set of requests, not to any single request.
     */
    void setExportRequestList(final List<RomExportRequest> exportRequestList);
	/*****************************************
	 * End ExportRequestList Declarations
	 *****************************************/
	
	
	/*****************************************
	 * Begin FileFormat Declarations
	 *****************************************/
	
    /**
     *  FileFormat (\"Text\",\"XLSX\", \"CSV\", etc).
     *  
     */
    String getFileFormat();
    
    /**
     *  FileFormat (\"Text\",\"XLSX\", \"CSV\", etc).
     *  
     */
    void setFileFormat(final String fileFormat);
	/*****************************************
	 * End FileFormat Declarations
	 *****************************************/
	
	
	/*****************************************
	 * Begin NumberFormat Declarations
	 *****************************************/
	
    /**
     *  NumberFormat (\"0.000\", \"###,###.##\", etc).
     *  
     */
    String getNumberFormat();
    
    /**
     *  NumberFormat (\"0.000\", \"###,###.##\", etc).
     *  
     */
    void setNumberFormat(final String numberFormat);
	/*****************************************
	 * End NumberFormat Declarations
	 *****************************************/
	
	
	/*****************************************
	 * Begin FilenameHint Declarations
	 *****************************************/
	
    /**
     *  Preferred name to use for the file when exported.
     *  
     */
    String getFilenameHint();
    
    /**
     *  Preferred name to use for the file when exported.
     *  
     */
    void setFilenameHint(final String filenameHint);
	/*****************************************
	 * End FilenameHint Declarations
	 *****************************************/
	
}
