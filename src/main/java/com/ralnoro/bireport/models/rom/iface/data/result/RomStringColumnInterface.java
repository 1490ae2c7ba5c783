package com.ralnoro.bireport.models.rom.iface.data.result;

/**
 * Interface with all the methods for the RomStringColumn object
 *
 */
public interface RomStringColumnInterface extends RomAbstractResultColumnInterface {
	/**
	 * The length can be set from an int or an Integer; only the Integer form can hold an unset
	 * value.
	 */
	public int getMaxLength();
	public Integer getMaxLengthAsInteger();
	public void setMaxLength(Integer maxLength);
	public void setMaxLength(int maxLength);
}
