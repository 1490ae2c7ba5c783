package com.ralnoro.bireport.models.rom.iface;

import com.ralnoro.bireport.models.json.TypescriptIgnoreType;

/**
 * An object in a hierarchical structure provides access to the object
 * that is directly above it in the hierarchy.
 *
 */
@TypescriptIgnoreType
public interface RomChildElementInterface {

    /**
     * The parent provides access to the next higher object in a hierarchy.
     * It can be set with {@link #setParent(RomReportElementInterface)}.
     *
     */
    public RomReportElementInterface getParent();

    /**
     * Set the parent property.
     *
     * @see #getParent()
     */
    public void setParent(RomReportElementInterface parent);

}
