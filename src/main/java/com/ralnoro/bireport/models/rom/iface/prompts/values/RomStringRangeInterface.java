package com.ralnoro.bireport.models.rom.iface.prompts.values;

/**
 * Prompt values from a <code>range</code> represent a string range.
 */
public interface RomStringRangeInterface {
	
	/**
	 * Returns the minimum string value for the range.
	 * 
	 * @return The minimum value for the string range.
	 */
	String getMin();
	
	/**
	 * Specifies the minimum value for the string range. 
	 * 
	 * @param min The minimum value for the string range.
	 */
	void setMin(String min);
	
	/**
	 * Returns the maximum string value for the range.
	 * 
	 *  @return The maximum value for the string range.
	 */
	String getMax();
	
	/**
	 * Specifies the maximum value for the string range.
	 * 
	 * @param max The maximum value for the string range.
	 */
	void setMax(String max);
	
	

}
