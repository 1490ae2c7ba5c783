package com.ralnoro.bireport.models.rom.iface.prompts.constraints;

/**
 * Defines range constraints on a numeric prompt.
 */
public interface RomNumericRangeConstraintInterface {
	
	/**
	 * The <code>maxDigits</code> property limits the number of digits, integer and fractional, in a value. The unsafe version
	 * of {@link #getMaxDigitsAsInteger()}.
	 * 
	 * @see #getMaxDigitsAsInteger()
	 */
	int getMaxDigits();
	
	/**
	 * The <code>maxDigits</code> property limits the number of digits, integer and fractional, in a value. A <code>null</code>
	 * value means that the attribute is inapplicable. Use this method in preference to {@link #getMaxDigits()}.
	 */
	Integer getMaxDigitsAsInteger();
	
	/**
	 * Sets the <code>maxDigits</code> property. A <code>null</code> value means that the attribute is inapplicable.
	 * Use this method in preference to {@link #setMaxDigits(int)}.
	 */
	void setMaxDigits(Integer maxDigits);
	
	/**
	 * The unsafe version accepts an int in place of an <code>Integer</code>.
	 * 
	 * @see #setMaxDigits(Integer)
	 */
	void setMaxDigits(final int maxDigits);


	/**
	 * The <code>doubleMin</code> property specifies the minimum allowed value. The unsafe version
	 * of {@link #getDoubleMinAsDouble()}.
	 * 
	 * @see #getDoubleMinAsDouble()
	 */
	double getDoubleMin();

	/**
	 * The <code>doubleMin</code> property specifies the minimum allowed value. A <code>null</code> value means
	 * that the attribute is inapplicable. Use this method in preference to {@link #getDoubleMin()}.
	 */
	Double getDoubleMinAsDouble();

	/**
	 * Sets the <code>doubleMin</code> property. A <code>null</code> value means that the attribute is inapplicable.
	 * Use this method in preference to {@link #setDoubleMin(double)}.
	 */
	void setDoubleMin(final Double doubleMin);

	/**
	 * The unsafe version accepts a double in place of a <code>Double</code>.
	 * 
	 * @see #setDoubleMin(Double)
	 */
	void setDoubleMin(final double doubleMin);
	

	/**
	 * The <code>doubleMax</code> property specifies the maximum allowed value. The unsafe version
	 * of {@link #getDoubleMaxAsDouble()}.
	 * 
	 * @see #getDoubleMaxAsDouble()
	 */
	double getDoubleMax();

	/**
	 * The <code>doubleMax</code> property specifies the maximum allowed value. A <code>null</code> value means
	 * that the attribute is inapplicable. Use this method in preference to {@link #getDoubleMax()}.
	 */
	Double getDoubleMaxAsDouble();

	
	/**
	 * Sets the <code>doubleMax</code> property. A <code>null</code> value means that the attribute is inapplicable.
	 * Use this method in preference to {@link #setDoubleMax(double)}.
	 */
	void setDoubleMax(final Double doubleMax);

	/**
	 * The unsafe version accepts a double in place of a <code>Double</code>.
	 * 
	 * @see #setDoubleMax(Double)
	 */
	void setDoubleMax(final double doubleMax);
	

}
