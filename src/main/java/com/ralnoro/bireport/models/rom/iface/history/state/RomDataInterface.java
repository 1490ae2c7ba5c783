package com.ralnoro.bireport.models.rom.iface.history.state;

import com.ralnoro.bireport.models.rom.history.state.RomExportRequests;
import com.ralnoro.bireport.models.rom.history.state.RomQueryState;
import com.ralnoro.bireport.models.rom.history.state.query.RomqueryRequests;

import java.util.List;

/**
 * Interface for RomData
 */
public interface RomDataInterface {

	/*****************************************
	 * Begin Value Declarations
	 *****************************************/
	
    /**
     *  The number to be used for a value in certain prompts.
     *  
     */
    String getValue();
    
    /**
     *  The number to be used for a value in certain prompts.
     *  
     */
    void setValue(final String value);
	/*****************************************
	 * End Value Declarations
	 *****************************************/
	
	
	/*****************************************
	 * Begin ExportRequests Declarations
	 *****************************************/
	
    /**
     *  Properties for a set of export requests that were submitted to fetch data.
     *  
     */
    RomExportRequests getExportRequests();
    
    /**
     *  Properties for a set of export requests that were submitted to fetch data.
     *  
     */
    void setExportRequests(final RomExportRequests exportRequests);
	/*****************************************
	 * End ExportRequests Declarations
	 *****************************************/
	
	
	/*****************************************
	 * Begin queryRequests Declarations
	 *****************************************/
	
    /**
     *  Properties for the Datasets represented in a query.
     *  
     */
    RomqueryRequests getqueryRequests();
    
    /**
     *  Properties for the Datasets represented in a query.
     *  
     */
    void setqueryRequests(final RomqueryRequests queryRequests);
	/*****************************************
	 * End queryRequests Declarations
	 *****************************************/
	
	
	/*****************************************
	 * Begin QueryStateList Declarations
	 *****************************************/
	
    /**
     *  Represents a user manipulation of a query guide.
     *  
     */
    List<RomQueryState> getQueryStateList();
    
    /**
     *  Represents a user manipulation of a query guide.
     *  
     */
    void setQueryStateList(final List<RomQueryState> queryStateList);
	/*****************************************
	 * End QueryStateList Declarations
	 *****************************************/
	
}
