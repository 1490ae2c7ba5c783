/*
 * Holds a cell's visual extras: where a nested element sits relative to the cell and a list of
 * content items. The same list field is reached through two accessor pairs. The typed getContents
 * and setContents are the ones Jackson maps to list and are marked XmlTransient for JAXB. The
 * raw-typed getContentList and setContentList are excluded from JSON.
 */
package com.ralnoro.bireport.models.rom.crosstab;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.annotation.JsonTypeName;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.iface.crosstab.RomCellVisualsInterface;
import com.ralnoro.bireport.models.rom.table.cellvisual.RomCellVisualsContentInterface;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlTransient;

@JsonTypeInfo(
		use = JsonTypeInfo.Id.NAME,
		include = JsonTypeInfo.As.PROPERTY,
		property = "@element"
		)
@JsonTypeName(RomCellVisuals.ElementName)
public class RomCellVisuals extends RomReportElement implements RomCellVisualsInterface {	
	public static final String ElementName = "CellVisuals";

	@JsonProperty  
	private String nestedElementPosition;

	@JsonProperty ( "list" )
	private List<RomCellVisualsContentInterface> contentList;

	@Override
	@JsonProperty
	public String getNestedElementPosition() {
		return nestedElementPosition;
	}

	@Override
	@JsonProperty
	public void setNestedElementPosition(String nestedElementPosition) {
		this.nestedElementPosition = nestedElementPosition;
	}

	// Typed accessors for the content list, serialized as "list".
	@JsonProperty ( "list" )
	public @XmlTransient List<RomCellVisualsContentInterface> getContents() {
		return contentList;
	}	
	@JsonProperty ( "list" )
	public @XmlTransient void setContents(List<RomCellVisualsContentInterface> contentItemList) {
		this.contentList = contentItemList;
	}
	
	@Override
	@JsonIgnore
	public List getContentList() {
		return contentList;
	}
	@Override
	@JsonIgnore
	public void setContentList(List contentList) {
		this.contentList = contentList;
	}

	/**
	 * After constructing, init the sub-elements and attributes.
	 */
	@Override
	public void init() {
		super.init();
		// Creates an empty list only when none was set, so both getters return a non-null list
		// after init.
		if (contentList == null) contentList = new ArrayList<>();
	}
}
