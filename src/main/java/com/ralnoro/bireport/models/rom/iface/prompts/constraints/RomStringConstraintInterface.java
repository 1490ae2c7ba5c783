package com.ralnoro.bireport.models.rom.iface.prompts.constraints;

/**
 * Defines the <code>stringConstraintInterface</code> type. Use this type on string prompts to
 * provide additional constraints.
 */
public interface RomStringConstraintInterface  {
	
	/**
	 * The <code>minLength</code> attribute gives a minimum length for allowable string values. The unsafe
	 * version of {@link #getMinLengthAsInteger()}.
	 * 
	 * @see #getMinLengthAsInteger()
	 */
	int getMinLength();
	
	/**
	 * The <code>minLength</code> attribute gives a minimum length for allowable string values. The attribute
	 * is not set if <code>null</code> is returned. Use this method in preference to {@link #getMinLength()}.
	 */
	Integer getMinLengthAsInteger();
	
	/**
	 * Sets the <code>minLength</code> attribute. A <code>null</code> value means that the attribute is not set.
	 * Use this method in preference to {@link #setMinLength(int)}.
	 */
	void setMinLength(Integer minLength);
	
	/**
	 * The unsafe version accepts an int in place of an <code>Integer</code>.
	 * 
	 * @see #setMinLength(Integer)
	 */
	void setMinLength(final int minLength);
	
	
	/**
	 * The <code>maxLength</code> attribute gives a maximum length for allowable string values. The unsafe
	 * version of {@link #getMaxLengthAsInteger()}.
	 * 
	 * @see #getMaxLengthAsInteger()
	 */
	int getMaxLength();
	
	/**
	 * The <code>maxLength</code> attribute gives a maximum length for allowable string values. The attribute
	 * is not set if <code>null</code> is returned. Use this method in preference to {@link #getMaxLength()}.
	 */
	Integer getMaxLengthAsInteger();
	
	/**
	 * Sets the <code>maxLength</code> attribute. A <code>null</code> value means that the attribute is not set.
	 * Use this method in preference to {@link #setMaxLength(int)}.
	 */
	void setMaxLength(Integer maxLength);
	
	/**
	 * The unsafe version accepts an int in place of an <code>Integer</code>.
	 * 
	 * @see #setMaxLength(Integer)
	 */
	void setMaxLength(final int maxLength);
	

}
