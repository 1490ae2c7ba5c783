/*
 * Declares the settings a single prompt constraint exposes: four yes/no flags and minimum and
 * maximum value counts. Each flag has a primitive getter, a wrapper getter that can return null
 * when unset, and a wrapper setter. Each count also has an int setter in addition to its Integer
 * one. NumericConstraint and StringConstraint both implement it.
 */
package com.ralnoro.bireport.models.prompts.constraints;

public interface SinglePromptConstraintInterface
{

	public abstract boolean isMissingAllowed();

	public abstract Boolean isMissingAllowedAsBoolean();

	public abstract void setMissingAllowed(Boolean missingAllowed);

	public abstract boolean isAllAllowed();

	public abstract Boolean isAllAllowedAsBoolean();

	public abstract void setAllAllowed(Boolean allAllowed);

	public abstract boolean isUserValuesAllowed();

	public abstract Boolean isUserValuesAllowedAsBoolean();

	public abstract void setUserValuesAllowed(Boolean userValuesAllowed);

	public abstract boolean isSelectionOrdered();

	public abstract Boolean isSelectionOrderedAsBoolean();

	public abstract void setSelectionOrdered(Boolean selectionOrdered);

	public abstract int getMinValueCount();

	public abstract Integer getMinValueCountAsInteger();

	public abstract void setMinValueCount(Integer minValueCount);

	public abstract void setMinValueCount(int minValueCount);

	public abstract int getMaxValueCount();

	public abstract Integer getMaxValueCountAsInteger();

	public abstract void setMaxValueCount(Integer maxValueCount);

	public abstract void setMaxValueCount(int maxValueCount);

}
