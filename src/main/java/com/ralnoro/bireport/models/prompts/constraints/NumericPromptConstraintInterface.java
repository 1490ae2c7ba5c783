/*
 * Declares primitive access to a numeric constraint's lower and upper double bounds and its digit
 * limit; both numeric constraint classes implement it.
 */
package com.ralnoro.bireport.models.prompts.constraints;

public interface NumericPromptConstraintInterface
{

	public abstract double getDoubleMin();

	public abstract void setDoubleMin(double doubleMin);

	public abstract double getDoubleMax();

	public abstract void setDoubleMax(double doubleMax);

	public abstract int getMaxDigits();

	public abstract void setMaxDigits(int maxDigits);

}
