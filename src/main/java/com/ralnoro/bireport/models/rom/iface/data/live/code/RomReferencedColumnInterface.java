package com.ralnoro.bireport.models.rom.iface.data.live.code;

import com.ralnoro.bireport.models.rom.data.live.RomDataItem;

/**
 * &lt;referenced column&gt;
 * <p>
 * A column referenced by a code block component. The &lt;referenced column&gt; identifies the base data item.
 *
 */
public interface RomReferencedColumnInterface {

    /**
     * String reference to the base data item; getBaseObject gives the resolved item.
     */
    String getBase();

    void setBase(final String base);

    /**
     * Gets the object property value for {@link #getBase()}
     */
    RomDataItem getBaseObject();

    /**
     * Sets the resolved base item; the interface does not keep it in step with the string
     * reference.
     */
    void setBaseObject(final RomDataItem baseObject);

    /**
     * The cross reference identifier.
     */
    String getXref();

    void setXref(final String xref);

    /**
     * The label of the column.
     */
    String getLabel();

    void setLabel(final String label);

    /**
     * The dimensional usage (for example, fact or measure).
     */
    String getUsage();

    void setUsage(final String usage);

    /**
     * The format of the column. The format attribute is not required in
     * all cases.
     */
    String getFormat();

    void setFormat(final String format);
}
