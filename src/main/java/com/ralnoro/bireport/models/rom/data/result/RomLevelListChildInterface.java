/*
 * Lets Jackson read a level list polymorphically. The "@element" value of each entry picks the
 * concrete class, so "Result_Level" gives RomLevel, "DrillLevel" gives RomDrillLevel and
 * "Result_Hierarchy" gives RomHierarchy.
 */
package com.ralnoro.bireport.models.rom.data.result;

import com.fasterxml.jackson.annotation.JsonSubTypes;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.ralnoro.bireport.models.rom.iface.RomReportElementInterface;

@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, include = JsonTypeInfo.As.PROPERTY, property = "@element")
@JsonSubTypes({
	// ConstantLevel and CompoundCategory are named by literal strings, not constants. A tag not
	// listed here cannot be resolved, which Jackson by default reports as an error.
	@JsonSubTypes.Type(value = RomLevel.class, name = RomLevel.ElementName),
	@JsonSubTypes.Type(value = RomConstantLevel.class, name = "ConstantLevel"),
	@JsonSubTypes.Type(value = RomDrillLevel.class, name = RomDrillLevel.ElementName),
	@JsonSubTypes.Type(value = RomHierarchy.class, name = RomHierarchy.ElementName),
	@JsonSubTypes.Type(value = RomCompoundCategory.class, name = "CompoundCategory"),
})
public interface RomLevelListChildInterface extends RomReportElementInterface {

}
