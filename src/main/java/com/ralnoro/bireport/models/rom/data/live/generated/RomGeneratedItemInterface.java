/*
 * Common type for generated items; when Jackson reads a field of this type, the "@element" value
 * picks RomGeneratedTable for "GeneratedTable" or RomGeneratedData for "GeneratedData".
 */
package com.ralnoro.bireport.models.rom.data.live.generated;

import com.fasterxml.jackson.annotation.JsonSubTypes;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.ralnoro.bireport.models.rom.iface.RomReportElementInterface;

@JsonTypeInfo( use = JsonTypeInfo.Id.NAME, include = JsonTypeInfo.As.PROPERTY, property = "@element")
@JsonSubTypes( {
	@JsonSubTypes.Type( value = RomGeneratedTable.class, name = "GeneratedTable"),
	@JsonSubTypes.Type( value = RomGeneratedData.class, name = "GeneratedData")
})
public interface RomGeneratedItemInterface extends RomReportElementInterface
{

}
