/*
 * Holds one gauge-view state record that Jackson reads and writes under the type id
 * "VisibleGauges" in the "@element" property. Each numeric setting is stored as a nullable Integer
 * that is serialized as is, while a second, primitive getter hands callers an int through the
 * inherited coerce helper. The KPI is kept twice: as a name that goes into the JSON and as a
 * resolved RomKPI object that stays out of it. The element may hold another instance of its own
 * class, so the JSON can nest to any depth.
 */
package com.ralnoro.bireport.models.rom.history.state;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.annotation.JsonTypeName;
import com.ralnoro.bireport.models.json.TypescriptReference;
import com.ralnoro.bireport.models.rom.RomInternallyReferringInterface;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.graph.RomKPI;
import com.ralnoro.bireport.models.rom.iface.history.state.RomVisibleGaugesInterface;

@JsonTypeInfo(
        use = JsonTypeInfo.Id.NAME
        , include = JsonTypeInfo.As.PROPERTY
        , property = "@element"
)
@JsonTypeName(value = "VisibleGauges")
public class RomVisibleGauges extends RomReportElement implements RomVisibleGaugesInterface, RomInternallyReferringInterface {

    public static final String ElementName = "VisibleGauges";

    //<editor-fold desc="Variables">
    
    @TypescriptReference(by = "byName", relation = "kpi")
    @JsonProperty
    private String kpi;
    
    @TypescriptReference(by = "byObject", relation = "kpi")
    @JsonIgnore
    private RomKPI kpiObject;
    
    /**
     * Kept as Integer rather than int so that a value absent from the JSON stays null instead of
     * becoming 0; the same holds for the three count and index fields below.
     */
    @JsonProperty(value = "horizontalIndex")
    private Integer horizontalIndex;
    
    @JsonProperty(value = "verticalIndex")
    private Integer verticalIndex;
    
    @JsonProperty(value = "horizontalGauges")
    private Integer horizontalGauges;
    
    @JsonProperty(value = "verticalGauges")
    private Integer verticalGauges;
    
    /**
     * A nested element of this same class, written inline under "visibleGauges"; a null here ends
     * the chain.
     */
    @JsonProperty
    private RomVisibleGauges visibleGauges;
    
    //</editor-fold>
    
    //<editor-fold desc="Accessors">

    @Override
    @TypescriptReference(by = "byName", relation = "kpi")
    @JsonProperty
    public String getKpi() {
        return this.kpi;
    }

    @Override
    @TypescriptReference(by = "byName", relation = "kpi")
    @JsonProperty
    public void setKpi(String kpi) {
        this.kpi = kpi;
    }

    @Override
    @TypescriptReference(by = "byObject", relation = "kpi")
    @JsonIgnore
    public RomKPI getKpiObject() {
        return this.kpiObject;
    }

    @Override
    @TypescriptReference(by = "byObject", relation = "kpi")
    @JsonIgnore
    public void setKpiObject(RomKPI kpiObject) {
        this.kpiObject = kpiObject;
    }

    /**
     * Ignored by Jackson so that the Integer getter below is the only accessor that writes
     * "horizontalIndex"; callers get the stored value passed through coerce.
     */
    @JsonIgnore
    @Override
    public int getHorizontalIndex() {
        return coerce(this.horizontalIndex);
    }

    @JsonProperty(value = "horizontalIndex")
    @Override
    public Integer getHorizontalIndexAsInteger() {
        return this.horizontalIndex;
    }

    @JsonProperty(value = "horizontalIndex")
    @Override
    public void setHorizontalIndex(Integer argHorizontalIndex) {
        this.horizontalIndex = argHorizontalIndex;
    }

    @JsonIgnore
    @Override
    public void setHorizontalIndex(int argHorizontalIndex) {
        this.horizontalIndex = argHorizontalIndex;
    }

    @JsonIgnore
    @Override
    public int getVerticalIndex() {
        return coerce(this.verticalIndex);
    }

    @JsonProperty(value = "verticalIndex")
    @Override
    public Integer getVerticalIndexAsInteger() {
        return this.verticalIndex;
    }

    @JsonProperty(value = "verticalIndex")
    @Override
    public void setVerticalIndex(Integer argVerticalIndex) {
        this.verticalIndex = argVerticalIndex;
    }

    @JsonIgnore
    @Override
    public void setVerticalIndex(int argVerticalIndex) {
        this.verticalIndex = argVerticalIndex;
    }

    @JsonIgnore
    @Override
    public int getHorizontalGauges() {
        return coerce(this.horizontalGauges);
    }

    @JsonProperty(value = "horizontalGauges")
    @Override
    public Integer getHorizontalGaugesAsInteger() {
        return this.horizontalGauges;
    }

    @JsonProperty(value = "horizontalGauges")
    @Override
    public void setHorizontalGauges(Integer argHorizontalGauges) {
        this.horizontalGauges = argHorizontalGauges;
    }

    @JsonIgnore
    @Override
    public void setHorizontalGauges(int argHorizontalGauges) {
        this.horizontalGauges = argHorizontalGauges;
    }

    @JsonIgnore
    @Override
    public int getVerticalGauges() {
        return coerce(this.verticalGauges);
    }

    @JsonProperty(value = "verticalGauges")
    @Override
    public Integer getVerticalGaugesAsInteger() {
        return this.verticalGauges;
    }

    @JsonProperty(value = "verticalGauges")
    @Override
    public void setVerticalGauges(Integer argVerticalGauges) {
        this.verticalGauges = argVerticalGauges;
    }

    @JsonIgnore
    @Override
    public void setVerticalGauges(int argVerticalGauges) {
        this.verticalGauges = argVerticalGauges;
    }

    @JsonProperty
    @Override
    public RomVisibleGauges getVisibleGauges() {
        return this.visibleGauges;
    }

    @JsonProperty
    @Override
    public void setVisibleGauges(RomVisibleGauges visibleGauges) {
        this.visibleGauges = visibleGauges;
    }
//</editor-fold>

}
