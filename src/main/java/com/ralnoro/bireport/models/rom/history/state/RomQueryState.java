/*
 * Models a saved query state that holds sort and step expression lists and a reference to a data
 * definition. Sorts and steps are kept in RomSorts and RomSteps wrappers, but JSON sees only their
 * plain expression lists under "sorts" and "steps". The list accessors read through the wrapper
 * and create it on demand when writing. The data reference is serialized only as its name, while
 * the resolved RomDataDefinition is held beside it and excluded from JSON.
 */
package com.ralnoro.bireport.models.rom.history.state;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.annotation.JsonTypeName;
import com.ralnoro.bireport.models.json.TypescriptReference;
import com.ralnoro.bireport.models.rom.RomInternallyReferringInterface;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.data.live.RomDataDefinition;
import com.ralnoro.bireport.models.rom.data.live.RomExpression;
import com.ralnoro.bireport.models.rom.iface.history.state.RomQueryStateInterface;

import java.util.List;

@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, include = JsonTypeInfo.As.PROPERTY, property = "@element")
@JsonTypeName("QueryState")
public class RomQueryState extends RomReportElement implements RomQueryStateInterface, RomInternallyReferringInterface {

    public static final String ElementName = "QueryState";

    @JsonIgnore
    private RomSorts          sorts;

    @Override
    @JsonIgnore
    public RomSorts getSorts() {
        return this.sorts;
    }

    @Override
    @JsonIgnore
    public void setSorts(RomSorts sorts) {
        this.sorts = sorts;
    }

    @JsonProperty("sorts")
    public List<RomExpression> getSortExpressionList() {
        // Returns null, not an empty list, when no RomSorts wrapper exists, for example before any
        // sorts were set or read from JSON.
        return (this.sorts != null ? sorts.getExpressionList() : null);
    }

    @JsonProperty("sorts")
    public void setSortExpressionList(List<RomExpression> expressionList) {
        // Even a null list creates the wrapper, so getSorts() is non-null after this call. An
        // existing wrapper is reused and only its list is replaced.
        if (this.sorts == null) {
            this.sorts = new RomSorts();
        }
        this.sorts.setExpressionList(expressionList);
    }

    @JsonIgnore
    private RomSteps steps;

    @Override
    @JsonIgnore
    public RomSteps getSteps() {
        return this.steps;
    }

    @Override
    @JsonIgnore
    public void setSteps(RomSteps steps) {
        this.steps = steps;
    }

    @JsonProperty("steps")
    public List<RomExpression> getStepsExpressionList() {
        return (this.steps != null ? this.steps.getExpressionList() : null);
    }

    @JsonProperty("steps")
    public void setStepsExpressionList(List<RomExpression> expressionList) {
        // Uses the same lazy pattern as the sort list: "steps": [e1, e2] creates one RomSteps and
        // hands it that list.
        if (this.steps == null) {
            this.steps = new RomSteps();
        }
        this.steps.setExpressionList(expressionList);
    }

    @TypescriptReference(by = "byName", relation = "data", purpose = "Data")
    @JsonProperty("data")
    private String           data;

    @Override
    @TypescriptReference(by = "byName", relation = "data")
    @JsonProperty("data")
    public String getData() {
        return this.data;
    }

    @Override
    @TypescriptReference(by = "byName", relation = "data")
    @JsonProperty("data")
    public void setData(String data) {
        this.data = data;
    }

    /**
     * These setters do not keep this field in step with data; setDataObject leaves the serialized
     * name unchanged.
     */
    @TypescriptReference(by = "byObject", relation = "data", purpose = "Data")
    @JsonIgnore
    private RomDataDefinition dataObject;

    @Override
    @TypescriptReference(by = "byObject", relation = "data")
    @JsonIgnore
    public RomDataDefinition getDataObject() {
        return this.dataObject;
    }

    @Override
    @TypescriptReference(by = "byObject", relation = "data")
    @JsonIgnore
    public void setDataObject(RomDataDefinition dataObject) {
        this.dataObject = dataObject;
    }

    /**
     * Adds nothing beyond super.init(); sorts and steps stay null here until they are set.
     */
    @Override
    public void init() {
        super.init();
    }

}
