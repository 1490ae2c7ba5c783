package com.ralnoro.bireport.models.rom.iface.prompts.values;

/**
 * Prompt values from a <code>Number</code> prompt contain a value as a long or a double, or
 * a value in dynamic express form.
 */
public interface RomNumberValueInterface{
	
	/**
	 * Returns the number value of the number prompt value as a long integer. 
	 * 
	 * @return The value of the number prompt value.
	 */
	Long getFixedValue();

	/**
	 * Specifies the long value  of the number prompt value.
	 * The type property indicates how this value is to be interpreted.
	 * 
	 * @param value The value of the NumberPrompt.
	 */
	void setFixedValue(Long value) ;

	/**
	 * Returns the number value of the number promptValue as a double       
	 * 
	 * @return The value of the number prompt.
	 */
	Double getDoubleValue();
	
	/**
	 * Specifies the double value  of the number prompt value.
	 * The type property indicates how this value is to be interpreted.
	 * 
	 * @param doubleValue The value of the NumberPrompt.
	 */
	void setDoubleValue(Double doubleValue) ;

	/**
	 * Returns the type of the value. "number" or the string value of a numberTypes element
	 * 
	 * @return type of number prompt value.
	 */
	String getType();
	
	/**
	 * Sets the type of the value. "number" or the string value of a numberTypes element. "number" indicates
	 * that this is a number with no indication of how it's computed, and usually indicates that in the value object
	 * explicitly. A number type of value indicates to components that they should interpret 
	 * the provided value in some special way.
	 * 
	 * @param type The type of the number prompt value to set.
	 */
	void setType(String type);
	
	/**
	 * Returns the dynamic value for the number prompt value.
	 * 
	 * @return the dynamic value of the number prompt value.
	 */
	String getDynamicValue();
	
	/**
	 * Specifies the value for the prompt in dynamic express format.
	 * 
	 * @param dynamicValue The value of the prompt value object to set.
	 */
	void setDynamicValue(String dynamicValue);

}
