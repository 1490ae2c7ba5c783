/*
 * Marks report elements that carry a readable and writable string key.
 */
package com.ralnoro.bireport.models.names;

import com.ralnoro.bireport.models.ReportElementInterface;

public interface ReferableElementInterface extends ReportElementInterface {
	public String getKey();
	public void setKey(String key);
}
