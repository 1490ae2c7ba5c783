package com.ralnoro.bireport.models.rom.iface.data.live.definition;

/**
 * Base data item in a multidimensional information source.
 *
 */
public interface RomMultidimensionalDataItemInterface extends RomQueryDataItemInterface {

    boolean isIncludeAssociatedColumns();

    /**
     * Boxed form of the flag, which can express an absent value.
     */
    Boolean isIncludeAssociatedColumnsAsBoolean();

    void setIncludeAssociatedColumns(final Boolean includeAssociatedColumns);
}
