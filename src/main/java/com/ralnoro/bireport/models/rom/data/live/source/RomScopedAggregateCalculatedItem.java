/*
 * Models a data item whose value comes from scoped aggregate calculations. Its one added field
 * holds a RomCalculations group, which in turn holds an optional default calculation and a list of
 * calculations, each an expression with its own grand-total and intersection scopes. Jackson maps
 * the group by name.
 */
package com.ralnoro.bireport.models.rom.data.live.source;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.annotation.JsonTypeName;
import com.ralnoro.bireport.models.json.TypescriptCustom;
import com.ralnoro.bireport.models.rom.data.live.RomAbstractDataItem;
import com.ralnoro.bireport.models.rom.iface.RomLabeledElementInterface;
import com.ralnoro.bireport.models.rom.iface.data.live.RomBusinessItemFolderContentInterface;
import com.ralnoro.bireport.models.rom.iface.data.live.source.RomScopedAggregateCalculatedItemInterface;

@JsonTypeInfo(use= JsonTypeInfo.Id.NAME, include = JsonTypeInfo.As.PROPERTY, property="@element")
@JsonTypeName(RomScopedAggregateCalculatedItem.ElementName)

@TypescriptCustom(
        overrideNoop = {
                "aggregation",
                "base",
                "usage"

        }
)

public class RomScopedAggregateCalculatedItem extends RomAbstractDataItem implements RomScopedAggregateCalculatedItemInterface, RomBusinessItemFolderContentInterface, RomLabeledElementInterface {

    public static final String ElementName = "ScopedAggregateCalculatedItem";


    // Package-private rather than private; init does not create it, so it is null until set or
    // read from JSON.
    @JsonProperty
    RomCalculations calculations;

    @Override
    @JsonProperty
    public RomCalculations getCalculations() {
        return calculations;
    }

    @Override
    @JsonProperty
    public void setCalculations(RomCalculations calculations) {
        this.calculations = calculations;
    }

    @Override
    public void init() {

        super.init();
    }

}
