package com.ralnoro.bireport.models.rom.iface.prompts.values;

/**
 * Prompt values from a <code>DateRange</code> represent a date range. 
 */
public interface RomDateRangeInterface {
	
	/**
	 * Returns the minimum value for the date range as a string. The date is in the string format
	 * specified by XMLSchema, representing points in time as dates or dates with times, 
     * and intervals as pairs of thereof, or recurring intervals.
	 * 
	 * @return The minimum value for the date range.
	 */
	String getMin();
	
	/**
	 * Specifies the minimum value for the date range as a string. The date is in the string format
	 * specified by XMLSchema, representing points in time as dates or dates with times, 
     * and intervals as pairs of thereof, or recurring intervals.
	 * 
	 * @param min The minimum value for the date range.
	 */
	void setMin(String min);
	
	/**
	 * Returns the maximum value for the date range as a string. The date is in the string format
	 * specified by XMLSchema, representing points in time as dates or dates with times, 
     * and intervals as pairs of thereof, or recurring intervals.
	 * 
	 * @return The maximum value for the date range.
	 */
	String getMax();
	
	/**
	 * Specifies the maximum value for the date range as a string. The date is in the string format
	 * specified by XMLSchema, representing points in time as dates or dates with times, 
     * and intervals as pairs of thereof, or recurring intervals.
	 * 
	 * @param max The maximum value for the date range.
	 */
	void setMax(String max);
	
	/**
	 * DateRange element has units that must match the unit of the prompt that is being used. This could be one 
	 * of the set {'date', 'time', dateTime'}. This string must match the value of the date prompt that is being 
	 * used. ie if the prompt is a time only prompt, then the binUnit must also be 'time'.
	 * @return The current unit being used for the date range. If the prompt uses sas dates then this string is the name of
	 * of the schema as was returned by {@link com.ralnoro.bireport.models.rom.iface.prompts.constraints.RomDateConstraintInterface#getDateType}.
	 * If the prompt does not use sas dates then this string is one of {'date', 'time', dateTime'},
	 */
	String getBinUnit();
	
	/**
	 * DateRange element has units that must match the unit of the prompt that is being used. This could be one 
	 * of the set {'date', 'time', dateTime'}. This string must match the value of the date prompt that is being 
	 * used. ie if the prompt is a time only prompt, then the binUnit must also be 'time'.
	 * 
	 * @param  binUnit The current unit being used for the date range. If the prompt uses sas dates then this string is the name of
	 * of the schema as was returned by {@link com.ralnoro.bireport.models.rom.iface.prompts.constraints.RomDateConstraintInterface#getDateType}.
	 * If the prompt does not use sas dates then this string is one of {'date', 'time', dateTime'},
	 */
	void setBinUnit(String binUnit);

	/**
	 * References the active date data type for this date range. The date type's name can be found in {@link com.ralnoro.bireport.models.rom.iface.prompts.constraints.RomDateConstraintInterface#getDateType} or
	 * an empty string if it's the default.
	 */
	String getSasDateType();

	 /**
	  * Sets the active date data type for this date range. Set to the empty string for default date data type. 
	  * @param sasDateType date type
	  */
	void setSasDateType(String sasDateType);

	

}
