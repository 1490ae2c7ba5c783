package com.ralnoro.bireport.models.rom.iface.graph;

/**
 * Interface for RomGeoViewport
 */
public interface RomGeoViewportInterface {

	/*****************************************
	 * Begin Top Declarations
	 *****************************************/
	
    /**
     *  Specifies the top bound in degrees north latitude of the viewport.
     *  
     */
    double getTop();
    
    /**
     *  Specifies the top bound in degrees north latitude of the viewport.
     *  
     */
    Double getTopAsDouble();
    
    /**
     *  Specifies the top bound in degrees north latitude of the viewport.
     *  
     */
    void setTop(final Double top);
    
    /**
     *  Specifies the top bound in degrees north latitude of the viewport.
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
     *  Specifies the bottom bound in degrees north latitude of the viewport.
     *  
     */
    double getBottom();
    
    /**
     *  Specifies the bottom bound in degrees north latitude of the viewport.
     *  
     */
    Double getBottomAsDouble();
    
    /**
     *  Specifies the bottom bound in degrees north latitude of the viewport.
     *  
     */
    void setBottom(final Double bottom);
    
    /**
     *  Specifies the bottom bound in degrees north latitude of the viewport.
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
     *  Specifies the leftmost bound in degrees east longitude of the viewport.
     *  
     */
    double getLeft();
    
    /**
     *  Specifies the leftmost bound in degrees east longitude of the viewport.
     *  
     */
    Double getLeftAsDouble();
    
    /**
     *  Specifies the leftmost bound in degrees east longitude of the viewport.
     *  
     */
    void setLeft(final Double left);
    
    /**
     *  Specifies the leftmost bound in degrees east longitude of the viewport.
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
     *  Specifies the rightmost bound in degrees east longitude of the viewport.
     *  
     */
    double getRight();
    
    /**
     *  Specifies the rightmost bound in degrees east longitude of the viewport.
     *  
     */
    Double getRightAsDouble();
    
    /**
     *  Specifies the rightmost bound in degrees east longitude of the viewport.
     *  
     */
    void setRight(final Double right);
    
    /**
     *  Specifies the rightmost bound in degrees east longitude of the viewport.
     *  
     */
    void setRight(final double right);
	/*****************************************
	 * End Right Declarations
	 *****************************************/
	
}
