/*
 * Holds the settings of a numeric prompt constraint: minimum and maximum value counts, a digit
 * limit, lower and upper double bounds and four yes/no flags. Each setting is kept as a nullable
 * wrapper, so an unset setting differs from a set one. Every setting has a primitive getter that
 * runs the field through the inherited coerce, a wrapper getter that returns the field as is, and
 * setters. The same nine fields are written to a RomNumericConstraint bean, read back from one,
 * and copied into a duplicate during a deep copy, each time after the superclass has handled its
 * own part.
 */
package com.ralnoro.bireport.models.prompts.constraints;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.ReportElementInterface;
import com.ralnoro.bireport.models.names.BeanElementDictionary;
import com.ralnoro.bireport.models.names.ReportElementDictionary;
import com.ralnoro.bireport.models.rom.iface.RomReportElementInterface;
import com.ralnoro.bireport.models.rom.prompts.constraints.RomNumericConstraint;
import com.ralnoro.bireport.models.util.DeepCopyArtifacts;
import com.ralnoro.bireport.models.util.ReportDeepCopyException;

/** A prompt constraint for numeric data, including integers and doubles.
 */
@SuppressWarnings("serial")
public class NumericConstraint extends AbstractPromptConstraint implements SinglePromptConstraintInterface, NumericPromptConstraintInterface
{
	// Constraint
	private Integer minValueCount;
	private Integer maxValueCount;

	// NumericConstraint
	private Integer maxDigits;
	/**
	 * Bounds are held as Double rather than double, so an absent bound is null instead of zero.
	 */
	private Double doubleMin;
	private Double doubleMax;

	// SinglePromptConstraint
	private Boolean missingAllowed;
	private Boolean allAllowed;
	private Boolean userValuesAllowed;
	private Boolean selectionOrdered;
	
