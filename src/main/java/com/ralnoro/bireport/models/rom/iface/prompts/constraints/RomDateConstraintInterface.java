package com.ralnoro.bireport.models.rom.iface.prompts.constraints;

/**
 * Defines the <code>dateConstraint</code> element in a prompt definition.
 */
public interface RomDateConstraintInterface {
	
	/**
	 * Only this getter is deprecated. setRelativeAllowed has no annotation, so writes still
	 * compile without a deprecation warning.
	 */
	@Deprecated
	/**
	 * Top classes <code>relativeAllowed</code> property. Indicates whether this date constraint accepts relative dates. 
	 * The property is deprecated. Use the property in {@link com.ralnoro.bireport.models.rom.prompts.definition.RomAbstractPrompt} instead.
	 * 
	 * @see com.ralnoro.bireport.models.rom.iface.prompts.definition.RomAbstractPromptInterface
	 * 
	 * @return The top classes <code>relativeAllowed</code> property.
	 */
	String getRelativeAllowed();
	
	/**
	 * Sets the top classes <code>relativeAllowed</code> property. Indicates whether this date constraint accepts relative dates. 
	 * 
	 * @see com.ralnoro.bireport.models.rom.iface.prompts.definition.RomAbstractPromptInterface
	 */
	void setRelativeAllowed(String relativeAllowed);
	
	/**
	 * Returns the current schema name for the date type. If the same express represents absolute dates, the dateType should always be "absolute", 
     * if alternative schema is used for relative dates, the dateType should always be "relative". Deprecated, use {@link com.ralnoro.bireport.models.rom.iface.prompts.values.RomDateValueInterface#getSasDateType}
	 */
	@Deprecated
	String getDateType();
	
	/**
	 * Specifies the current schema name for the date type. If the same express represents absolute dates, the dateType should always be "absolute", 
     * if alternative schema is used for relative dates, the dateType should always be "relative". Use {@link com.ralnoro.bireport.models.rom.iface.prompts.values.RomDateValueInterface#setSasDateType}
	 */	
	void setDateType(String dateType);
	
	/**
	 *   The double <code>min</code> property returns the minimum date. 
	 *   Can be <code>null</code> if no minimum limit is applicable.
	 *   The <code>min</code> value is a date.  It is represented
	 *   as a double precision number attached to the unique date implied by that 
	 *   number.
	 *   
	 *   @return The minimum date
	 */
	Double getMinAsDouble();
	
	/**
	 *   The double <code>min</code> property sets the minimum date.
	 *   
	 *   @param min The minimum date
	 */	
	void setMin(Double min);
	
	/**
	 *   The double <code>max</code> property returns the maximum date. 
	 *   Can be <code>null</code> if no maximum limit is applicable.
	 *   The <code>max</code> value is a date.  It is represented
	 *   as a double precision number attached to the unique date implied by that 
	 *   number.
	 *   
	 *   @return The maximum date
	 */	
	Double getMaxAsDouble();
	
	/**
	 *   The double <code>max</code> property sets the maximum date.
	 *   
	 *   @param max The maximum date
	 */
	void setMax(Double max);
		
	/**
	 * Returns The actual data type the prompt expects. This influences how the default values are used. 
	 * The options are {date, time, datetime}.
	 * 
	 * @return The data type of the prompt parameter
	 */	
	String getDataType();
	
	/**
	 * The actual data type of the prompt expects. This influences how the default values will be used. 
	 * The options are {date, time, datetime}.
	 * 
	 * @param dataType The data type of the prompt parameter
	 */	
	void setDataType(String dataType);
}
