package com.ralnoro.bireport.models.rom.iface.prompts.constraints;

/**
 * Defines constraints on selection prompts. This does not constrain <em>which</em> values may be selected, but 
 * constrains whether certain kinds of values, such as missing or "All", are present in the prompt. Also constrains
 * the number of values that can be selected.
 */
public interface RomSinglePromptConstraintInterface {
	
	/**
	 * Returns whether the user can answer with missing values. The unsafe version of {@link #isMissingAllowedAsBoolean()}.
	 * 
	 * @see #isMissingAllowedAsBoolean()
	 */

	boolean isMissingAllowed();
	
	/**
	 * Returns whether the user can answer with missing values. A <code>null</code> value corresponds to the attribute being not applicable. 
	 * A <code>false</code> value corresponds to not allowing the user to answer with missing. A <code>true</code> value means the user can answer with
	 * missing. Use this method in preference to {@link #isMissingAllowed()}.
	 */
	Boolean isMissingAllowedAsBoolean();
	
	
	/**
	 * Specifies whether the user can answer with missing values. Accepts all three valid values, including <code>null</code>.
	 * 
	 * @see #isMissingAllowedAsBoolean()
	 */
	void setMissingAllowed(Boolean missingAllowed);

	/**
	 * Returns whether the user can answer with "all." The unsafe version of {@link #isAllAllowedAsBoolean()}.
	 * 
	 * @see #isAllAllowedAsBoolean()
	 */
	boolean isAllAllowed();
	
	/**
	 * Returns whether the user can answer with "all". A <code>null</code> value corresponds to the attribute being not applicable. 
	 * A <code>false</code> value corresponds to not allowing the user to answer with "all". A <code>true</code> value means the user can answer with
	 * "all". Use this method in preference to {@link #isAllAllowed()}.
	 */
	Boolean isAllAllowedAsBoolean();
	
	/**
	 * Sets whether the user can answer with "all".
	 */
	void setAllAllowed(Boolean allAllowed);
	
	/**
	 * Returns whether the user may use their own values in the prompt. The unsafe version of {@link #isUserValuesAllowedAsBoolean()}.
	 * 
	 * @see #isUserValuesAllowedAsBoolean()
	 */
	boolean isUserValuesAllowed();
	
	/**
	 * Returns whether the user may use their own values in the prompt. A <code>null</code> value corresponds to the attribute being not applicable. 
	 * A <code>false</code> value corresponds to not allowing the user to answer with their own values. A <code>true</code> value means the user can answer with
	 * their own values. Use this method in preference to {@link #isUserValuesAllowed()}.
	 */
	Boolean isUserValuesAllowedAsBoolean();
	
	/**
	 * Sets whether the user may use their own values in the prompt.
	 */
	void setUserValuesAllowed(Boolean userValuesAllowed);
	
	/**
	 * Returns whether for multi value selection prompts the order of the values is relevant. The unsafe version of {@link #isSelectionOrderedAsBoolean()}.
	 * 
	 * @see #isSelectionOrderedAsBoolean()
	 */
	boolean isSelectionOrdered();
	
	/**
	 * Returns whether for multi value selection prompts the order of the values is relevant. A <code>null</code> value corresponds to the attribute being not applicable. 
	 * A <code>false</code> value corresponds to order not being relevant. A <code>true</code> value means that order is relevant. Use this method in preference to {@link #isSelectionOrdered()}.
	 */
	Boolean isSelectionOrderedAsBoolean();
	
	/**
	 * Sets whether for multi value selection prompts the order of the values is relevant.
	 */
	void setSelectionOrdered(Boolean selectionOrdered);
	
	
	/**
	 * Returns the minimum number of values that a multi value selection prompt requires. The unsafe version
	 * of {@link #getMinValueCountAsInteger()}.
	 * 
	 * @see #getMinValueCountAsInteger()
	 */
	int getMinValueCount();
	
	/**
	 * Returns the minimum number of values that a multi value selection prompt requires. A <code>null</code> value means that the 
	 * attribute is not set. Use this method in preference to {@link #getMinValueCount()}.
	 */
	Integer getMinValueCountAsInteger();
	
	/**
	 * Sets the minimum number of values. A <code>null</code> value means that the attribute is not set.
	 * Use this method in preference to {@link #setMinValueCount(int)}.
	 */
	void setMinValueCount(Integer minValueCount);
	
	/**
	 * The unsafe version accepts an int in place of an <code>Integer</code>.
	 * 
	 * @see #setMinValueCount(Integer)
	 */
	void setMinValueCount(final int minValueCount);
	
	/**
	 * Returns the maximum number of values that a single prompt can use. The unsafe version
	 * of {@link #getMaxValueCountAsInteger()}.
	 * 
	 * @see #getMaxValueCountAsInteger()
	 */
	int getMaxValueCount();
	
	/**
	 * Returns the maximum number of values that a single prompt can use. A <code>null</code> value means that the 
	 * attribute is not set. Use this method in preference to {@link #getMaxValueCount()}.
	 */
	Integer getMaxValueCountAsInteger();

	/**
	 * Sets the maximum number of values. A <code>null</code> value means that the attribute is not set.
	 * Use this method in preference to {@link #setMaxValueCount(int)}.
	 */
	void setMaxValueCount(Integer maxValueCount);
	
	/**
	 * The unsafe version accepts an int in place of an <code>Integer</code>.
	 * 
	 * @see #setMaxValueCount(Integer)
	 */
	void setMaxValueCount(final int maxValueCount);
	
	
	
	
	
	

}
