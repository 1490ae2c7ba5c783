package com.ralnoro.bireport.models.rom.iface.history.state;

import com.ralnoro.bireport.models.rom.crosstab.RomCrosstab;
import com.ralnoro.bireport.models.rom.history.state.RomVisibleCells;
import com.ralnoro.bireport.models.rom.history.state.RomVisualElementStateInterface;

/**
 * Interface for RomCrosstabState
 */
public interface RomCrosstabStateInterface extends RomVisualElementStateInterface  {

	/*****************************************
	 * Begin ElementObject Declarations
	 *****************************************/
	
    /**
     *  Specifies the Id of a RomVisualElement describing this state configuration.
     *  
     */
    @Override
    RomCrosstab getElementObject();
	/*****************************************
	 * End ElementObject Declarations
	 *****************************************/
	
	
	/*****************************************
	 * Begin VisibleCells Declarations
	 *****************************************/
	
    RomVisibleCells getVisibleCells();
    
    /**
     * Sets which cells are visible. The element returned by getElementObject is narrowed to
     * RomCrosstab, so this state applies only to crosstab elements.
     */
    void setVisibleCells(final RomVisibleCells visibleCells);
	/*****************************************
	 * End VisibleCells Declarations
	 *****************************************/
	
}
