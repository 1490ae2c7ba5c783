/*
 * Declares a calculated data item based on RomCalculatedItem that adds no fields or behaviour of
 * its own. It differs from its parent only in its JSON type name and in the inherited properties
 * listed for the TypescriptCustom annotation.
 */
package com.ralnoro.bireport.models.rom.data.live.source;

import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.annotation.JsonTypeName;
import com.ralnoro.bireport.models.json.TypescriptCustom;
import com.ralnoro.bireport.models.rom.data.live.RomCalculatedItem;
import com.ralnoro.bireport.models.rom.iface.data.live.source.RomAggregateCalculatedItemInterface;

@JsonTypeInfo(use= JsonTypeInfo.Id.NAME, include = JsonTypeInfo.As.PROPERTY, property="@element")
@JsonTypeName(RomAggregateCalculatedItem.ElementName)

@TypescriptCustom(
        overrideNoop = {
                "aggregation",
                "customSort",
                "innerInterval",
                "outerInterval",
                "timeframe",
                "usage",
                "primaryKey",
                "textDocument"
        }

)

public class RomAggregateCalculatedItem extends RomCalculatedItem implements RomAggregateCalculatedItemInterface {

    // Jackson writes an "@element" property holding this name and reads it back to pick this
    // subtype when deserializing.
    public static final String ElementName = "AggregateCalculatedItem";


}
