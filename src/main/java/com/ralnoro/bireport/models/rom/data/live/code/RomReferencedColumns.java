/*
 * Holds a report's list of referenced-column elements and maps it to and from JSON under the type
 * name "ReferencedColumns". Callers should run init after construction or reading, so that a
 * missing list becomes an empty one before items are added.
 */
package com.ralnoro.bireport.models.rom.data.live.code;

import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.annotation.JsonTypeInfo.As;
import com.fasterxml.jackson.annotation.JsonTypeInfo.Id;
import com.fasterxml.jackson.annotation.JsonTypeName;
import com.ralnoro.bireport.models.json.JsonListCollapse;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.iface.data.live.code.RomReferencedColumnsInterface;

import java.util.ArrayList;
import java.util.List;

@JsonTypeInfo(use = Id.NAME, include = As.PROPERTY, property = "@element")
@JsonTypeName(RomReferencedColumns.ElementName)
@JsonListCollapse
public class RomReferencedColumns extends RomReportElement implements
		RomReferencedColumnsInterface {

	public static final String ElementName = "ReferencedColumns";
	private List<RomReferencedColumn> referencedColumnList;

	@Override
	public List<RomReferencedColumn> getReferencedColumnList() {
		// Returns the stored list itself, so changes made through it change this element.
		return referencedColumnList;
	}

	@Override
	public void setReferencedColumnList(
			List<RomReferencedColumn> referencedColumnList) {
		this.referencedColumnList = referencedColumnList;
	}

	@Override
	public void init() {
		super.init();
		// Only null is replaced, so a list that was already set, even an empty one, is kept.
		if (this.referencedColumnList == null)
			this.referencedColumnList = new ArrayList<>();
	}

}
