/*
 * Declares primitive getters and setters for the minimum and maximum length of a string prompt
 * constraint.
 */
package com.ralnoro.bireport.models.prompts.constraints;

public interface StringPromptConstraintInterface
{

	public abstract int getMinLength();

	public abstract void setMinLength(int minLength);

	public abstract int getMaxLength();

	public abstract void setMaxLength(int maxLength);

}
