/*
 * Extends the sized, content-keyed element with result-level data: a row count, a format, a data
 * layout and a grand-total flag. The count and the flag are kept boxed so that JSON can leave them
 * out. Jackson uses the Long and Boolean accessors, while the primitive accessors convert through
 * the inherited coerce helper for callers that want plain values.
 */
package com.ralnoro.bireport.models.rom.data.result;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.ralnoro.bireport.models.rom.iface.data.result.RomAbstractResultDataInterface;

/**
 * These four properties come first in JSON output, and the inherited size and contentKey are
 * written after them.
 */
@JsonPropertyOrder({"rowCount","dataLayout","grandTotal","format"})
public abstract class RomAbstractResultData extends RomAbstractObjectLevelElement implements RomAbstractResultDataInterface {

	@JsonProperty("rowCount")
	private Long rowCount;
	@JsonProperty
	private String format;
	@JsonProperty
	private String dataLayout;
	@JsonProperty("grandTotal")
	private Boolean grandTotal;
		
	@JsonIgnore
	@Override
	public long getRowCount() {
				
		return coerce(rowCount);
	}
	
	@JsonProperty("rowCount")
	@Override
	public Long getRowCountAsLong() {		
		return rowCount;
	}
	@JsonIgnore
	@Override
	public void setRowCount(long rowCount)  {
		this.rowCount = rowCount;		
	}
	@JsonProperty("rowCount")
	@Override
	public void setRowCount(Long rowCount)  {
		this.rowCount = rowCount;		
	}
	@JsonProperty
	@Override
	public String getFormat() {
		return format;
	}
	@JsonProperty
	@Override
	public void setFormat(String format) {
		this.format = format;
	}
	@JsonIgnore
	@Override
	public boolean isGrandTotal() {
		
		return coerce(grandTotal);
	}	
	
	@JsonProperty("grandTotal")
	@Override
	public Boolean isGrandTotalAsBoolean() {
		return grandTotal;
	}
	@JsonProperty("grandTotal")
	@Override
	public void setGrandTotal(Boolean grandTotal) {
		this.grandTotal = grandTotal;
	}
	/** @deprecated use {@link #isGrandTotal()} instead. */
	@Deprecated
	@JsonIgnore
	public boolean getGrandTotal() {		
		return coerce(grandTotal);
	}
	@JsonProperty
	@Override
	public String getDataLayout() {
		return dataLayout;
	}
	@JsonProperty
	@Override
	public void setDataLayout(String dataLayout) {
		this.dataLayout = dataLayout;
	}
	
	@Override
	public void init() {
		super.init();
	}
}
