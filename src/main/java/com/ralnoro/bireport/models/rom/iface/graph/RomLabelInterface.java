package com.ralnoro.bireport.models.rom.iface.graph;

import com.ralnoro.bireport.models.rom.data.live.RomBusinessItem;

/**
 * Interface for RomLabel
 */
public interface RomLabelInterface {

	/*****************************************
	 * Begin Type Declarations
	 *****************************************/
	
    /**
     *  Specifies the type of label to display.
     *  
     */
    String getType();
    
    /**
     *  Specifies the type of label to display.
     *  
     */
    void setType(final String type);
	/*****************************************
	 * End Type Declarations
	 *****************************************/
	
	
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
	 * Begin VariableObject Declarations
	 *****************************************/
	
    /**
     *  Specifies the Id of a RomBusinessItem property whose role matches.
     *  
     */
    RomBusinessItem getVariableObject();
    
    /**
     *  Specifies the Id of a RomBusinessItem property whose role matches.
     *  
     */
    void setVariableObject(final RomBusinessItem variableObject);
	/*****************************************
	 * End VariableObject Declarations
	 *****************************************/
	
	
	/*****************************************
	 * Begin Lines Declarations
	 *****************************************/
	
    /**
     *  Specifies the number of lines to display for this label.
     *  
     */
    int getLines();
    
    /**
     *  Specifies the number of lines to display for this label.
     *  
     */
    void setLines(final int lines);
	/*****************************************
	 * End Lines Declarations
	 *****************************************/
	
	
	/*****************************************
	 * Begin Position Declarations
	 *****************************************/
	
    /**
     *  Specifies the position of this label relative to the graph.
     *  
     */
    String getPosition();
    
    /**
     *  Specifies the position of this label relative to the graph.
     *  
     */
    void setPosition(final String position);
	/*****************************************
	 * End Position Declarations
	 *****************************************/
	
	
	/*****************************************
	 * Begin Format Declarations
	 *****************************************/
	
    /**
     *  Specifies the SAS format to apply.  Both the package and format should be given, such as BEST8.Apply this format to all values used in the graph.
     *  
     */
    String getFormat();
    
    /**
     *  Specifies the SAS format to apply.  Both the package and format should be given, such as BEST8.Apply this format to all values used in the graph.
     *  
     */
    void setFormat(final String format);
	/*****************************************
	 * End Format Declarations
	 *****************************************/
	
}
