/*
 * Models one calculation as a JSON-mapped report element that pairs a RomExpression with the
 * RomCalculationScopes it applies to. Jackson reads and writes both plain fields through the
 * annotated accessors, and the class has no validation, defaults or init step of its own.
 */
package com.ralnoro.bireport.models.rom.data.live.source;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.annotation.JsonTypeName;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.data.live.RomExpression;
import com.ralnoro.bireport.models.rom.iface.data.live.source.RomCalculationInterface;

@JsonTypeInfo(use= JsonTypeInfo.Id.NAME, include = JsonTypeInfo.As.PROPERTY, property="@element")
@JsonTypeName(RomCalculation.ElementName)

public class RomCalculation extends RomReportElement implements RomCalculationInterface {

    public static final String ElementName = "Calculation";


    @JsonProperty
    private RomExpression expression;

    @JsonProperty
    private RomCalculationScopes calculationScopes;


    @Override
    @JsonProperty
    public RomExpression getExpression() {
        return expression;
    }

    @Override
    @JsonProperty
    public void setExpression(RomExpression expression) {
        this.expression = expression;
    }

    @Override
    @JsonProperty
    public RomCalculationScopes getCalculationScopes() {
        return calculationScopes;
    }

    @Override
    @JsonProperty
    public void setCalculationScopes(RomCalculationScopes calculationScopes) {
        this.calculationScopes = calculationScopes;
    }

}
