/*
 * A single query expression kept as three strings, a type, a data stage and a contained value,
 * each serialized under its field name and read back unchanged. The "@element" property carries
 * the type id "expression" so Jackson can tell it apart from other elements. Nothing here checks
 * the values, so any of the three may be null.
 */
package com.ralnoro.bireport.models.rom.history.state.query;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.annotation.JsonTypeName;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.iface.history.state.query.RomexpressionInterface;

@JsonTypeInfo(
        use = JsonTypeInfo.Id.NAME
        , include = JsonTypeInfo.As.PROPERTY
        , property = "@element"
)
@JsonTypeName(value = "expression")
public class Romexpression extends RomReportElement implements RomexpressionInterface {

    public static final String ElementName = "expression";

    //<editor-fold desc="Variables">    
    
    @JsonProperty
    private String type;
    
    @JsonProperty
    private String dataStage;
    
    @JsonProperty
    private String containedValue;
    
    //</editor-fold>
    
    //<editor-fold desc="Accessors">

    @JsonProperty
    @Override
    public String getType() {
        return this.type;
    }

    @JsonProperty
    @Override
    public void setType(String type) {
        this.type = type;
    }

    @JsonProperty
    @Override
    public String getDataStage() {
        return this.dataStage;
    }

    @JsonProperty
    @Override
    public void setDataStage(String dataStage) {
        this.dataStage = dataStage;
    }

    @JsonProperty
    @Override
    public String getContainedValue() {
        return this.containedValue;
    }

    @JsonProperty
    @Override
    public void setContainedValue(String containedValue) {
        this.containedValue = containedValue;
    }
    
//</editor-fold>

}
