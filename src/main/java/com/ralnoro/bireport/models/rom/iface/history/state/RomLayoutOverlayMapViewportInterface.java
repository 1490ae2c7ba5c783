package com.ralnoro.bireport.models.rom.iface.history.state;

/**
 * Interface for RomLayoutOverlayMapViewport
 */
public interface RomLayoutOverlayMapViewportInterface {

	/*****************************************
	 * Begin Top Declarations
	 *****************************************/
	
    /**
     *  Specifies the top bound in degrees north latitude of the zoomed viewport.
     *  
     */
    double getTop();
    
    /**
     *  Specifies the top bound in degrees north latitude of the zoomed viewport.
     *  
     */
    Double getTopAsDouble();
    
    /**
     *  Specifies the top bound in degrees north latitude of the zoomed viewport.
     *  
     */
    void setTop(final Double top);
    
    /**
     *  Specifies the top bound in degrees north latitude of the zoomed viewport.
     *  
     */
    void setTop(final double top);
	/*****************************************
	 * End Top Declarations
	 *****************************************/
	
	
	/*****************************************
	 * Begin Bottom Declarations
	 *****************************************/
	
    /**
     *  Specifies the bottom bound in degrees north latitude of the zoomed viewport.
     *  
     */
    double getBottom();
    
    /**
     *  Specifies the bottom bound in degrees north latitude of the zoomed viewport.
     *  
     */
    Double getBottomAsDouble();
    
    /**
     *  Specifies the bottom bound in degrees north latitude of the zoomed viewport.
     *  
     */
    void setBottom(final Double bottom);
    
    /**
     *  Specifies the bottom bound in degrees north latitude of the zoomed viewport.
     *  
     */
    void setBottom(final double bottom);
	/*****************************************
	 * End Bottom Declarations
	 *****************************************/
	
	
	/*****************************************
	 * Begin Left Declarations
	 *****************************************/
	
    /**
     *  Specifies the left bound in degrees east longitude of the zoomed viewport.
     *  
     */
    double getLeft();
    
    /**
     *  Specifies the left bound in degrees east longitude of the zoomed viewport.
     *  
     */
    Double getLeftAsDouble();
    
    /**
     *  Specifies the left bound in degrees east longitude of the zoomed viewport.
     *  
     */
    void setLeft(final Double left);
    
    /**
     *  Specifies the left bound in degrees east longitude of the zoomed viewport.
     *  
     */
    void setLeft(final double left);
	/*****************************************
	 * End Left Declarations
	 *****************************************/
	
	
	/*****************************************
	 * Begin Right Declarations
	 *****************************************/
	
    /**
     *  Specifies the right bound in degrees east longitude of the zoomed viewport.
     *  
     */
    double getRight();
    
    /**
     *  Specifies the right bound in degrees east longitude of the zoomed viewport.
     *  
     */
    Double getRightAsDouble();
    
    /**
     *  Specifies the right bound in degrees east longitude of the zoomed viewport.
     *  
     */
    void setRight(final Double right);
    
    /**
     *  Specifies the right bound in degrees east longitude of the zoomed viewport.
     *  
     */
    void setRight(final double right);
	/*****************************************
	 * End Right Declarations
	 *****************************************/
	
}
