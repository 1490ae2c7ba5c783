package com.ralnoro.bireport.models.rom.iface.prompts.values;

/**
 * Prompt values from a <code>DateRange</code> represent a date range. 
 */
public interface RomDefaultValueDateRangeInterface {
	
	/**
	 *   Returns the minimum value that the prompt will accept. The prompt must
	 *   present an error message when anything outside the range is provided.
	 *   
	 *   @return The minimum value that the prompt will accept
	 */
	Double getMinAsDouble();
	
	/**
	 * Specifies the minimum value that the prompt will accept. The prompt must
	 * present error message when anything outside the range is provided. 
	 * 
	 * @param min The minimum value for the defaultValueDateRange object.
	 */
	void setMin(Double min);

	/**
	 * Returns the maximum value that the prompt will accept. 
	 * 
	 * @return The maximum value that the prompt will accept
	 */
	Double getMaxAsDouble();
	

	/**
	 * Specifies the maximum value that the prompt will accept. The prompt must
	 * present error message when anything outside the range is provided. 
	 * 
	 * @param max The value of the default value date range object to set.
	 */
	void setMax(Double max);

	/**
	 * Returns the actual data type the prompt expects. This influences how the default values are used. 
	 * The options are {date, time, datetime}.
	 * 
	 * @return The data type of the prompt.
	 */
	String getDataType();
	
	/**
	 * Sets the actual data type the prompt expects. This influences how the default values are used. 
	 * The options are {date, time, datetime}.
	 * 
	 * @param dataType The data type of the prompt.
	 */
	void setDataType(String dataType);

	/**
	 * Returns the default minimum value in express form. If defined it will override any
	 * values specified in getMin() and getMax().
	 * 
	 * @return The default minimum date for the prompt.
	 */
	String getDynamicMin();
	
	/**
	 * Specifies the default minimum value for the prompt in dynamic express format. If defined it
	 * will override any values specified in getMin() and getMax().
	 * 
	 * @param minDynamic The default value for the prompt.
	 */
	void setDynamicMin(String minDynamic);

	/**
	 * Returns the default maximum value in express form. For {@link com.ralnoro.bireport.models.rom.iface.prompts.values.RomDefaultValueDateRangeInterface}, the value represents a
	 * date value with an express, if applicable.
	 *
	 * @return The default maximum value for the prompt range.
	 */
	String getDynamicMax();
	
	/**
	 * Specifies the default maximum value for the prompt in dynamic express format. For
	 * {@link com.ralnoro.bireport.models.rom.iface.prompts.values.RomDefaultValueDateRangeInterface}, the value represents a
	 * date value with an express, if applicable.
	 *  
	 * @param maxDynamic The default maximum value for the prompt range.
	 */
	void setDynamicMax(String maxDynamic);
	

}
