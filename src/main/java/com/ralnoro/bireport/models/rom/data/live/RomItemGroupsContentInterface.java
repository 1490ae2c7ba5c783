/*
 * Marks the element types allowed inside ItemGroups. Jackson reads their "@element" property to
 * choose a concrete class, and "DerivedItemGroup" is the only name registered on this interface.
 */
package com.ralnoro.bireport.models.rom.data.live;

import com.fasterxml.jackson.annotation.JsonSubTypes;
import com.fasterxml.jackson.annotation.JsonSubTypes.Type;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.annotation.JsonTypeInfo.As;
import com.fasterxml.jackson.annotation.JsonTypeInfo.Id;
import com.ralnoro.bireport.models.rom.iface.RomReportElementInterface;

@JsonTypeInfo(use=Id.NAME,include=As.PROPERTY,property="@element")
@JsonSubTypes(value={
    @Type(value=RomDerivedItemGroup.class,name=RomDerivedItemGroup.ElementName),
})
@SuppressWarnings("serial")
public interface RomItemGroupsContentInterface extends RomReportElementInterface {
	
}
