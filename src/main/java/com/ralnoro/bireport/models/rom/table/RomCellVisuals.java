package com.ralnoro.bireport.models.rom.table;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.annotation.JsonTypeName;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.iface.table.RomCellVisualsInterface;
import com.ralnoro.bireport.models.rom.table.cellvisual.RomCellVisualsContentInterface;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlTransient;

/**
 * A visual practices report element for a table cell.
 */
@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, include = JsonTypeInfo.As.PROPERTY, property = "@element") 
@JsonTypeName(RomCellVisuals.ElementName)
public class RomCellVisuals extends RomReportElement implements RomCellVisualsInterface {

	/**
	 * The element name.
	 */
	public static final String ElementName = "CellVisuals";

	/** {@inheritDoc} */
	@Override
	@JsonProperty
	public String getNestedElementPosition() {
		return nestedElementPosition;
	}

	/** {@inheritDoc} */
	@Override
	@JsonProperty
	public void setNestedElementPosition(String nestedElementPosition) {
		this.nestedElementPosition = nestedElementPosition;
	}

	/**
	 * The position of the nested element within the visual practices.
	 */
	@JsonProperty
	private String nestedElementPosition;

	/**
	 * Gets the list of visual elements.
	 * @see #setContents
	 * @return The list of visual elements.
	 */
	@XmlTransient
	@JsonProperty("list")
	public List<RomCellVisualsContentInterface> getContents() {
		// Returns the same list as getContentList, typed for JSON; changes through either are
		// shared.
		return contentList;
	}

	/**
	 * Sets the list of visual elements.
	 * @see #getContents
	 * @param contentList The list of visual elements.
	 */
	@XmlTransient
	@JsonProperty("list")
	public void setContents(List<RomCellVisualsContentInterface> contentList) {
		this.contentList = contentList;
	}

	/** {@inheritDoc} */
	@Override
	@JsonIgnore
	public List getContentList() {
		// Raw-typed view of the same list, ignored by JSON so the contents are written only once
		// under "list".
		return contentList;
	}

	/** {@inheritDoc} */
	@Override
	@JsonIgnore
	public void setContentList(List contentList) {
		// Takes a raw list, so elements of any type can be stored without a compile-time check.
		this.contentList = contentList;
	}
	
	/** {@inheritDoc} */
	@Override
	public void init() {
		super.init();
		// An empty list is created only when none is set, so a list read from JSON is kept.
		if ( contentList == null ) {
			contentList = new ArrayList<>();
		}
	}

	/**
	 * The list of visual elements.
	 */
	@JsonProperty("list")
	private List<RomCellVisualsContentInterface> contentList;
	
}
