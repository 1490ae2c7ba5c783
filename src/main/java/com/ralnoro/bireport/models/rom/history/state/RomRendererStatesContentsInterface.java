/*
 * Marks the element types that may appear inside renderer states and tells Jackson how to tell
 * them apart in JSON.
 */
package com.ralnoro.bireport.models.rom.history.state;

import com.fasterxml.jackson.annotation.JsonSubTypes;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.ralnoro.bireport.models.rom.iface.RomReportElementInterface;

@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, include = JsonTypeInfo.As.PROPERTY, property = "@element")
@JsonSubTypes(value = {@JsonSubTypes.Type(value = RomLayoutOverlayMap.class, name = "LayoutOverlayMap"), @JsonSubTypes.Type(value = RomNodeLinkDiagram.class, name = "NodeLinkDiagram")
})
public interface RomRendererStatesContentsInterface extends RomReportElementInterface {
}
