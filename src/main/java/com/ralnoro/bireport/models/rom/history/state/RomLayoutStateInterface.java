/*
 * Serves as the common type for the layout-state kinds kept in RomLayoutStates, and lets Jackson
 * choose the concrete class from a type name.
 */
package com.ralnoro.bireport.models.rom.history.state;

import com.fasterxml.jackson.annotation.JsonSubTypes;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.ralnoro.bireport.models.rom.iface.RomReportElementInterface;

@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, include = JsonTypeInfo.As.PROPERTY, property = "@element")
@JsonSubTypes({ 
    @JsonSubTypes.Type(value = RomStackLayoutState.class, name = "StackLayoutState")
  ,	@JsonSubTypes.Type(value = RomSlideLayoutState.class, name = "SlideLayoutState")
  ,	@JsonSubTypes.Type(value = RomRelativeLayoutState.class, name = "RelativeLayoutState")
  })
public interface RomLayoutStateInterface extends RomReportElementInterface {
}
