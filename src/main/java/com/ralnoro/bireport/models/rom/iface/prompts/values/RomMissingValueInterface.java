package com.ralnoro.bireport.models.rom.iface.prompts.values;

/**
 * Prompt values contained by a <code>Collection</code> value may specify a missing value.
 */
public interface RomMissingValueInterface {
	
	/**
	 * Returns the value contained in this missing value indicator. It is a string that identifies
	 * the missing value. For SAS regular missing values, it is the string provided by SAS calls "vname", for special
	 * missing values, internal representations are implementation specific. 
	 * 
	 * @return The value of the missing value.
	 */
	String getValue();
	
	/**
	 *  Sets the value of the missing prompt value to this value. It is a string that identifies
	 * the missing value. For SAS regular missing values, it is the string provided by SAS calls "vname", for special
	 * missing values, internal representations are implementation specific.
 	 *
	 * @param value The value of the missing value to set.
	 */
	void setValue(String value);
	
}
