/*
 * Gives a report element a readable and writable label attribute string.
 */
package com.ralnoro.bireport.models.names;

import com.ralnoro.bireport.models.ReportElementInterface;

public interface LabeledElementInterface extends ReportElementInterface {
	public String getLabelAttribute();
	public void setLabelAttribute(String label);
}
