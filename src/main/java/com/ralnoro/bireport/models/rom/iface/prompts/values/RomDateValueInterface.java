package com.ralnoro.bireport.models.rom.iface.prompts.values;

/**
 * Prompt values from a <code>Date</code> prompt contain a value as a string, though
 * there is also a capability to use a <em>relative date</em>, such as "Today".
 */
public interface RomDateValueInterface{
	
	/**
	 * Returns the date value. Depending on type, its format can be either SAS 
	 * date (SAS-specific date format for custom function) or a numeric literal in the string format
	 * specified by XMLSchema, representing a decimal number. The properties sasDateType and BinUnit
	 * indicate which of the two cases it is.
	 * @return The value from the prompt value in this prompt value.
	 */
	String getValue();
	
	/**
	 * Sets the value property of the date prompt value. Depending on type, its format can be either SAS 
	 * date (SAS specific format for custom function) or a numeric literal in the string format
	 * specified by XMLSchema, representing a decimal number. The properties sasDateType and BinUnit
	 * indicate which of the two cases it is.
	 * 
	 * @param value The value of the prompt value object to set.
	 */
	void setValue(String value);

	/**
	 * Deprecated in favour of getSasDateType and getBinUnit. Those two properties now decide
	 * whether the value string is read as a SAS date or as an XMLSchema decimal.
	 */
	@Deprecated
	/**
	 * Returns the type property for the date prompt value. Use the methods getSasDateType and getBinUnit in place of
	 * the deprecated method getType.
	 * 
	 * @return The type of the date prompt value object.
	 */
	String getType();
	
	/**
	 * Deprecated in favour of setSasDateType and setBinUnit. A type set here does not show up in
	 * those two properties.
	 */
	@Deprecated
	/**
	 * Sets the type property for the date prompt value. Use the methods setSasDateType and setBinUnit in place of 
	 * the deprecated method setType.
	 * 
	 * @param type The type of the date prompt value object to set.
	 */
	void setType(String type);

	/**
	 * References the active date data type for this date value. The date type's name can be found in {@link com.ralnoro.bireport.models.rom.iface.prompts.constraints.RomDateConstraintInterface#getDateType} or
	 * an empty string if it's the default.
	 */
	String getSasDateType();

	 /**
	  * Sets the active date data type for this date value. Set to the empty string for default date data type. In this case
	  * the 'value' will be interpreted as a SAS date.
	  * @param sasDateType date type
	  */
	void setSasDateType(String sasDateType);

	/**
	 * Returns the active unit for this date value, one of 'date', 'time' or 'dateTime'.
	 * @return bin unit
	 */
	String getBinUnit();

	 /**
	  * Sets the active unit for this date value. Expect the unit to be one of 'date' , 'time' or 'dateTime'. If the sasDateType is specified then
	  * DateValue will be interpreted as a SAS numeric date.
	  * @param binUnit bin unit
	  */
	void setBinUnit(String binUnit) ;

}
