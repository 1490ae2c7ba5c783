/*
 * Groups the calculations of a scoped aggregate item: one optional default calculation plus a list
 * of RomCalculation entries, each carrying its own expression and scopes. Jackson maps both fields
 * by name, and init only runs the parent's initialisation.
 */
package com.ralnoro.bireport.models.rom.data.live.source;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.annotation.JsonTypeName;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.iface.data.live.source.RomCalculationsInterface;

import java.util.List;

@JsonTypeInfo(use= JsonTypeInfo.Id.NAME, include = JsonTypeInfo.As.PROPERTY, property="@element")
@JsonTypeName(RomCalculations.ElementName)

public class RomCalculations extends RomReportElement implements RomCalculationsInterface {

    public static final String ElementName = "Calculations";

    /**
     * Kept apart from calculationList rather than stored as its first entry; RomDefaultCalculation
     * has an expression but no scopes.
     */
    @JsonProperty
    private RomDefaultCalculation defaultCalculation;

    @JsonProperty
    private List<RomCalculation> calculationList;

    @Override
    @JsonProperty
    public RomDefaultCalculation getDefaultCalculation() {
        return defaultCalculation;
    }

    @Override
    @JsonProperty
    public void setDefaultCalculation(RomDefaultCalculation defaultCalculation) {
        this.defaultCalculation = defaultCalculation;
    }

    @Override
    @JsonProperty
    public List<RomCalculation> getCalculationList() {
        return calculationList;
    }

    @Override
    @JsonProperty
    public void setCalculationList(List<RomCalculation> calculationList) {
        this.calculationList = calculationList;
    }


    /**
     * Unlike RomGroupingParameters.init, this leaves a null calculationList as null.
     */
    @Override
    public void init() {

        super.init();
    }
}
