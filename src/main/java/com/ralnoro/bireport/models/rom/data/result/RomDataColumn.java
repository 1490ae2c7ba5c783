/*
 * Carries an aggregation name and a data type string for a data column, read and written by
 * Jackson under the "@element" type name "DataColumn". Both fields are plain strings with no
 * checking; they stay null until set, and init only defers to the inherited initialisation.
 */
package com.ralnoro.bireport.models.rom.data.result;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.annotation.JsonTypeName;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.iface.data.result.RomDataColumnInterface;

@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, include = JsonTypeInfo.As.PROPERTY, property = "@element")
@JsonTypeName(RomDataColumn.ElementName)
public class RomDataColumn extends RomReportElement implements RomDataColumnInterface  {
    
    public static final String ElementName = "DataColumn";

    @Override
    public void init() {
        super.init();
    }
    
    @JsonProperty
    private String aggregation;
    
    @JsonProperty
    private String dataType;
    
    @Override
    @JsonProperty
    public String getAggregation() {
        return this.aggregation;
    }

    @Override
    @JsonProperty
    public void setAggregation(String aggregation) {
        this.aggregation = aggregation;
    }

    @Override
    @JsonProperty
    public String getDataType() {
        return this.dataType;
    }

    @Override
    @JsonProperty
    public void setDataType(String dataType) {
        this.dataType = dataType;
    }

}
