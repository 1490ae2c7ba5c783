/*
 * Extends the base query data item with a binning option, fixed-bin and minimum and maximum
 * cardinalities, and a flag for associated columns.
 */
package com.ralnoro.bireport.models.rom.iface.data.live.definition;

/**
 * Base data item in a relational information source.
 *
 */
public interface RomRelationalDataItemInterface extends RomQueryDataItemInterface {

    String getBinOption();

    void setBinOption(final String binOption);

    /**
     * Each cardinality has a primitive int getter and setter plus a boxed Integer variant. Only
     * the boxed form can hold null, which the primitive form cannot express.
     */
    int getFixedBinCardinality();

    Integer getFixedBinCardinalityAsInteger();

    void setFixedBinCardinality(final Integer fixedBinCardinality);

    void setFixedBinCardinality(final int fixedBinCardinality);

    int getMaxCardinality();

    Integer getMaxCardinalityAsInteger();

    void setMaxCardinality(final Integer maxCardinality);

    void setMaxCardinality(final int maxCardinality);

    int getMinCardinality();

    Integer getMinCardinalityAsInteger();

    void setMinCardinality(final Integer minCardinality);

    void setMinCardinality(final int minCardinality);

    boolean isIncludeAssociatedColumns();

    Boolean isIncludeAssociatedColumnsAsBoolean();

    void setIncludeAssociatedColumns(final Boolean includeAssociatedColumns);
}
