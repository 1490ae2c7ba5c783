/*
 * Names the measure that ranks are computed by, tagged in JSON as "@element": "RankBy". The
 * measure is kept twice: once as a serialized name string, and once as a business item referent
 * object that Jackson ignores.
 */
package com.ralnoro.bireport.models.rom.data.live.definition;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.annotation.JsonTypeName;
import com.ralnoro.bireport.models.json.TypescriptReference;
import com.ralnoro.bireport.models.rom.RomInternallyReferringInterface;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.iface.data.RomBusinessItemReferentInterface;
import com.ralnoro.bireport.models.rom.iface.data.live.definition.RomRankByInterface;

@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, include = JsonTypeInfo.As.PROPERTY, property = "@element")
@JsonTypeName(RomRankBy.ElementName)
public class RomRankBy extends RomReportElement implements RomRankByInterface, RomInternallyReferringInterface {
    public final static String ElementName = "RankBy";

    /**
     * Only this name form round-trips through JSON; measureObject is null after deserialization
     * until it is assigned.
     */
    @TypescriptReference(by = "byName", relation = "measure")
    @JsonProperty
    private String measure;
    @TypescriptReference(by = "byName", relation = "measure", accessor = "reference")
    @JsonProperty
    @Override
    public String getMeasure() {
        return measure;
    }
    @TypescriptReference(by = "byName", relation = "measure")
    @JsonProperty
    @Override public void setMeasure(String measure) {
        this.measure = measure;
    }

    /**
     * Typed by the referent interface rather than a concrete class, so any implementation of
     * RomBusinessItemReferentInterface can be stored here.
     */
    @TypescriptReference(by = "byObject", relation = "measure")
    @JsonIgnore
    private RomBusinessItemReferentInterface measureObject;
    @TypescriptReference(by = "byObject", relation = "measure")
    @JsonIgnore
    @Override public RomBusinessItemReferentInterface getMeasureObject() {
        return measureObject;
    }
    @TypescriptReference(by = "byObject", relation = "measure")
    @JsonIgnore
    @Override public void setMeasureObject(RomBusinessItemReferentInterface measureObject) {
        this.measureObject = measureObject;
    }
}
