package com.ralnoro.bireport.models.rom.iface.history.state;

/**
 * Interface for RomDiscreteSort
 */
public interface RomDiscreteSortInterface {

	/*****************************************
	 * Begin Variable Declarations
	 *****************************************/
	
    /**
     *  Specifies the Id of a RomBusinessItem property whose role matches.
     *  
     */
    String getVariable();
    
    /**
     *  Specifies the Id of a RomBusinessItem property whose role matches.
     *  
     */
    void setVariable(final String variable);
	/*****************************************
	 * End Variable Declarations
	 *****************************************/
	
	
	/*****************************************
	 * Begin SortDirection Declarations
	 *****************************************/
	
    /**
     *  Specifies the direction (ascending or descending) of the sort.  Acceptable values for this property are ASC, ASCENDING, DESC, and DESCENDING (case insensitive).  All other values raise an error.
     *  
     */
    String getSortDirection();
    
    /**
     *  Specifies the direction (ascending or descending) of the sort.  Acceptable values for this property are ASC, ASCENDING, DESC, and DESCENDING (case insensitive).  All other values raise an error.
     *  
     */
    void setSortDirection(final String sortDirection);
	/*****************************************
	 * End SortDirection Declarations
	 *****************************************/
	
	
	/*****************************************
	 * Begin Usage Declarations
	 *****************************************/
	
    /**
     *  Specifies the usage: range (uppercase R) or event (uppercase E).  These values correspond to SASDS usage values.
     *  
     */
    String getUsage();
    
    /**
     *  Specifies the usage: range (uppercase R) or event (uppercase E).  These values correspond to SASDS usage values.
     *  
     */
    void setUsage(final String usage);
	/*****************************************
	 * End Usage Declarations
	 *****************************************/
	
	
	/*****************************************
	 * Begin SortByVariable Declarations
	 *****************************************/
	
    /**
     *  The SortByVariable element is used to sort by a variable.
     *  
     */
    String getSortByVariable();
    
    /**
     *  The SortByVariable element is used to sort by a variable.
     *  
     */
    void setSortByVariable(final String sortByVariable);
	/*****************************************
	 * End SortByVariable Declarations
	 *****************************************/
	
}
