package com.ralnoro.bireport.models.rom.iface.history.state;

/**
 * Interface for RomLayoutLatticeViewport
 */
public interface RomLayoutLatticeViewportInterface {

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
	 * Begin ColumnAxisIndex Declarations
	 *****************************************/
	
    /**
     *  Specifies a column index in a trellis.
     *  
     */
    int getColumnAxisIndex();
    
    /**
     *  Specifies a column index in a trellis.
     *  
     */
    Integer getColumnAxisIndexAsInteger();
    
    /**
     *  Specifies a column index in a trellis.
     *  
     */
    void setColumnAxisIndex(final Integer columnAxisIndex);
    
    /**
     *  Specifies a column index in a trellis.
     *  
     */
    void setColumnAxisIndex(final int columnAxisIndex);
	/*****************************************
	 * End ColumnAxisIndex Declarations
	 *****************************************/
	
	
	/*****************************************
	 * Begin RowAxisIndex Declarations
	 *****************************************/
	
    /**
     *  Specifies a row index in a trellis.
     *  
     */
    int getRowAxisIndex();
    
    /**
     *  Specifies a row index in a trellis.
     *  
     */
    Integer getRowAxisIndexAsInteger();
    
    /**
     *  Specifies a row index in a trellis.
     *  
     */
    void setRowAxisIndex(final Integer rowAxisIndex);
    
    /**
     *  Specifies a row index in a trellis.
     *  
     */
    void setRowAxisIndex(final int rowAxisIndex);
	/*****************************************
	 * End RowAxisIndex Declarations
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
