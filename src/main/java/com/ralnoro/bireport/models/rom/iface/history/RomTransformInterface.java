package com.ralnoro.bireport.models.rom.iface.history;

/**
 * Interface for RomTransform
 */
public interface RomTransformInterface {

	/*****************************************
	 * Begin TransformKey Declarations
	 *****************************************/
	
    /**
     *  The TransformKey element is a string that uniquely identifies a Transformation
     *  
     */
    String getTransformKey();
    
    /**
     *  The TransformKey element is a string that uniquely identifies a Transformation
     *  
     */
    void setTransformKey(final String transformKey);
	/*****************************************
	 * End TransformKey Declarations
	 *****************************************/
	
	
	/*****************************************
	 * Begin Date Declarations
	 *****************************************/
	
    String getDate();
    
    /**
     * The date is kept as a plain string, so no date format is enforced by this interface.
     */
    void setDate(final String date);
	/*****************************************
	 * End Date Declarations
	 *****************************************/
	
}
