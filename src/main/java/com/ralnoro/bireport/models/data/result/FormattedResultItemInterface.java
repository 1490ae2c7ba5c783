/*
 * Exposes a result item's format code as a readable and writable string.
 */
package com.ralnoro.bireport.models.data.result;

public interface FormattedResultItemInterface {

	public String getFormat();
	public void setFormat(String format);

}
