/*
 * Marks the element kinds allowed directly in the top-level argument list, and tells Jackson which
 * concrete class to build for each one when it reads JSON.
 */
package com.ralnoro.bireport.models.rom.iface.data.live.query;

import com.fasterxml.jackson.annotation.JsonSubTypes;
import com.fasterxml.jackson.annotation.JsonSubTypes.Type;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.annotation.JsonTypeInfo.As;
import com.fasterxml.jackson.annotation.JsonTypeInfo.Id;
import com.ralnoro.bireport.models.rom.data.live.query.RomArgument;
import com.ralnoro.bireport.models.rom.data.live.query.RomArgumentGroup;
import com.ralnoro.bireport.models.rom.data.live.query.RomListArgument;
import com.ralnoro.bireport.models.rom.iface.RomReportElementInterface;

@JsonTypeInfo(use = Id.NAME, include = As.PROPERTY, property = "@element")
@JsonSubTypes(
{
	// This mapping is identical to the one in RomArgumentGroupChildInterface, so the same JSON
	// names resolve to the same classes at the top level and inside groups.
	@Type(value = RomArgument.class, name = "Argument"),
	@Type(value = RomListArgument.class, name = "ListArgument"),
	@Type(value = RomArgumentGroup.class, name = "ArgumentGroup")
})

public interface RomArgumentsChildInterface extends RomReportElementInterface
{
	//
	// Attributes
	//
	
	//
	// Elements
	//
}
