/*
 * Container for the reference entries of a query, keeping reference data and reference tables in
 * two separate lists under the JSON keys "referenceData" and "referenceTable". init turns a
 * missing list into an empty one, so code that runs after init can iterate both lists without null
 * checks.
 */
package com.ralnoro.bireport.models.rom.data.live.reference;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.annotation.JsonTypeName;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.iface.data.live.reference.RomReferenceResourcesInterface;

import java.util.ArrayList;
import java.util.List;

@JsonTypeInfo( use = JsonTypeInfo.Id.NAME, include = JsonTypeInfo.As.PROPERTY, property = "@element" )
// @formatter:off
@JsonTypeName(RomReferenceResources.ElementName)
/**
 * <h2>Browser JSON name: ReferenceResources</h2>
 */
//@formatter:on
public class RomReferenceResources extends RomReportElement implements RomReferenceResourcesInterface {
    public static final String ElementName = "ReferenceResources";

    @JsonProperty( "referenceData" )
    private List<RomReferenceData> referenceDataList;
    @JsonProperty( "referenceTable" )
    private List<RomReferenceTable> referenceTableList;

    /**
     * May be null before init.
     */
    @JsonProperty( "referenceData" )
    @Override
    public List<RomReferenceData> getReferenceDataList() {
        return referenceDataList;
    }
    /**
     * Accepts null; a null stored after init stays null until init runs again.
     */
    @JsonProperty( "referenceData" )
    @Override
    public void setReferenceDataList( List<RomReferenceData> referenceDataList ) {
        this.referenceDataList = referenceDataList;
    }
    @JsonProperty( "referenceTable" )
    @Override
    public List<RomReferenceTable> getReferenceTableList() {
        return referenceTableList;
    }
    @JsonProperty( "referenceTable" )
    @Override
    public void setReferenceTableList( List<RomReferenceTable> referenceTableList ) {
        this.referenceTableList = referenceTableList;
    }

    /** Replaces missing lists with empty ones. */
    @Override
    public void init() {
        super.init();
        // Only null is replaced; an existing list, even an empty one, is kept as is, so running
        // init twice changes nothing.
        if (null == referenceDataList) {
            referenceDataList = new ArrayList<>();
        }
        if (null == referenceTableList) {
            referenceTableList = new ArrayList<>();
        }
    }

}
