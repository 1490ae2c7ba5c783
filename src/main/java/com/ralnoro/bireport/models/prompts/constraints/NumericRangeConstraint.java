/*
 * Holds a numeric range prompt constraint made of only a digit limit and lower and upper double
 * bounds, without the value counts and flags of NumericConstraint. Each setting is a nullable
 * wrapper with a coercing primitive getter, a wrapper getter and two setters. The wrapper values
 * are written to a RomNumericRangeConstraint bean, read back from one, and copied into a duplicate
 * on deep copy, each path running the superclass step first.
 */
package com.ralnoro.bireport.models.prompts.constraints;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.ReportElementInterface;
import com.ralnoro.bireport.models.names.BeanElementDictionary;
import com.ralnoro.bireport.models.names.ReportElementDictionary;
import com.ralnoro.bireport.models.rom.iface.RomReportElementInterface;
import com.ralnoro.bireport.models.rom.prompts.constraints.RomNumericRangeConstraint;
import com.ralnoro.bireport.models.util.DeepCopyArtifacts;
import com.ralnoro.bireport.models.util.ReportDeepCopyException;

@SuppressWarnings("serial")
public class NumericRangeConstraint extends AbstractPromptConstraint implements NumericPromptConstraintInterface
{
	// NumericConstraint
	private Integer		maxDigits;
	/**
	 * A null bound means unset: getDoubleMin and getDoubleMax turn it into a double through
	 * coerce, while the AsDouble getters return the null itself.
	 */
	private Double		doubleMin;
	private Double		doubleMax;

	/* (non-Javadoc)
	 * @see com.ralnoro.bireport.models.prompts.constraints.NumericPromptConstraintInterface#getMaxDigits()
	 */
	
	public int getMaxDigits()
	{
		return coerce(maxDigits);
	}

	public Integer getMaxDigitsAsInteger()
	{
		return maxDigits;
	}

	/**
	 * Passing null clears the limit; the int overload below always stores a non-null value.
	 */
	public void setMaxDigits(Integer maxDigits)
	{
		this.maxDigits = maxDigits;
	}

	/* (non-Javadoc)
	 * @see com.ralnoro.bireport.models.prompts.constraints.NumericPromptConstraintInterface#setMaxDigits(int)
	 */
	
	public void setMaxDigits(int maxDigits)
	{
		this.maxDigits = maxDigits;
	}

	/* (non-Javadoc)
	 * @see com.ralnoro.bireport.models.prompts.constraints.NumericPromptConstraintInterface#getDoubleMin()
	 */
	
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

	/* (non-Javadoc)
	 * @see com.ralnoro.bireport.models.prompts.constraints.NumericPromptConstraintInterface#setDoubleMin(double)
	 */
	
	public void setDoubleMin(double doubleMin)
	{
		this.doubleMin = doubleMin;
	}

	/* (non-Javadoc)
	 * @see com.ralnoro.bireport.models.prompts.constraints.NumericPromptConstraintInterface#getDoubleMax()
	 */
	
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

	/* (non-Javadoc)
	 * @see com.ralnoro.bireport.models.prompts.constraints.NumericPromptConstraintInterface#setDoubleMax(double)
	 */
	
	public void setDoubleMax(double doubleMax)
	{
		this.doubleMax = doubleMax;
	}

	/**
	 * Returns the bean already stored in the dictionary for this key without refilling it. A new
	 * RomNumericRangeConstraint is built and filled only when none is found, and this method does
	 * not add that new bean to the dictionary.
	 */
	@Override
	public RomReportElementInterface makeRomBean(BeanElementDictionary dictionary)
	{
		if (dictionary.containsKey(getKey()))
			return dictionary.get(getKey());

		RomNumericRangeConstraint newNumericRangeConstraintBean = new RomNumericRangeConstraint();

		fillRomBean(newNumericRangeConstraintBean, dictionary);

		return newNumericRangeConstraintBean;
	}
	@Override
	public void fillRomBean(RomReportElementInterface createdBean, BeanElementDictionary dictionary)
	{
		super.fillRomBean(createdBean, dictionary);

		// The cast needs createdBean to be a RomNumericRangeConstraint; any other bean type fails
		// with a ClassCastException after the superclass has already written to it.
		RomNumericRangeConstraint bean = (RomNumericRangeConstraint) createdBean;

		// Wrapper values are passed, so unset fields stay null in the bean.
		bean.setMaxDigits(getMaxDigitsAsInteger());
		bean.setDoubleMin(getDoubleMinAsDouble());
		bean.setDoubleMax(getDoubleMaxAsDouble());
	}
	@Override
	public ReportElementInterface loadFromRomBean(RomReportElementInterface romBean, ReportElementDictionary beanToElementMap)
	{
		super.loadFromRomBean(romBean, beanToElementMap);

		// After the superclass has loaded its part, the three fields are taken from the bean, and
		// this element is returned.
		RomNumericRangeConstraint bean = (RomNumericRangeConstraint) romBean;

		setMaxDigits(bean.getMaxDigitsAsInteger());
		setDoubleMin(bean.getDoubleMinAsDouble());
		setDoubleMax(bean.getDoubleMaxAsDouble());

		return this;
	}
	@Override
	public ReportElement deepElementCopy(DeepCopyArtifacts copyArtifacts) throws ReportDeepCopyException
	{
		NumericRangeConstraint duplicate = new NumericRangeConstraint();
		return fillDeepCopy(copyArtifacts, duplicate);
	}
	@Override
	public ReportElement fillDeepCopy(DeepCopyArtifacts copyArtifacts, ReportElement duplicateElement) throws ReportDeepCopyException
	{
		// super.fillDeepCopy returns the duplicate it filled; the cast assumes the caller passed a
		// NumericRangeConstraint, as deepElementCopy does. The three fields are copied through
		// their wrapper overloads, so a null stays null.
		NumericRangeConstraint d = (NumericRangeConstraint) super.fillDeepCopy(copyArtifacts, duplicateElement);
		d.setMaxDigits(getMaxDigitsAsInteger());
		d.setDoubleMin(getDoubleMinAsDouble());
		d.setDoubleMax(getDoubleMaxAsDouble());
		return d;
	}

}
