/*
 * Describes one query request within a saved state: which data definition to query, at what level,
 * whether to force detail rows, which totals and subtotals to include, plus its arguments and
 * expressions. Each Boolean flag is stored as a nullable Boolean so a flag missing from the JSON
 * stays null; Jackson reads and writes the raw value through the AsBoolean getters, while the
 * primitive is-getters are ignored and return coerce of the stored value. Arguments and
 * expressions live in wrapper objects Jackson never sees; their list accessors unwrap them on
 * write and build them on read.
 */
package com.ralnoro.bireport.models.rom.history.state.query;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.annotation.JsonTypeName;
import com.ralnoro.bireport.models.json.TypescriptReference;
import com.ralnoro.bireport.models.rom.RomInternallyReferringInterface;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.data.live.RomDataDefinition;
import com.ralnoro.bireport.models.rom.data.live.query.RomArguments;
import com.ralnoro.bireport.models.rom.iface.data.live.query.RomArgumentsChildInterface;
import com.ralnoro.bireport.models.rom.iface.history.state.query.RomqueryRequestInterface;

import java.util.List;

@JsonTypeInfo(
        use = JsonTypeInfo.Id.NAME
        , include = JsonTypeInfo.As.PROPERTY
        , property = "@element"
)
@JsonTypeName(value = "queryRequest")
public class RomqueryRequest extends RomReportElement implements RomqueryRequestInterface, RomInternallyReferringInterface {

    public static final String ElementName = "queryRequest";

    //<editor-fold desc="Variables">    
    
    @JsonProperty(value = "forceDetailResultDefinition")
    private String forceDetailResultDefinition;
    
    @JsonProperty(value = "sampleData")
    private Boolean sampleData;
    
    @JsonProperty(value = "rowSubtotals")
    private Boolean rowSubtotals;
    
    @JsonProperty(value = "columnSubtotals")
    private Boolean columnSubtotals;
    
    @JsonProperty(value = "rowTotals")
    private Boolean rowTotals;
    
    @JsonProperty(value = "columnTotals")
    private Boolean columnTotals;
    
    @JsonIgnore
    private RomArguments arguments;
    
    @TypescriptReference(by = "byName", relation = "data")
    @JsonProperty
    private String data;
    
    /**
     * Resolved data definition for the data name above, sharing the "data" relation; left out of
     * the JSON, so it is null after a read until setDataObject is called.
     */
    @TypescriptReference(by = "byObject", relation = "data")
    @JsonIgnore
    private RomDataDefinition dataObject;
    
    /**
     * Has no coerced form; it passes through as a plain string, null when absent from the JSON.
     */
    @JsonProperty
    private String dataLevel;
    
    @JsonProperty(value = "forceDetail")
    private Boolean forceDetail;
    
    @JsonProperty(value = "indexStrings")
    private Boolean indexStrings;
    
    /**
     * Like arguments, hidden from Jackson and exposed through getexpressionList and
     * setexpressionList under "expressions".
     */
    @JsonIgnore
    private Romexpressions expressions;
    
    //</editor-fold>
    
    //<editor-fold desc="Accessors">
    @JsonProperty(value = "forceDetailResultDefinition")
    @Override
    public String getForceDetailResultDefinition() {
        return this.forceDetailResultDefinition;
    }

    @JsonProperty(value = "forceDetailResultDefinition")
    @Override
    public void setForceDetailResultDefinition(String forceDetailResultDefinition) {
        this.forceDetailResultDefinition = forceDetailResultDefinition;
    }

    /**
     * Ignored by Jackson so that isSampleDataAsBoolean alone writes "sampleData"; callers get a
     * primitive through coerce.
     */
    @JsonIgnore
    @Override
    public boolean isSampleData() {
        return coerce(this.sampleData);
    }

    @JsonProperty(value = "sampleData")
    @Override
    public Boolean isSampleDataAsBoolean() {
        return this.sampleData;
    }

    @JsonProperty(value = "sampleData")
    @Override
    public void setSampleData(Boolean sampleData) {
        this.sampleData = sampleData;
    }

    /**
     * The raw value is null when the JSON had no rowSubtotals; isRowSubtotals below gives the
     * coerced primitive.
     */
    @JsonProperty(value = "rowSubtotals")
    @Override
    public Boolean isRowSubtotalsAsBoolean() {
        return rowSubtotals;
    }

    @JsonProperty(value = "rowSubtotals")
    @Override
    public void setRowSubtotals(Boolean bool) {
        this.rowSubtotals = bool;
    }

    @JsonIgnore
    @Override
    public boolean isRowSubtotals() {
        return coerce(this.rowSubtotals);
    }

    @JsonProperty(value = "columnSubtotals")
    @Override
    public Boolean isColumnSubtotalsAsBoolean() {
        return columnSubtotals;
    }

    @JsonProperty(value = "columnSubtotals")
    @Override
    public void setColumnSubtotals(Boolean bool) {
        this.columnSubtotals = bool;
    }

