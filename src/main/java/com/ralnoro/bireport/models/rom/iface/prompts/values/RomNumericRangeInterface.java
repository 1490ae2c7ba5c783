package com.ralnoro.bireport.models.rom.iface.prompts.values;

/**
 * Prompt values from a <code>range</code> represent a numeric value between a min and max with the inclusive 
 * of the min and max values both settable.
 * 
 * @see com.ralnoro.bireport.models.rom.iface.prompts.values.RomAbstractPromptValueInterface RomAbstractPromptValueInterface
 */
public interface RomNumericRangeInterface{
	
	/**
	 * Returns the long min value of the number prompt value. 
	 * 
	 * @return the min value of the prompt value.
	 */
	Long getFixedMinValue();

	/**
	 * Specifies the long min value of the number prompt value.
	 * The type property indicates how this value is to be interpreted.
	 * 
	 * @param minValue The value of the prompt value object to set.
	 */
	void setFixedMinValue(Long minValue );

	/**
	 * Returns the long max value of a number prompt value. 
	 * 
	 * @return the max value of the prompt value.
	 */
	Long getFixedMaxValue();

	/**
	 * Specifies the long max value of the number prompt value.
	 * The type property indicates how this value is to be interpreted.
	 * 
	 * @param maxValue The value of the prompt value object to set.
	 * 
	 * @see #getFixedMaxValue()
	 */
	void setFixedMaxValue(Long maxValue );
		
	/**
	 * Returns the double  minimum value of the number prompt value.
	 */
	Double getDoubleMinValue() ;
	
	/**
	 * Sets the double minimum of the number prompt.The type property indicates how 
	 * this value is to be interpreted.
	 * @param value the double minimum value for the number prompt.
	 */
	public void setDoubleMinValue(Double value);

	/**
	 * Returns the double  maximum value of the number prompt value.
	 */
	Double getDoubleMaxValue() ;
	
	/**
	 * Sets the double maximum value of the number prompt.The type property indicates how 
	 * this value is to be interpreted.
	 * @param value the double maximum value for the number prompt.
	 */
	public void setDoubleMaxValue(Double value);

	/**
	 * Returns the type of the value. "range" or the string value of a numberTypes element
	 * 
	 * @return the type of the range prompt value.
	 */
	String getType();
	
	/**
	 * Sets the type of the value. "range" or the string value of a numberTypes element. "range" indicates
	 * that this is a range with no indication of how it's computed, and usually indicates that in the value object
	 * explicitly. A range type of value indicates to components that they should interpret 
	 * the provided value in some special way.
	 * 
	 * @param type The type of the range prompt value object to set.
	 */
	void setType(String type);
	
	
	/**
	 * Returns whether the range is inclusive of the <code>minValue</code>. The unsafe version of {@link #isMinInclusiveAsBoolean()}.
	 * 
	 * @see #isMinInclusiveAsBoolean()
	 * 
	 * @return Whether the range is inclusive.
	 */
	boolean isMinInclusive();
	
	/**
	 * Returns whether a range min is inclusive. A <code>null</code> value corresponds to the attribute being not applicable. 
	 * A <code>false</code> value corresponds to not inclusive range. A <code>true</code> value means that the min value is inclusive. Use this method 
	 * in preference to {@link #isMinInclusive()}.
	 * 
	 * @return Whether the range is inclusive.
	 */
	Boolean isMinInclusiveAsBoolean();
	
	/**
	 * Sets whether a prompt range includes its min bound.
	 * 
	 * @param minInclusive Should the range include the bound.
	 */
	void setMinInclusive(Boolean minInclusive);

	/**
	 * Returns whether the range is inclusive of the <code>maxValue</code>. The unsafe version of {@link #isMaxInclusiveAsBoolean()}.
	 * 
	 * @see #isMaxInclusiveAsBoolean()
	 * 
	 * @return Whether the range is inclusive.
	 */
	boolean isMaxInclusive();
	
	/**
	 * Returns whether a range max is inclusive. A <code>null</code> value corresponds to the attribute being not applicable. 
	 * A <code>false</code> value corresponds to not inclusive range. A <code>true</code> value means that the max value is inclusive. Use this method 
	 * in preference to {@link #isMaxInclusive()}.
	 * 
	 * @return Whether the range is inclusive.
	 */
	Boolean isMaxInclusiveAsBoolean();
	
	/**
	 * Sets whether a prompt range includes its max bound.
	 * 
	 * @param maxInclusive <code>null</code>, <code>false</code>, or <code>true</code>
	 */
	void setMaxInclusive(Boolean maxInclusive); 

	/**
	 * The default min value in an express format if provided.
	 * @return Returns the default min value in express form.
	 */
	String getDynamicMin();
	
	/**
	 * Specifies the default minimum value for the prompt in dynamic express format.
	 * 
	 * @param minDynamic The default value for the prompt.
	 */
	void setDynamicMin(String minDynamic);

	/**
	 * Returns the default maximum value in express form. 
	 *
	 * @return The default maximum value for the prompt range.
	 */
	String getDynamicMax();
	
	/**
	 * Specifies the default maximum value for the prompt in dynamic express format. 
	 *  
	 * @param maxDynamic The default maximum value for the prompt range.
	 */
	void setDynamicMax(String maxDynamic);
	

}
