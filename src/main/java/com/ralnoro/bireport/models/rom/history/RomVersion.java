/*
 * Records one version entry with a version key, a last nonce and a last date, all plain strings,
 * tagged for Jackson with "@element" = "Version". Each underscored field is bound to its JSON name
 * by a matching @JsonProperty on the field, the getter and the setter.
 */
package com.ralnoro.bireport.models.rom.history;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.annotation.JsonTypeName;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.iface.history.RomVersionInterface;

@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, include = JsonTypeInfo.As.PROPERTY, property = "@element")
@JsonTypeName(RomVersion.ElementName)
public class RomVersion extends RomReportElement implements RomVersionInterface {
    public static final String ElementName = "Version";

    @JsonProperty("versionKey")
    private String _versionKey;
    @JsonProperty("versionKey")
    @Override
    public String getVersionKey() { return _versionKey; }
    @JsonProperty("versionKey")
    @Override
    public void setVersionKey(String s) { _versionKey = s; }

    @JsonProperty("lastNonce")
    private String _lastNonce;
    @JsonProperty("lastNonce")
    @Override
    public String getLastNonce() { return _lastNonce; }
    @JsonProperty("lastNonce")
    @Override
    public void setLastNonce(String s) { _lastNonce = s; }


    /**
     * Stored as given; nothing here parses it, so any date text in the JSON passes through
     * unchanged.
     */
    @JsonProperty("lastDate")
    private String _lastDate;
    @JsonProperty("lastDate")
    @Override
    public String getLastDate() { return _lastDate; }
    @JsonProperty("lastDate")
    @Override
    public void setLastDate(String d) { _lastDate = d; }
}