    @JsonIgnore
    @Override
    public boolean isColumnSubtotals() {
        return coerce(this.columnSubtotals);
    }

    @JsonProperty(value = "rowTotals")
    @Override
    public Boolean isRowTotalsAsBoolean() {
        return rowTotals;
    }

    @JsonProperty(value = "rowTotals")
    @Override
    public void setRowTotals(Boolean bool) {
        this.rowTotals = bool;
    }

    @JsonIgnore
    @Override
    public boolean isRowTotals() {
        return coerce(this.rowTotals);
    }

    @JsonProperty(value = "columnTotals")
    @Override
    public Boolean isColumnTotalsAsBoolean() {
        return columnTotals;
    }

    @JsonProperty(value = "columnTotals")
    @Override
    public void setColumnTotals(Boolean bool) {
        this.columnTotals = bool;
    }

    @JsonIgnore
    @Override
    public boolean isColumnTotals() {
        return coerce(this.columnTotals);
    }

    @JsonIgnore
    @Override
    public RomArguments getArguments() {
        return this.arguments;
    }

    @JsonIgnore
    @Override
    public void setArguments(RomArguments arguments) {
        this.arguments = arguments;
    }
    
    /**
     * Unwraps the RomArguments holder and returns null rather than an empty list when no holder
     * exists.
     */
    @JsonProperty(value = "arguments")
    public List<RomArgumentsChildInterface> getArgumentList() {
        if (this.arguments != null) {
            return this.arguments.getArgInterfaceList();
        }
        return null;
    }

    /**
     * Creates the RomArguments holder on first use, so an argument list read from JSON ends up
     * wrapped even if arguments was never set; a null list still produces a holder.
     */
    @JsonProperty(value = "arguments")
    public void setArgumentList(List<RomArgumentsChildInterface> argInterfaces) {
        if (this.arguments == null) {
            this.arguments = new RomArguments();
        }
        this.arguments.setArgInterfaceList(argInterfaces);
    }
    
    @TypescriptReference(by = "byName", relation = "data")
    @JsonProperty
    @Override
    public String getData() {
        return this.data;
    }

    @TypescriptReference(by = "byName", relation = "data")
    @JsonProperty
    @Override
    public void setData(String data) {
        this.data = data;
    }

    @TypescriptReference(by = "byObject", relation = "data")
    @JsonIgnore
    @Override
    public RomDataDefinition getDataObject() {
        return this.dataObject;
    }

    @TypescriptReference(by = "byObject", relation = "data")
    @JsonIgnore
    @Override
    public void setDataObject(RomDataDefinition dataObject) {
        this.dataObject = dataObject;
    }

    @JsonProperty
    @Override
    public String getDataLevel() {
        return this.dataLevel;
    }

    @JsonProperty
    @Override
    public void setDataLevel(String dataLevel) {
        this.dataLevel = dataLevel;
    }

    /**
     * Reports forceDetail as a primitive via coerce; hidden from Jackson so only
     * isForceDetailAsBoolean maps "forceDetail".
     */
    @JsonIgnore
    @Override
    public boolean isForceDetail() {
        return coerce(this.forceDetail);
    }

    @JsonProperty(value = "forceDetail")
    @Override
    public Boolean isForceDetailAsBoolean() {
        return this.forceDetail;
    }

    @JsonProperty(value = "forceDetail")
    @Override
    public void setForceDetail(Boolean forceDetail) {
        this.forceDetail = forceDetail;
    }

    @JsonIgnore
    @Override
    public boolean isIndexStrings() {
        return coerce(this.indexStrings);
    }

    @JsonProperty(value = "indexStrings")
    @Override
    public Boolean isIndexStringsAsBoolean() {
        return this.indexStrings;
    }

    @JsonProperty(value = "indexStrings")
    @Override
    public void setIndexStrings(Boolean indexStrings) {
        this.indexStrings = indexStrings;
    }

    @JsonIgnore
    @Override
    public Romexpressions getexpressions() {
        return this.expressions;
    }

    @JsonIgnore
    @Override
    public void setexpressions(Romexpressions expressions) {
        this.expressions = expressions;
    }
    
    /**
     * Returns null when the Romexpressions holder is absent; otherwise it returns the holder's own
     * list object, so changes to it show up in the holder.
     */
    @JsonProperty(value = "expressions")
    public List<Romexpression> getexpressionList() {
        if (this.expressions != null) {
            return this.expressions.getexpressionList();
        }
        return null;
    }

    /**
     * Builds the Romexpressions holder on first use and hands it the list as given, so the holder
     * keeps the same list reference Jackson built.
     */
    @JsonProperty(value = "expressions")
    public void setexpressionList(List<Romexpression> expressionList) {
        if (this.expressions == null) {
            this.expressions = new Romexpressions();
        }
        this.expressions.setexpressionList(expressionList);
    }

//</editor-fold>

}
