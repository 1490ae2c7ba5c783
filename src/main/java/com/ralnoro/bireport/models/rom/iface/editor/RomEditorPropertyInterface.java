package com.ralnoro.bireport.models.rom.iface.editor;

/**
 * Interface for RomEditorProperty
 */
public interface RomEditorPropertyInterface {

	/*****************************************
	 * Begin PropertyKey Declarations
	 *****************************************/
	
    /**
     *  Property containing a string.
     *  
     */
    String getPropertyKey();
    
    /**
     *  Property containing a string.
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
