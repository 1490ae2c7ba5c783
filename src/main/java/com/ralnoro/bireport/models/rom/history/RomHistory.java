/*
 * Holds a report's history as two container elements, RomVersions and RomConversions, while JSON
 * sees only their plain lists under "versions" and "conversions". The containers themselves are
 * hidden from Jackson, and the list accessors bridge to them. Reading JSON builds the containers
 * on demand, and writing reads straight from them.
 */
package com.ralnoro.bireport.models.rom.history;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.annotation.JsonTypeName;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.iface.history.RomHistoryInterface;

import java.util.List;

@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, include = JsonTypeInfo.As.PROPERTY, property = "@element")
@JsonTypeName(RomHistory.ElementName)
public class RomHistory extends RomReportElement implements RomHistoryInterface {
    public static final String ElementName = "History";

    @JsonIgnore
    private RomVersions _versions;
    @JsonIgnore
    public RomVersions getVersions() { return _versions; }
    @JsonIgnore
    public void setVersions(RomVersions versions) { _versions = versions; }

    /**
     * Returns null when no container has been set, rather than an empty list.
     */
    @JsonProperty("versions")
    public List<RomVersion> getVersionList() {
        if (_versions != null)
            return _versions.getVersionList();
        else
            return null;
    }
    /**
     * Creates the container the first time a list arrives; its init is not called here, so a null
     * list stays null inside it.
     */
    @JsonProperty("versions")
    public void setVersionList(List<RomVersion> versionList) {
        if (_versions == null)
            _versions = new RomVersions();
        _versions.setVersionList(versionList);
    }

    @JsonIgnore
    private RomConversions _conversions;
    @JsonIgnore
    public RomConversions getConversions() { return _conversions; }
    @JsonIgnore
    public void setConversions(RomConversions conversions) { _conversions = conversions; }

    @JsonProperty("conversions")
    public List<RomConversion> getConversionList() {
        if (_conversions != null)
            return _conversions.getConversionList();
        else
            return null;
    }
    /**
     * Follows the same on-demand pattern as setVersionList: an existing container is reused and
     * only its list is replaced.
     */
    @JsonProperty("conversions")
    public void setConversionList(List<RomConversion> conversionList) {
        if (_conversions == null)
            _conversions = new RomConversions();
        _conversions.setConversionList(conversionList);
    }
}
