/*
 * Marker interface that gives table cell visuals one common JSON-polymorphic type. Reading a value
 * declared as this type uses the "@element" property to choose a concrete visual.
 */
package com.ralnoro.bireport.models.rom.table.cellvisual;

import com.fasterxml.jackson.annotation.JsonSubTypes;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.ralnoro.bireport.models.rom.iface.RomReportElementInterface;

/* Common type of the visuals a table cell can hold.
 */
@JsonTypeInfo(
    use = JsonTypeInfo.Id.NAME,
    include = JsonTypeInfo.As.PROPERTY,
    property="@element"
    )
@JsonSubTypes({
  // Lists the same four names as RomAbstractDataCellVisual, so the id resolves the same way
  // through either type.
  @JsonSubTypes.Type(value = RomSparkLine.class, name="SparkLine"),
  @JsonSubTypes.Type(value = RomSparkKPI.class, name = "SparkKPI"),
  @JsonSubTypes.Type(value = RomSparkValue.class, name = "SparkValue"),
  @JsonSubTypes.Type(value = RomCellRichText.class, name = "CellRichText")
})

public interface RomCellVisualsContentInterface  extends RomReportElementInterface {
}
