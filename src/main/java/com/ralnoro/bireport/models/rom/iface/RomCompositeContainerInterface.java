package com.ralnoro.bireport.models.rom.iface;

import com.ralnoro.bireport.models.rom.composite.RomCompositeVisual;

/**
 * A Composite Container refers to a specific Composite, both by name and
 * as an object.
 *
 */
public interface RomCompositeContainerInterface {

    /**
     * The name of the composite this container refers to.
     */
    String getComposite();

    /**
     * Set the composite name; the composite object should name the same composite.
     */
    void setComposite(String composite);

    /**
     * The composite visual named by the composite property.
     */
    RomCompositeVisual getCompositeObject();

    /**
     * Set the composite object.
     */
    void setCompositeObject(RomCompositeVisual compositeObject);

}
