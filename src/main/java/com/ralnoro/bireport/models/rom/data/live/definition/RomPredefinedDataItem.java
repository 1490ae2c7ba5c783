/*
 * Defines a predefined query data item, tagged in JSON as "@element": "PredefinedDataItem". It
 * adds calculation and total strings to the fields inherited from RomQueryDataItem, and its init
 * only runs the inherited initialization.
 */
package com.ralnoro.bireport.models.rom.data.live.definition;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.annotation.JsonTypeName;
import com.ralnoro.bireport.models.json.TypescriptCustom;
import com.ralnoro.bireport.models.rom.iface.data.live.definition.RomPredefinedDataItemInterface;

@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, include = JsonTypeInfo.As.PROPERTY, property = "@element")
@JsonTypeName(RomPredefinedDataItem.ElementName)
@TypescriptCustom(overrideNoop = {"aggregation"}, overrideWarning = {"usage"})
public class RomPredefinedDataItem extends RomQueryDataItem implements RomPredefinedDataItemInterface {
    public final static String ElementName = "PredefinedDataItem";

    // Both strings are stored and returned exactly as given, with no parsing or checking in this
    // class.
    @JsonProperty
    private String calculation;

    @JsonProperty
    private String total;


    @JsonProperty
    @Override public String getTotal() {
        return total;
    }

    @JsonProperty
    @Override public void setTotal(String total) {
        this.total = total;
    }

    @JsonProperty
    @Override public String getCalculation() {
        return calculation;
    }

    @JsonProperty
    @Override public void setCalculation(String calculation) {
        this.calculation = calculation;
    }

    @Override
    public void init() {
        super.init();
    }
}
