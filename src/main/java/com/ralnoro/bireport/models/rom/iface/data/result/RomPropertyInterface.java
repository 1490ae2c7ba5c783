package com.ralnoro.bireport.models.rom.iface.data.result;

/**
 * Interface with all the methods for the RomProperty object
 *
 */
public interface RomPropertyInterface {
	/**
	 * A key and value pair, both held as strings whatever the value's type.
	 */
	public String getPropertyKey();
	public void setPropertyKey(String propertyKey);
	public String getValue();
	public void setValue(String value);
}
