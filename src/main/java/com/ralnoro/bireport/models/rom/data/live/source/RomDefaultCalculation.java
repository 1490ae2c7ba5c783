/*
 * Holds the fallback expression of a RomCalculations group as a single RomExpression mapped to
 * JSON by Jackson. Unlike RomCalculation, it implements no interface and has no scopes or init
 * override.
 */
package com.ralnoro.bireport.models.rom.data.live.source;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.annotation.JsonTypeName;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.data.live.RomExpression;

@JsonTypeInfo(use= JsonTypeInfo.Id.NAME, include = JsonTypeInfo.As.PROPERTY, property="@element")
@JsonTypeName(RomDefaultCalculation.ElementName)
public class RomDefaultCalculation extends RomReportElement {

    public static final String ElementName = "DefaultCalculation";


    @JsonProperty
    private RomExpression expression;


    @JsonProperty
    public RomExpression getExpression() {
        return expression;
    }

    @JsonProperty
    public void setExpression(RomExpression expression) {
        this.expression = expression;
    }

}
