/*
 * Holds the settings of a string prompt constraint: four yes/no flags, minimum and maximum value
 * counts, and minimum and maximum string length. Each is kept as a nullable wrapper, so an unset
 * setting differs from a set one. Primitive getters pass the field through the inherited coerce
 * and wrapper getters return it as is. The eight fields are written to a RomStringConstraint bean,
 * read back from one, and copied into a duplicate during a deep copy, each path running the
 * superclass step first.
 */
package com.ralnoro.bireport.models.prompts.constraints;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.ReportElementInterface;
import com.ralnoro.bireport.models.names.BeanElementDictionary;
import com.ralnoro.bireport.models.names.ReportElementDictionary;
import com.ralnoro.bireport.models.rom.iface.RomReportElementInterface;
import com.ralnoro.bireport.models.rom.prompts.constraints.RomStringConstraint;
import com.ralnoro.bireport.models.util.DeepCopyArtifacts;
import com.ralnoro.bireport.models.util.ReportDeepCopyException;

@SuppressWarnings("serial")
public class StringConstraint extends AbstractPromptConstraint implements SinglePromptConstraintInterface, StringPromptConstraintInterface
{
	// SinglePromptConstraint
	private Boolean missingAllowed;
	private Boolean allAllowed;
	private Boolean userValuesAllowed;
	private Boolean selectionOrdered;
	private Integer minValueCount;
	private Integer maxValueCount;

	// StringConstraint
	private Integer minLength;
	private Integer maxLength;

	/**
	 * Returns the flag through coerce, so callers get a plain boolean even when the flag was never
	 * set.
	 */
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
	 * This flag passes true as a second argument to coerce, while the other three flags use the
	 * one-argument form, so an unset value here may not read the same as an unset flag elsewhere.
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
	 * Autoboxing makes the stored value non-null; use the Integer overload to clear it.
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

	/* (non-Javadoc)
	 * @see com.ralnoro.bireport.models.prompts.constraints.StringPromptConstraintInterface#getMinLength()
	 */
	@Override
	public int getMinLength()
	{
		// An unset minimum length is still returned as an int by coerce; getMinLengthAsInteger is
		// the way to see that it is unset.
		return coerce(minLength);
	}

	public Integer getMinLengthAsInteger()
	{
		return minLength;
	}

	public void setMinLength(Integer minLength)
	{
		this.minLength = minLength;
	}

	/* (non-Javadoc)
	 * @see com.ralnoro.bireport.models.prompts.constraints.StringPromptConstraintInterface#setMinLength(int)
	 */
	@Override
	public void setMinLength(int minLength)
	{
		this.minLength = minLength;
	}

	/* (non-Javadoc)
	 * @see com.ralnoro.bireport.models.prompts.constraints.StringPromptConstraintInterface#getMaxLength()
	 */
	@Override
	public int getMaxLength()
	{
		return coerce(maxLength);
	}

	public Integer getMaxLengthAsInteger()
	{
		return maxLength;
	}

	public void setMaxLength(Integer maxLength)
	{
		this.maxLength = maxLength;
	}

	/* (non-Javadoc)
	 * @see com.ralnoro.bireport.models.prompts.constraints.StringPromptConstraintInterface#setMaxLength(int)
	 */
	@Override
	public void setMaxLength(int maxLength)
	{
		this.maxLength = maxLength;
	}

	/**
	 * A key already in the dictionary returns the bean stored there and skips fillRomBean.
	 * Otherwise a new RomStringConstraint is filled and returned, and this method does not add it
	 * to the dictionary.
	 */
	@Override
	public RomReportElementInterface makeRomBean(BeanElementDictionary dictionary)
	{
		if (dictionary.containsKey(getKey()))
			return dictionary.get(getKey());

		RomStringConstraint newStringConstraintBean = new RomStringConstraint();

		fillRomBean(newStringConstraintBean, dictionary);

		return newStringConstraintBean;
	}
	@Override
	public void fillRomBean(RomReportElementInterface createdBean, BeanElementDictionary dictionary)
	{
		super.fillRomBean(createdBean, dictionary);

		// createdBean must be a RomStringConstraint; the cast is made only after the superclass
		// has filled its part.
		RomStringConstraint bean = (RomStringConstraint) createdBean;

		// Wrapper getters carry nulls into the bean; for example, a constraint whose maxLength was
		// never set gives the bean a null maxLength rather than the coerced int from getMaxLength.
		bean.setMinLength(getMinLengthAsInteger());
		bean.setMaxLength(getMaxLengthAsInteger());
		bean.setMissingAllowed(isMissingAllowedAsBoolean());
		bean.setAllAllowed(isAllAllowedAsBoolean());
		bean.setUserValuesAllowed(isUserValuesAllowedAsBoolean());
		bean.setMinValueCount(getMinValueCountAsInteger());
		bean.setMaxValueCount(getMaxValueCountAsInteger());
		bean.setSelectionOrdered(isSelectionOrderedAsBoolean());
	}
	@Override
	public ReportElementInterface loadFromRomBean(RomReportElementInterface romBean, ReportElementDictionary beanToElementMap)
	{
		super.loadFromRomBean(romBean, beanToElementMap);

		RomStringConstraint bean = (RomStringConstraint) romBean;

		// Lengths are read first and the single-constraint settings after; the order does not
		// matter, since each setter writes only its own field.
		setMinLength(bean.getMinLengthAsInteger());
		setMaxLength(bean.getMaxLengthAsInteger());

		setMissingAllowed(bean.isMissingAllowedAsBoolean());
		setAllAllowed(bean.isAllAllowedAsBoolean());
		setUserValuesAllowed(bean.isUserValuesAllowedAsBoolean());
		setMinValueCount(bean.getMinValueCountAsInteger());
		setMaxValueCount(bean.getMaxValueCountAsInteger());
		setSelectionOrdered(bean.isSelectionOrderedAsBoolean());

		// Returns this element, now holding the bean's values.
		return this;
	}
	@Override
	public ReportElement deepElementCopy(DeepCopyArtifacts copyArtifacts) throws ReportDeepCopyException
	{
		// A blank duplicate is created here and filled by fillDeepCopy.
		StringConstraint duplicate = new StringConstraint();
		return fillDeepCopy(copyArtifacts, duplicate);
	}
	@Override
	public ReportElement fillDeepCopy(DeepCopyArtifacts copyArtifacts, ReportElement duplicateElement) throws ReportDeepCopyException
	{
		// The duplicate returned by the superclass is cast back, so duplicateElement must be a
		// StringConstraint. Each field then moves through its wrapper overload, which keeps nulls
		// as nulls.
		StringConstraint d = (StringConstraint) super.fillDeepCopy(copyArtifacts, duplicateElement);
		d.setMinLength(getMinLengthAsInteger());
		d.setMaxLength(getMaxLengthAsInteger());
		d.setMissingAllowed(isMissingAllowedAsBoolean());
		d.setAllAllowed(isAllAllowedAsBoolean());
		d.setUserValuesAllowed(isUserValuesAllowedAsBoolean());
		d.setMinValueCount(getMinValueCountAsInteger());
		d.setMaxValueCount(getMaxValueCountAsInteger());
		d.setSelectionOrdered(isSelectionOrderedAsBoolean());		
		return d;
	}

}
