package com.ralnoro.bireport.models.rom.iface.history;

import com.ralnoro.bireport.models.rom.history.RomTransform;

import java.util.List;

/**
 * Interface for RomConversion
 */
public interface RomConversionInterface {

	/*****************************************
	 * Begin TransformList Declarations
	 *****************************************/
	
    List<RomTransform> getTransformList();
    
    /**
     * Replaces the ordered transforms applied during this conversion. Each transform is identified
     * by its TransformKey.
     */
    void setTransformList(final List<RomTransform> transformList);
	/*****************************************
	 * End TransformList Declarations
	 *****************************************/
	
	
	/*****************************************
	 * Begin StartVersion Declarations
	 *****************************************/
	
    /**
     *  The StartVersion element specifies the starting version before conversion
     *  
     */
    String getStartVersion();
    
    /**
     *  The StartVersion element specifies the starting version before conversion
     *  
     */
    void setStartVersion(final String startVersion);
	/*****************************************
	 * End StartVersion Declarations
	 *****************************************/
	
	
	/*****************************************
	 * Begin FinalVersion Declarations
	 *****************************************/
	
    /**
     *  The FinalVersion element specifies the final version after conversion
     *  
     */
    String getFinalVersion();
    
    /**
     *  The FinalVersion element specifies the final version after conversion
     *  
     */
    void setFinalVersion(final String finalVersion);
	/*****************************************
	 * End FinalVersion Declarations
	 *****************************************/
	
	
	/*****************************************
	 * Begin Date Declarations
	 *****************************************/
	
    /**
     *  The Date element specifies the date of the conversion
     *  
     */
    String getDate();
    
    /**
     *  The Date element specifies the date of the conversion
     *  
     */
    void setDate(final String date);
	/*****************************************
	 * End Date Declarations
	 *****************************************/
	
}
