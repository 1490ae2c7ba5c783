/*
 * Models one selection, of the kind that RomSelections keeps in a list. It holds a reference to a
 * result definition, both as a name for JSON and as a resolved RomResultDefinition for Java code,
 * plus an expression that is serialized as a nested object. Setting the name or the object leaves
 * the other as it was, so a caller that changes the target must keep both in step.
 */
package com.ralnoro.bireport.models.rom.history.state;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.annotation.JsonTypeName;
import com.ralnoro.bireport.models.json.TypescriptReference;
import com.ralnoro.bireport.models.rom.RomInternallyReferringInterface;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.data.live.RomExpression;
import com.ralnoro.bireport.models.rom.data.live.definition.RomResultDefinition;
import com.ralnoro.bireport.models.rom.iface.history.state.RomSelectionInterface;

@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, include = JsonTypeInfo.As.PROPERTY, property = "@element")
@JsonTypeName("Selection")
public class RomSelection extends RomReportElement implements RomSelectionInterface, RomInternallyReferringInterface {

    public static final String ElementName = "Selection";

    /**
     * Only this name is written to JSON as "resultDefinition"; the resolved object field is
     * excluded.
     */
    @TypescriptReference(by = "byName", relation = "resultDefinition")
    @JsonProperty("resultDefinition")
    private String             resultDefinition;

    @TypescriptReference(by = "byName", relation = "resultDefinition")
    @JsonProperty("resultDefinition")
    public String getResultDefinition() {
        return this.resultDefinition;
    }

    @TypescriptReference(by = "byName", relation = "resultDefinition")
    @JsonProperty("resultDefinition")
    public void setResultDefinition(String resultDefinition) {
        this.resultDefinition = resultDefinition;
    }

    @TypescriptReference(by = "byObject", relation = "resultDefinition")
    @JsonIgnore
    private RomResultDefinition resultDefinitionObject;

    @Override
    @TypescriptReference(by = "byObject", relation = "resultDefinition")
    @JsonIgnore
    public RomResultDefinition getResultDefinitionObject() {
        return this.resultDefinitionObject;
    }

    @Override
    @TypescriptReference(by = "byObject", relation = "resultDefinition")
    @JsonIgnore
    public void setResultDefinitionObject(RomResultDefinition resultDefinitionObject) {
        this.resultDefinitionObject = resultDefinitionObject;
    }

    @JsonProperty
    private RomExpression expression;

    @Override
    @JsonProperty
    public RomExpression getExpression() {
        return this.expression;
    }

    /**
     * Replaces the expression outright, and a null value is stored as given.
     */
    @Override
    @JsonProperty
    public void setExpression(RomExpression value) {
        this.expression = value;
    }

    /**
     * Adds nothing beyond super.init(); all three fields stay null until they are set.
     */
    @Override
    public void init() {
        super.init();
    }

}
