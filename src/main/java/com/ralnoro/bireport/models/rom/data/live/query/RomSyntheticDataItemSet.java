/*
 * Query data item variant that declares no fields of its own: everything it serializes comes from
 * RomQueryDataItem. It adds only its "@element" tag and the business-items content marker
 * interface. It also carries custom TypeScript settings naming aggregation, base and usage as noop
 * overrides, and format and label as warning overrides.
 */
package com.ralnoro.bireport.models.rom.data.live.query;

import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.annotation.JsonTypeName;
import com.ralnoro.bireport.models.json.TypescriptCustom;
import com.ralnoro.bireport.models.rom.data.live.definition.RomQueryDataItem;
import com.ralnoro.bireport.models.rom.iface.data.live.definition.RomBusinessItemsContentInterface;
import com.ralnoro.bireport.models.rom.iface.data.live.query.RomSyntheticDataItemSetInterface;

@JsonTypeInfo( use = JsonTypeInfo.Id.NAME, include = JsonTypeInfo.As.PROPERTY, property = "@element" )
// @formatter:off
@JsonTypeName(RomSyntheticDataItemSet.ElementName)
/**
 * <h2>Browser JSON name: SyntheticDataItemSet</h2>
 */
// @formatter:on
@TypescriptCustom( overrideNoop = { "aggregation", "base", "usage" }, overrideWarning = { "format", "label" } )
public class RomSyntheticDataItemSet extends RomQueryDataItem
        implements RomSyntheticDataItemSetInterface, RomBusinessItemsContentInterface {
    public static final String ElementName = "SyntheticDataItemSet";

    @Override
    public void init() {
        // Pure delegation to the base init.
        super.init();
    }

}
