/*
 * Groups the types that can appear as graph viewports. Its JSON subtype table lets Jackson pick
 * the concrete viewport class from the "@element" property when deserializing a field typed by
 * this interface.
 */
package com.ralnoro.bireport.models.rom.history.state;

import com.fasterxml.jackson.annotation.JsonSubTypes;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.ralnoro.bireport.models.rom.iface.RomReportElementInterface;

//@formatter:off
@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, include = JsonTypeInfo.As.PROPERTY, property = "@element")
@JsonSubTypes({
  @JsonSubTypes.Type(value = RomLayoutLatticeViewport.class, name = "LayoutLatticeViewport")
  ,@JsonSubTypes.Type(value = RomLayoutOverlayViewport.class, name = "LayoutOverlayViewport")
  ,@JsonSubTypes.Type(value = RomLayoutOverlayMapViewport.class, name = "LayoutOverlayMapViewport")
  ,@JsonSubTypes.Type(value = RomLayoutDataMatrixViewport.class, name = "LayoutDataMatrixViewport")
})
//@formatter:on
public interface RomGraphStateViewportsInterface extends RomReportElementInterface {
}
