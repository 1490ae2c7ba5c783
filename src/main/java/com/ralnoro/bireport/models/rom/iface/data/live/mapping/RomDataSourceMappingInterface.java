/*
 * Common type for internal and external data source mappings, so that Jackson can read and write
 * either kind through this interface.
 */
package com.ralnoro.bireport.models.rom.iface.data.live.mapping;

import com.fasterxml.jackson.annotation.JsonSubTypes;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.ralnoro.bireport.models.rom.data.live.mapping.RomExternalDataSourceMapping;
import com.ralnoro.bireport.models.rom.data.live.mapping.RomInternalDataSourceMapping;
import com.ralnoro.bireport.models.rom.iface.RomReportElementInterface;

/**
 * This interface is for both local and remote report data source mappings.
 */
@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, include = JsonTypeInfo.As.PROPERTY, property = "@element")
@JsonSubTypes({
		// Jackson writes the concrete type's name into an "@element" property and, when reading,
		// picks the class listed under that name, so an unknown name fails deserialization.
		@JsonSubTypes.Type(value = RomInternalDataSourceMapping.class, name = "InternalDataSourceMapping"),
		@JsonSubTypes.Type(value = RomExternalDataSourceMapping.class, name = "ExternalDataSourceMapping")
})
public interface RomDataSourceMappingInterface extends RomReportElementInterface {
}
