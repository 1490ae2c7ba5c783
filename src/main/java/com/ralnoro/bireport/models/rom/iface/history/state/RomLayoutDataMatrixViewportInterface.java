package com.ralnoro.bireport.models.rom.iface.history.state;

/**
 * Interface for RomLayoutDataMatrixViewport
 */
public interface RomLayoutDataMatrixViewportInterface {

	/*****************************************
	 * Begin Dimension Declarations
	 *****************************************/
	
    /**
     *  Specifies a name for a dimension.
     *  
     */
    String getDimension();
    
    /**
     *  Specifies a name for a dimension.
     *  
     */
    void setDimension(final String dimension);
	/*****************************************
	 * End Dimension Declarations
	 *****************************************/
	
	
	/*****************************************
	 * Begin Tuple Declarations
	 *****************************************/
	
    /**
     *  Specifies a stringified representation of a tuple.
     *  
     */
    String getTuple();
    
    /**
     *  Specifies a stringified representation of a tuple.
     *  
     */
    void setTuple(final String tuple);
	/*****************************************
	 * End Tuple Declarations
	 *****************************************/
	
	
	/*****************************************
	 * Begin Min Declarations
	 *****************************************/
	
    /**
     *  Specifies a single number indicating a minimum visible position.
     *  
     */
    double getMin();
    
    /**
     *  Specifies a single number indicating a minimum visible position.
     *  
     */
    Double getMinAsDouble();
    
    /**
     *  Specifies a single number indicating a minimum visible position.
     *  
     */
    void setMin(final Double min);
    
    /**
     *  Specifies a single number indicating a minimum visible position.
     *  
     */
    void setMin(final double min);
	/*****************************************
	 * End Min Declarations
	 *****************************************/
	
	
	/*****************************************
	 * Begin Max Declarations
	 *****************************************/
	
    /**
     *  Specifies a single number indicating a maximum visible position.
     *  
     */
    double getMax();
    
    /**
     *  Specifies a single number indicating a maximum visible position.
     *  
     */
    Double getMaxAsDouble();
    
    /**
     *  Specifies a single number indicating a maximum visible position.
     *  
     */
    void setMax(final Double max);
    
    /**
     *  Specifies a single number indicating a maximum visible position.
     *  
     */
    void setMax(final double max);
	/*****************************************
	 * End Max Declarations
	 *****************************************/
	
}
