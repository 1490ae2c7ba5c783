/*
 * Abstract base for entries in an item-group list. Jackson reads the "@element" property to pick
 * the concrete class, and the name "DerivedItemGroup", mapped to RomDerivedItemGroup, is the only
 * subtype registered here.
 */
package com.ralnoro.bireport.models.rom.data.live;

import com.fasterxml.jackson.annotation.JsonSubTypes;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.ralnoro.bireport.models.json.TypescriptReference;
import com.ralnoro.bireport.models.rom.RomReportElement;

/**
 * Item Groups Item
 */

@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, include = JsonTypeInfo.As.PROPERTY, property = "@element")
@JsonSubTypes({
		@JsonSubTypes.Type(value = RomDerivedItemGroup.class, name = "DerivedItemGroup")
})
@TypescriptReference(by="byName", relation="SELF", accessors={"name","reference"})
public abstract class RomItemGroupsItem
extends RomReportElement
{
}
