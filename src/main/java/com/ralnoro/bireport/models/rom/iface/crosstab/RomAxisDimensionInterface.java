/*
 * Types the elements that can sit on a crosstab axis; when reading, Jackson picks the concrete
 * class from the @element property, so Crosstab_Hierarchy yields RomHierarchy and Measures yields
 * RomMeasures.
 */
package com.ralnoro.bireport.models.rom.iface.crosstab;

import com.fasterxml.jackson.annotation.JsonSubTypes;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.ralnoro.bireport.models.rom.crosstab.RomHierarchy;
import com.ralnoro.bireport.models.rom.crosstab.RomMeasures;
import com.ralnoro.bireport.models.rom.iface.RomReportElementInterface;

@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, include = JsonTypeInfo.As.PROPERTY, property = "@element")
@JsonSubTypes({
    @JsonSubTypes.Type(value = RomHierarchy.class, name = "Crosstab_Hierarchy") ,
    @JsonSubTypes.Type(value = RomMeasures.class, name = "Measures") 
    })
public interface RomAxisDimensionInterface extends RomReportElementInterface
{
}
