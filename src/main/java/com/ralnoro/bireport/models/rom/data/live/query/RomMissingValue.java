/*
 * Marks an argument value as missing. It carries no data of its own and is serialized only as its
 * "MissingValue_Argument" type id.
 */
package com.ralnoro.bireport.models.rom.data.live.query;

import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.annotation.JsonTypeName;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.iface.data.live.query.RomArgumentValueInterface;
import com.ralnoro.bireport.models.rom.iface.data.live.query.RomMissingValueInterface;

@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, include = JsonTypeInfo.As.PROPERTY, property = "@element")
@JsonTypeName("MissingValue_Argument")
public class RomMissingValue extends RomReportElement implements RomMissingValueInterface, RomArgumentValueInterface {
	public final static String ElementName = "MissingValue_Argument";

	@Override
	public void init() {
		// Only delegates to the base class, since there is no state here to set up.
		super.init();
	}
}
