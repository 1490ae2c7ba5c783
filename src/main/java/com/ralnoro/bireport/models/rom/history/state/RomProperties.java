/*
 * Holds a list of key/value RomProperty entries. It backs the properties of RomLayoutOverlayMap
 * and RomNodeLinkDiagram, whose "properties" JSON list is read and written through this object.
 * The JSON type id is GraphState_Properties.
 */
package com.ralnoro.bireport.models.rom.history.state;

import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.annotation.JsonTypeName;
import com.ralnoro.bireport.models.json.JsonListCollapse;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.iface.history.state.RomPropertiesInterface;

import java.util.ArrayList;
import java.util.List;

@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, include = JsonTypeInfo.As.PROPERTY, property = "@element")
@JsonTypeName(value = "GraphState_Properties")
@JsonListCollapse
public class RomProperties extends RomReportElement implements RomPropertiesInterface {
	/** XML element Name */
	public static final String ElementName = "GraphState_Properties";

	private List<RomProperty> propertyList ;
	
	@Override
	public List<RomProperty> getPropertyList() {
		return this.propertyList;
	}

	@Override
	public void setPropertyList(List<RomProperty> propertyList) {
		this.propertyList = propertyList;
	}
	
	/**
	 * Supplies an empty list when none was set, so that after init getPropertyList returns a list.
	 * An empty list is still turned into null by the owners' getPropertyList bridges.
	 */
	@Override
	public void init() {
		super.init();
		
		if (null == this.propertyList) {
			this.propertyList = new ArrayList<RomProperty>() ;
		}
	}
}
