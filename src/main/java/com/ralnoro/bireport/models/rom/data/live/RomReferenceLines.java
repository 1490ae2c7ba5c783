/*
 * Report element tagged "ReferenceLines" that holds a list of RomBusinessItem entries under the
 * JSON key "businessItems". It is reached from RomMultidimensionalQuery.getReferenceLines, and its
 * init() ensures the list is never null afterwards.
 */
package com.ralnoro.bireport.models.rom.data.live;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.annotation.JsonTypeName;
import com.ralnoro.bireport.models.json.JsonNoListCollapse;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.iface.data.live.RomReferenceLinesInterface;

import java.util.ArrayList;
import java.util.List;

/**
 * RomReferenceLines
 */

@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, include = JsonTypeInfo.As.PROPERTY, property = "@element")
@JsonTypeName("ReferenceLines")
@JsonNoListCollapse
public class RomReferenceLines extends RomReportElement implements RomReferenceLinesInterface {

	final public static String ElementName = "ReferenceLines";

	/**
	 * The JSON key "businessItems" differs from the field name. The field and both accessors must
	 * keep the same key, or Jackson treats them as separate properties.
	 */
	@JsonProperty("businessItems")
	private List<RomBusinessItem> businessItemList;

	@Override
	@JsonProperty("businessItems")
	public List<RomBusinessItem> getBusinessItemList() {
		return businessItemList;
	}

	@Override
	@JsonProperty("businessItems")
	public void setBusinessItemList(List<RomBusinessItem> businessItemList) {
		this.businessItemList = businessItemList;
	}

	@Override
	public void init() {
		super.init();

		// Keeps any list already assigned. Only a missing one is replaced with an empty list, so
		// callers never receive null after init().
		if (businessItemList == null) {
			businessItemList = new ArrayList<>();
		}
	}

}
