/*
 * Holds the string keys for expression values: a data source's label or description, and a
 * variable's label or value.
 */
package com.ralnoro.bireport.models.rom.constants.text;

public abstract class RomExpressionConstants {
	public static final String DATA_SOURCE_LABEL = "DataSourceLabel";
	public static final String DATA_SOURCE_DESCRIPTION = "DataSourceDescription";
	public static final String VARIABLE_LABEL = "VariableLabel";
	public static final String VARIABLE_VALUE = "VariableValue";
}
