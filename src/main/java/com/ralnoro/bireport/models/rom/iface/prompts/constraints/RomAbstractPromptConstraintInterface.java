package com.ralnoro.bireport.models.rom.iface.prompts.constraints;

/**
 * A data type that holds constraints for any type of prompt. Examine the final types for information that is applicable to a specific type,
 * such as string, date, or numeric.
 */
public interface RomAbstractPromptConstraintInterface {

	/**
	 * Returns whether the prompt is required. The unsafe version of {@link #isRequiredAsBoolean()}.
	 * 
	 * @see #isRequiredAsBoolean()
	 */
	boolean isRequired();
	
	
	/**
	 * Returns whether the prompt is required. A <code>null</code> value corresponds to requiring the user to take action
	 * on the prompt. A <code>false</code> value corresponds to allowing the user to leave the prompt on auto or blank without answering
	 * it. A <code>true</code> value means the user must provide a valid value without that value being auto or blank. Use this method in preference 
	 * to {@link #isRequired()}.
	 */
	Boolean isRequiredAsBoolean();
	
	/**
	 * Specifies whether the prompt is required. Accepts all three valid values, including <code>null</code>.
	 * 
	 * @see #isRequiredAsBoolean()
	 */
	void setRequired(Boolean required);

	/**
	 * The <code>minInclusive</code> property lets you distinguish between exclusive and inclusive range prompts. The unsafe version
	 * of {@link #isMinInclusiveAsBoolean()}.
	 * 
	 * @see #isMinInclusiveAsBoolean()
	 */
	boolean isMinInclusive();
	
	/**
	 * The <code>minInclusive</code> property lets you tell exclusive from inclusive range prompts. A <code>true</code> value means that min and 
	 * max values are included in range. A <code>false</code> value means that min and max values are not included in the range. A <code>null</code>
	 * value means that the attribute is inapplicable because this is not a range. Use this method in preference to {@link #isMinInclusive()}.
	 */
	Boolean isMinInclusiveAsBoolean();
	
	/**
	 * Set whether the prompt is a range prompt. See {@link #isMinInclusiveAsBoolean()} for the valid values for <code>minInclusive</code> and their
	 * meaning.
	 * 
	 * @see #isMinInclusive()
	 * @see #isMinInclusiveAsBoolean()
	 */
	void setMinInclusive(Boolean minInclusive);

	/**
	 * The <code>maxInclusive</code> property lets you distinguish between exclusive and inclusive range prompts. The unsafe version
	 * of {@link #isMaxInclusiveAsBoolean()}.
	 * 
	 * @see #isMaxInclusiveAsBoolean()
	 */
	boolean isMaxInclusive();
	
	/**
	 * The <code>maxInclusive</code> property lets you tell exclusive from inclusive range prompts. A <code>true</code> value means that min and 
	 * max values are included in range. A <code>false</code> value means that min and max values are not included in the range. A <code>null</code>
	 * value means that the attribute is inapplicable because this is not a range. Use this method in preference to {@link #isMaxInclusive()}.
	 */
	Boolean isMaxInclusiveAsBoolean();
	
	/**
	 * Set whether the prompt is a range prompt. See {@link #isMaxInclusiveAsBoolean()} for the valid values for <code>maxInclusive</code> and their
	 * meaning.
	 * 
	 * @see #isMaxInclusive()
	 * @see #isMaxInclusiveAsBoolean()
	 */
	void setMaxInclusive(Boolean maxInclusive);

}
