/*
 * Holds the scopes a calculation applies to: at most one grand-total scope and a list of
 * intersection scopes, both mapped to JSON by Jackson under their field names. Nothing here builds
 * or checks them, and init only delegates to the parent, so either may stay null after
 * deserialization when the JSON omits it.
 */
package com.ralnoro.bireport.models.rom.data.live.source;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.annotation.JsonTypeName;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.conditions.RomGrandTotalScope;
import com.ralnoro.bireport.models.rom.conditions.RomIntersectionScope;
import com.ralnoro.bireport.models.rom.iface.data.live.source.RomCalculationScopesInterface;

import java.util.List;

@JsonTypeInfo(use= JsonTypeInfo.Id.NAME, include = JsonTypeInfo.As.PROPERTY, property="@element")
@JsonTypeName(RomCalculationScopes.ElementName)

public class RomCalculationScopes extends RomReportElement implements RomCalculationScopesInterface {

    public static final String ElementName = "CalculationScopes";

    @JsonProperty
    private RomGrandTotalScope grandTotalScope;

    /**
     * Not replaced with an empty list in init, so callers must allow for null as well as an empty
     * list.
     */
    @JsonProperty
    private List<RomIntersectionScope> intersectionScopeList;


    @Override
    @JsonProperty
    public RomGrandTotalScope getGrandTotalScope() {
        return grandTotalScope;
    }

    @Override
    @JsonProperty
    public void setGrandTotalScope(RomGrandTotalScope grandTotalScope) {
        this.grandTotalScope = grandTotalScope;
    }


    @Override
    @JsonProperty
    public List<RomIntersectionScope> getIntersectionScopeList() {
        return intersectionScopeList;
    }

    @Override
    @JsonProperty
    public void setIntersectionScopeList(List<RomIntersectionScope> intersectionScopeList) {
        this.intersectionScopeList = intersectionScopeList;
    }

    @Override
    public void init() {
        super.init();
    }

}
