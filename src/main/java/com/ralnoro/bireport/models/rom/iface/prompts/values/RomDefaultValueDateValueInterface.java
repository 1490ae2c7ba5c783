package com.ralnoro.bireport.models.rom.iface.prompts.values;

/**
 * Prompt values from a <code>Date</code> prompt contain a value as a double, though
 * there is also a capability to use a <em>relative date</em>, such as "Today".
 */
public interface RomDefaultValueDateValueInterface{
	
	/**
	 * Returns the default date value for the prompt.
	 * 
	 * @return The default value for the prompt.
	 */
	Double getValueAsDouble();
	
	/**
	 * Specifies the default value for the prompt.
	 * 
	 * @param value The value of the default value date value object to set.
	 */
	void setValue(Double value);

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
	 * Returns the default date value in express form. If defined it will override any
	 * value specified in getValueAsDouble.
	 * @return The default value in express format.
	 */
	String getDynamicValue();
	
	/**
	 * Specifies the default value for the prompt in dynamic express format. If defined it
	 * will override any value specified in getValueAsDouble.
	 * 
	 * @param dynamicValue The default value for the prompt.
	 */
	void setDynamicValue(String dynamicValue);
	
}
