/*
 * Groups numeric aggregation results as a list of RomDataColumn entries, on top of the shared
 * result-column fields of RomAbstractResultColumn. It declares no Jackson type annotations of its
 * own.
 */
package com.ralnoro.bireport.models.rom.data.result;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.ralnoro.bireport.models.rom.iface.data.result.RomNumericAggregationsInterface;

import java.util.ArrayList;
import java.util.List;

public class RomNumericAggregations
	extends RomAbstractResultColumn
	implements RomNumericAggregationsInterface {

	public static final String ElementName = "NumericAggregations";

	@JsonProperty
	private List<RomDataColumn> dataColumnList;

	@Override
	@JsonProperty
	public List<RomDataColumn> getDataColumnList() {
		return dataColumnList;
	}

	@Override
	@JsonProperty
	public void setDataColumnList(List<RomDataColumn> dataColumnList) {
		this.dataColumnList = dataColumnList;
	}

	@Override
	public void init() {
		// After the parent's init, a null list becomes an empty ArrayList; an existing list is
		// kept as it is.
		super.init();
		if (dataColumnList == null) {
			dataColumnList = new ArrayList<>();
		}
	}

}
