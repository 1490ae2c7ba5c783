package com.ralnoro.bireport.models.rom.iface.history.state;

import com.ralnoro.bireport.models.rom.RomImage;
import com.ralnoro.bireport.models.rom.history.state.RomVisualElementStateInterface;
import com.ralnoro.bireport.models.rom.misc.RomLength;

/**
 * Interface for RomImageState
 */
public interface RomImageStateInterface extends RomVisualElementStateInterface  {

	/*****************************************
	 * Begin ElementObject Declarations
	 *****************************************/
	
    /**
     *  Specifies the Id of a RomVisualElement describing this state configuration.
     *  
     */
    @Override
    RomImage getElementObject();
	/*****************************************
	 * End ElementObject Declarations
	 *****************************************/
	
	
	/*****************************************
	 * Begin HorizontalOffset Declarations
	 *****************************************/
	
    /**
     *  Offset from the geometric center to the center of the cropping rectangle in horizontal (x) direction.
     *  
     */
    RomLength getHorizontalOffset();
    
    /**
     *  Offset from the geometric center to the center of the cropping rectangle in horizontal (x) direction.
     *  
     */
    void setHorizontalOffset(final RomLength horizontalOffset);
	/*****************************************
	 * End HorizontalOffset Declarations
	 *****************************************/
	
	
	/*****************************************
	 * Begin VerticalOffset Declarations
	 *****************************************/
	
    /**
     *  Offset from the geometric center to the center of the cropping rectangle in vertical (y) direction.
     *  
     */
    RomLength getVerticalOffset();
    
    /**
     *  Offset from the geometric center to the center of the cropping rectangle in vertical (y) direction.
     *  
     */
    void setVerticalOffset(final RomLength verticalOffset);
	/*****************************************
	 * End VerticalOffset Declarations
	 *****************************************/
	
}
