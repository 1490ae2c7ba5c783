package com.ralnoro.bireport.models.rom.iface.data.live.definition;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.ralnoro.bireport.models.json.TypescriptReference;
import com.ralnoro.bireport.models.rom.data.live.RomBusinessItem;

/**
 * &lt;dataItem&gt;
 * <p>
 * The definition of a base data item.
 *
 */
public interface RomQueryDataItemInterface {

    /**
     * A reference to a business item element specified by the value of the @id attribute.
     */
    @JsonIgnore
    String getBase();

    void setBase(final String base);

    /**
     * Gets the object property value for {@link #getBase()}
     */
    @TypescriptReference(by = "byObject", relation = "base")
    RomBusinessItem getBaseObject();

    void setBaseObject(final RomBusinessItem baseObject);

    String getLabel();

    void setLabel(final String label);

    String getUsage();

    void setUsage(final String usage);

    String getFormat();

    void setFormat(final String format);

    String getAggregation();

    /**
     * The aggregation is a free string; this interface does not restrict its values.
     */
    void setAggregation(final String aggregation);
}
