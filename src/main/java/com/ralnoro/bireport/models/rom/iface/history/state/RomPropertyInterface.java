package com.ralnoro.bireport.models.rom.iface.history.state;

/**
 * Interface for RomProperty
 */
public interface RomPropertyInterface {

	/*****************************************
	 * Begin PropertyKey Declarations
	 *****************************************/
	
    /**
     *  The PropertyKey element is a string that uniquely identifies a PropertySet.
     *  
     */
    String getPropertyKey();
    
    /**
     *  The PropertyKey element is a string that uniquely identifies a PropertySet.
     *  
     */
    void setPropertyKey(final String propertyKey);
	/*****************************************
	 * End PropertyKey Declarations
	 *****************************************/
	
	
	/*****************************************
	 * Begin Value Declarations
	 *****************************************/
	
    /**
     *  Property containing a string.
     *  
     */
    String getValue();
    
    /**
     *  Property containing a string.
     *  
     */
    void setValue(final String value);
	/*****************************************
	 * End Value Declarations
	 *****************************************/
	
}
