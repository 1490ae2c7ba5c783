package com.ralnoro.bireport.models.rom.iface.data.result;

import com.ralnoro.bireport.models.rom.data.result.RomProperty;

import java.util.List;

/** 
This interface contains the attributes and association role names for the <b>DiagnosticProperties</b> business class.
*/
public interface RomDiagnosticPropertiesInterface{

	/**
	 * The diagnostic properties, kept as a list of RomProperty entries.
	 */
	public List<RomProperty> getPropertyList();

	public void setPropertyList(List<RomProperty> value);

}
