/*
 * Holds the list of RomProperty entries for a report element and, once init has run, keeps that
 * list non-null so callers can add to it directly.
 */
package com.ralnoro.bireport.models.rom;

import com.ralnoro.bireport.models.json.JsonListCollapse;
import com.ralnoro.bireport.models.rom.iface.RomPropertiesInterface;

import java.util.ArrayList;
import java.util.List;

@JsonListCollapse
public class RomProperties extends RomReportElement implements RomPropertiesInterface {

	public static final String ElementName = "Properties";

	private List<RomProperty> _propertyList;

	@Override
	public List<RomProperty> getPropertyList() {
		return _propertyList;
	}

	@Override
	public void setPropertyList(List<RomProperty> property) {
		_propertyList = property;
	}

	@Override
	public void init() {
		super.init();
		// A list already supplied by JSON or by setPropertyList is kept; only a missing one is
		// replaced with an empty ArrayList.
		if (_propertyList == null) {
			_propertyList = new ArrayList<RomProperty>();
		}
	}
}
