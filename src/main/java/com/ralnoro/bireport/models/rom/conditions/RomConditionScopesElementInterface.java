/*
 * Marks the element kinds that may sit in a condition scope list and lets Jackson pick the
 * concrete class from the "@element" property: "ScopeItem" gives RomScopeItem, "IntersectionScope"
 * gives RomIntersectionScope, and "GrandTotalScope" gives RomGrandTotalScope.
 */
package com.ralnoro.bireport.models.rom.conditions;

import com.fasterxml.jackson.annotation.JsonSubTypes;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.ralnoro.bireport.models.rom.iface.RomReportElementInterface;

@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, include = JsonTypeInfo.As.PROPERTY, property = "@element")
@JsonSubTypes({
		@JsonSubTypes.Type(value = RomScopeItem.class, name = "ScopeItem"),
		@JsonSubTypes.Type(value = RomIntersectionScope.class, name = "IntersectionScope"),
		@JsonSubTypes.Type(value = RomGrandTotalScope.class, name = "GrandTotalScope")})
public interface RomConditionScopesElementInterface extends RomReportElementInterface {

}
