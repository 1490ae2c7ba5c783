/*
 * Binds one grouping variable to the data item that supplies its value. The variable is a plain
 * string, while the supplying item is kept both as a name, which Jackson serializes, and as a
 * resolved RomAbstractDataItem, which JSON ignores. Setting one side never updates the other, so
 * after reading JSON, parameterObject stays null until something outside this class resolves the
 * name.
 */
package com.ralnoro.bireport.models.rom.data.live.source;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.annotation.JsonTypeName;
import com.ralnoro.bireport.models.json.TypescriptReference;
import com.ralnoro.bireport.models.rom.RomInternallyReferringInterface;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.data.live.RomAbstractDataItem;
import com.ralnoro.bireport.models.rom.iface.data.live.source.RomGroupingParameterInterface;

@JsonTypeInfo(use= JsonTypeInfo.Id.NAME, include = JsonTypeInfo.As.PROPERTY, property="@element")
@JsonTypeName(RomGroupingParameter.ElementName)

public class RomGroupingParameter extends RomReportElement implements RomGroupingParameterInterface, RomInternallyReferringInterface{


    public static final String ElementName = "GroupingParameter";

    @JsonProperty
    private String variable;

    /**
     * The TypescriptReference pair with relation "parameter" marks this field and parameterObject
     * as the by-name and by-object forms of one link.
     */
    @TypescriptReference(by = "byName", relation = "parameter")
    @JsonProperty
    private String parameter;
    @TypescriptReference(by = "byObject", relation = "parameter")
    @JsonIgnore
    private RomAbstractDataItem parameterObject;


    @Override
    @JsonProperty
    public String getVariable() {
        return variable;
    }

    @Override
    @JsonProperty
    public void setVariable(String variable) {
        this.variable = variable;
    }

    @Override
    @TypescriptReference(by = "byName", relation = "parameter")
    @JsonProperty
    public String getParameter() {
        return parameter;
    }

    @Override
    @TypescriptReference(by = "byName", relation = "parameter")
    @JsonProperty
    public void setParameter(String parameter) {
        this.parameter = parameter;
    }

    @Override
    @TypescriptReference(by = "byObject", relation = "parameter")
    @JsonIgnore
    public RomAbstractDataItem getParameterObject() {
        return parameterObject;
    }

    @Override
    @TypescriptReference(by = "byObject", relation = "parameter")
    @JsonIgnore
    public void setParameterObject(RomAbstractDataItem parameterObject) {
        this.parameterObject = parameterObject;
    }
}
