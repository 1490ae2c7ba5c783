package com.ralnoro.bireport.models.rom.iface.prompts.values;

/**
 * A string prompt value.
 * 
 * @see com.ralnoro.bireport.models.rom.iface.prompts.values.RomStringRangeInterface
 */
public interface RomStringValueInterface {
	
	/**
	 * Returns the value of the string prompt value. 
	 * 
	 * @return The value of the string prompt value.
	 */
	String getValue();
	
	/**
	 * Specifies the value of the string prompt value.
	 * 
	 * @param value The value of the string prompt value to set.
	 */
	void setValue(String value);
	
	/**
	 * Returns the value in dynamic express form, if applicable.
	 *
	 * @return The dynamic value of the string prompt value.
	 */
	String getDynamicValue();
	
	/**
	 * Specifies the value in dynamic express format, if applicable.
	 *  
	 * @param value The dynamic value of the string prompt value.
	 */
	void setDynamicValue(String value);

}
