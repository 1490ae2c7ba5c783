/*
 * Holds a list of diagnostic properties, written to JSON under the key "property" and tagged
 * "@element": "DiagnosticProperties".
 */
package com.ralnoro.bireport.models.rom.data.result;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.annotation.JsonTypeName;
import com.ralnoro.bireport.models.json.JsonListCollapse;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.iface.data.result.RomDiagnosticPropertiesInterface;

import java.util.ArrayList;
import java.util.List;

@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, include = JsonTypeInfo.As.PROPERTY, property = "@element")
@JsonTypeName(RomDiagnosticProperties.ElementName)
@JsonListCollapse
public class RomDiagnosticProperties
	extends RomReportElement
	implements RomDiagnosticPropertiesInterface {

	public static final String ElementName = "DiagnosticProperties";

	@JsonProperty("property")
	private List<RomProperty> propertyList;

	@Override
	@JsonProperty("property")
	public List<RomProperty> getPropertyList() {
		return propertyList;
	}

	@Override
	@JsonProperty("property")
	public void setPropertyList(List<RomProperty> propertyList) {
		this.propertyList = propertyList;
	}

	/**
	 * After the parent's init, a missing list becomes an empty ArrayList so callers can iterate or
	 * add without a null check. A list that is already set, even an empty one, is kept, and a
	 * later setPropertyList(null) makes it null again.
	 */
	@Override
	public void init() {
		super.init();
		if (propertyList == null) {
			propertyList = new ArrayList<>();
		}
	}

}
