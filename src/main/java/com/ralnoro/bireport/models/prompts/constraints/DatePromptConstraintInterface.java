/*
 * Accessors for a date prompt constraint: the legacy relativeAllowed and dateType, the dataType,
 * and nullable numeric min and max bounds.
 */
package com.ralnoro.bireport.models.prompts.constraints;

public interface DatePromptConstraintInterface {
	@Deprecated
	String getRelativeAllowed();
	void setRelativeAllowed(String relativeAllowed);

	/** @deprecated Use DataType instead. */
	@Deprecated
	String getDateType();
	void setDateType(String dateType);

	String getDataType();
	void setDataType(String dataType);

	Double getMinAsDouble();
	void setMin(Double value);
	
	Double getMaxAsDouble();
	void setMax(Double value);
}
