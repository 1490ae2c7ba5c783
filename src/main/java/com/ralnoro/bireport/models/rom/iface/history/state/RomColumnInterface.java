package com.ralnoro.bireport.models.rom.iface.history.state;

import com.ralnoro.bireport.models.rom.layout.RomLengthOrInteger;

/**
 * Interface for RomColumn
 */
public interface RomColumnInterface {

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
	 * Begin Width Declarations
	 *****************************************/
	
    /**
     *  Either the width of a column in pixels, or a relative number indicating how much space the column should occupy.  For example, if the widths are 5 and 4, the first column occupies 5/9 of the space, while the second column occupies 4/9 of the space.
     *  
     */
    RomLengthOrInteger getWidth();
    
    /**
     *  Either the width of a column in pixels, or a relative number indicating how much space the column should occupy.  For example, if the widths are 5 and 4, the first column occupies 5/9 of the space, while the second column occupies 4/9 of the space.
     *  
     */
    void setWidth(final RomLengthOrInteger width);
	/*****************************************
	 * End Width Declarations
	 *****************************************/
	
}
