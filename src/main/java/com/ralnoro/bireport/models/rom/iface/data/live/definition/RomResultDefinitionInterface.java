/*
 * Describes one result: its name, purpose, format, row-limit settings and the synthetic items it
 * uses. Synthetic items are held both as a list of name strings and as a list of RomSyntheticItems
 * objects, each with its own setter.
 */
package com.ralnoro.bireport.models.rom.iface.data.live.definition;

import com.ralnoro.bireport.models.rom.data.live.definition.RomSyntheticItems;

import java.util.List;

/**
 * &lt;resultDefinition&gt;
 * <p>
 * The information that defines a result.
 *
 *
 */
public interface RomResultDefinitionInterface {

    String getName();

    void setName(final String name);

    String getPurpose();

    void setPurpose(final String purpose);

    String getMaxRowsBehavior();

    void setMaxRowsBehavior(final String maxRowsBehavior);

    String getMaxRowsLookup();

    void setMaxRowsLookup(final String maxRowsLookup);

    String getFormat();

    void setFormat(final String format);

    /**
     * maxRows is offered as a primitive long and as a boxed Long, and only the boxed form can hold
     * null.
     */
    long getMaxRows();

    Long getMaxRowsAsLong();

    void setMaxRows(final long maxRows);

    void setMaxRows(final Long maxRows);

    List<String> getSyntheticItemsNameList();

    void setSyntheticItemsNameList(final List<String> syntheticItemsNameList);

    List<RomSyntheticItems> getSyntheticItemsObjectList();

    void setSyntheticItemsObjectList(final List<RomSyntheticItems> syntheticItemsObjectList);
}