	/**
	 * Primitive view: the stored Integer goes through coerce, so a caller gets an int even when
	 * the field was never set; use getMinValueCountAsInteger to tell unset from set.
	 */
	public int getMinValueCount()
	{
		return coerce(minValueCount);
	}
	public Integer getMinValueCountAsInteger()
	{
		return minValueCount;
	}
	public void setMinValueCount(Integer minValueCount)
	{
		this.minValueCount = minValueCount;
	}
	/**
	 * The int overload autoboxes, so after this call the field is not null; only the Integer
	 * overload can clear it back to null.
	 */
	public void setMinValueCount(int minValueCount)
	{
		this.minValueCount = minValueCount;
	}
	public int getMaxValueCount()
	{
		return coerce(maxValueCount);
	}
	public Integer getMaxValueCountAsInteger()
	{
		return maxValueCount;
	}
	public void setMaxValueCount(Integer maxValueCount)
	{
		this.maxValueCount = maxValueCount;
	}
	public void setMaxValueCount(int maxValueCount)
	{
		this.maxValueCount = maxValueCount;
	}
	public int getMaxDigits()
	{
		return coerce(maxDigits);
	}
	public Integer getMaxDigitsAsInteger()
	{
		return maxDigits;
	}
	public void setMaxDigits(Integer maxDigits)
	{
		this.maxDigits = maxDigits;
	}
	public void setMaxDigits(int maxDigits)
	{
		this.maxDigits = maxDigits;
	}
	public double getDoubleMin()
	{
		return coerce(doubleMin);
	}
	public Double getDoubleMinAsDouble()
	{
		return doubleMin;
	}
	public void setDoubleMin(Double doubleMin)
	{
		this.doubleMin = doubleMin;
	}
	public void setDoubleMin(double doubleMin)
	{
		this.doubleMin = doubleMin;
	}
	public double getDoubleMax()
	{
		return coerce(doubleMax);
	}
	public Double getDoubleMaxAsDouble()
	{
		return doubleMax;
	}
	public void setDoubleMax(Double doubleMax)
	{
		this.doubleMax = doubleMax;
	}
	public void setDoubleMax(double doubleMax)
	{
		this.doubleMax = doubleMax;
	}
	public boolean isMissingAllowed()
	{
		return coerce(missingAllowed);
	}
	public Boolean isMissingAllowedAsBoolean()
	{
		return missingAllowed;
	}
	public void setMissingAllowed(Boolean missingAllowed)
	{
		this.missingAllowed = missingAllowed;
	}
	public boolean isAllAllowed()
	{
		return coerce(allAllowed);
	}
	public Boolean isAllAllowedAsBoolean()
	{
		return allAllowed;
	}
	public void setAllAllowed(Boolean allAllowed)
	{
		this.allAllowed = allAllowed;
	}
	/**
	 * The other three flags call the one-argument coerce, but this one passes true as a second
	 * argument, so its answer for an unset field may differ from theirs.
	 */
	public boolean isUserValuesAllowed()
	{
		return coerce(userValuesAllowed, true);
	}
	public Boolean isUserValuesAllowedAsBoolean()
	{
		return userValuesAllowed;
	}
	public void setUserValuesAllowed(Boolean userValuesAllowed)
	{
		this.userValuesAllowed = userValuesAllowed;
	}
	public boolean isSelectionOrdered()
	{
		return coerce(selectionOrdered);
	}
	public Boolean isSelectionOrderedAsBoolean()
	{
		return selectionOrdered;
	}
	public void setSelectionOrdered(Boolean selectionOrdered)
	{
		this.selectionOrdered = selectionOrdered;
	}
	/**
	 * If the dictionary already holds a bean under this element's key, that stored bean is
	 * returned unchanged and no new one is built. Otherwise a fresh RomNumericConstraint is
	 * created and filled. This method does not put the new bean into the dictionary.
	 */
	@Override
	public RomReportElementInterface makeRomBean(BeanElementDictionary dictionary)
	{
		if (dictionary.containsKey(getKey()))
			return dictionary.get(getKey());

		RomNumericConstraint newNumericConstraintBean = new RomNumericConstraint();

		fillRomBean(newNumericConstraintBean, dictionary);

		return newNumericConstraintBean;
	}
	/**
	 * The superclass fills its shared part of the bean first; the cast then requires createdBean
	 * to be a RomNumericConstraint, or a ClassCastException is thrown.
	 */
	@Override
	public void fillRomBean(RomReportElementInterface createdBean, BeanElementDictionary dictionary)
	{
		super.fillRomBean(createdBean, dictionary);

		RomNumericConstraint bean = (RomNumericConstraint) createdBean;

		// The wrapper getters are used so that an unset field reaches the bean as null rather than
		// as a coerced value; for example, an unset maxDigits is passed as null, not as whatever
		// getMaxDigits would return.
		bean.setMissingAllowed(isMissingAllowedAsBoolean());
		bean.setAllAllowed(isAllAllowedAsBoolean());
		bean.setUserValuesAllowed(isUserValuesAllowedAsBoolean());
		bean.setMinValueCount(getMinValueCountAsInteger());
		bean.setMaxValueCount(getMaxValueCountAsInteger());
		bean.setSelectionOrdered(isSelectionOrderedAsBoolean());
		bean.setMaxDigits(getMaxDigitsAsInteger());
		bean.setDoubleMin(getDoubleMinAsDouble());
		bean.setDoubleMax(getDoubleMaxAsDouble());
	}
	/**
	 * Mirror of fillRomBean: the superclass reads its part, the nine fields are then taken from
	 * the bean, and this element itself is returned.
	 */
	@Override
	public ReportElementInterface loadFromRomBean(RomReportElementInterface romBean, ReportElementDictionary beanToElementMap)
	{
		super.loadFromRomBean(romBean, beanToElementMap);

		RomNumericConstraint bean = (RomNumericConstraint) romBean;

		setMissingAllowed(bean.isMissingAllowedAsBoolean());
		setAllAllowed(bean.isAllAllowedAsBoolean());
		setUserValuesAllowed(bean.isUserValuesAllowedAsBoolean());
		setMinValueCount(bean.getMinValueCountAsInteger());
		setMaxValueCount(bean.getMaxValueCountAsInteger());
		setSelectionOrdered(bean.isSelectionOrderedAsBoolean());
		setMaxDigits(bean.getMaxDigitsAsInteger());
		setDoubleMin(bean.getDoubleMinAsDouble());
		setDoubleMax(bean.getDoubleMaxAsDouble());

		return this;
	}
	/**
	 * Creates an empty instance and hands it to fillDeepCopy, which does all the field copying.
	 */
	@Override
	public ReportElement deepElementCopy(DeepCopyArtifacts copyArtifacts) throws ReportDeepCopyException
	{
		NumericConstraint duplicate = new NumericConstraint();
		return fillDeepCopy(copyArtifacts, duplicate);
	}
	/**
	 * The superclass copies its part and returns the duplicate, which is cast back, so
	 * duplicateElement must be a NumericConstraint. Each field is copied through its Integer,
	 * Boolean or Double overload, so a null field stays null in the copy instead of being unboxed.
	 */
	@Override
	public ReportElement fillDeepCopy(DeepCopyArtifacts copyArtifacts, ReportElement duplicateElement) throws ReportDeepCopyException
	{
		NumericConstraint d = (NumericConstraint) super.fillDeepCopy(copyArtifacts, duplicateElement);
		d.setMissingAllowed(isMissingAllowedAsBoolean());
		d.setAllAllowed(isAllAllowedAsBoolean());
		d.setUserValuesAllowed(isUserValuesAllowedAsBoolean());
		d.setMinValueCount(getMinValueCountAsInteger());
		d.setMaxValueCount(getMaxValueCountAsInteger());
		d.setSelectionOrdered(isSelectionOrderedAsBoolean());
		d.setMaxDigits(getMaxDigitsAsInteger());
		d.setDoubleMin(getDoubleMinAsDouble());
		d.setDoubleMax(getDoubleMaxAsDouble());
		return d;
	}

}
