/*
 * Marker element tagged "PrimaryKey" in JSON. It carries no properties of its own, and its init()
 * only runs the base-class initialisation.
 */
package com.ralnoro.bireport.models.rom.data.live;

import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.annotation.JsonTypeName;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.iface.data.live.RomPrimaryKeyInterface;

/**
 * PrimaryKey
 */

@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, include = JsonTypeInfo.As.PROPERTY, property = "@element")
@JsonTypeName("PrimaryKey")
public class RomPrimaryKey
extends RomReportElement
implements RomPrimaryKeyInterface
{
	final public static String ElementName = "PrimaryKey";

	@Override
	public void init() {
		super.init();
	}

}
