/*
 * Wraps a single RomAllOther child under the polymorphic type name "AppliedOthers" and serializes
 * it as the nested property "allOther". The child has no default and stays null until set. init
 * adds nothing beyond the superclass.
 */
package com.ralnoro.bireport.models.rom.data.live;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.annotation.JsonTypeName;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.iface.data.live.RomAppliedOthersInterface;

@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, include = JsonTypeInfo.As.PROPERTY, property = "@element")
@JsonTypeName("AppliedOthers")
public class RomAppliedOthers extends RomReportElement implements RomAppliedOthersInterface {

    public static final String ElementName = "AppliedOthers";

    @JsonProperty
    RomAllOther allOther;

    @Override
    @JsonProperty
    public RomAllOther getAllOther() {
        return allOther;
    }

    @Override
    @JsonProperty
    public void setAllOther(RomAllOther allOther) {
        this.allOther = allOther;
    }

    @Override
    public void init() {
        super.init();
    }
}
