/*
 * Base for result columns, read from JSON as NumericColumn, StringColumn or NumericAggregations
 * depending on the "@element" property. It adds a column name, which appears in JSON as "colname",
 * and an encoding string. Both are stored and returned as given, without checks.
 */
package com.ralnoro.bireport.models.rom.data.result;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSubTypes;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.iface.data.result.RomAbstractResultColumnInterface;

@JsonTypeInfo(use=JsonTypeInfo.Id.NAME,include=JsonTypeInfo.As.PROPERTY,property="@element")
@JsonSubTypes({
	@JsonSubTypes.Type(value=RomNumericColumn.class,name="NumericColumn"),	
	@JsonSubTypes.Type(value=RomStringColumn.class,name="StringColumn"),	
	@JsonSubTypes.Type(value=RomNumericAggregations.class,name="NumericAggregations")
	})

public abstract class RomAbstractResultColumn extends RomReportElement implements RomAbstractResultColumnInterface {
	// The Java name columnName maps to the JSON key "colname", so JSON producers and readers must
	// use the short key.
	@JsonProperty("colname")
	private String columnName;
	@JsonProperty
	private String encoding;
	
	@JsonProperty("colname")
	@Override
	public String getColumnName() {
		return columnName;
	}
	@JsonProperty("colname")
	@Override
	public void setColumnName(String columnName) {
		this.columnName = columnName;
	}
	@JsonProperty
	@Override
	public String getEncoding() {
		return encoding;
	}
	@JsonProperty
	@Override
	public void setEncoding(String encoding) {
		this.encoding = encoding;
	}
	
	@Override
	public void init() {
		super.init();
	}
}
