package com.ralnoro.bireport.models.rom.iface;

import com.ralnoro.bireport.models.json.TypescriptReference;
import com.ralnoro.bireport.models.rom.iface.names.RomNamedElementInterface;

/**
 * A {@link #getName() name} attribute is present on each uniquely named
 * {@link RomReportElementInterface}, by which it can be referenced.
 *
 */
@TypescriptReference(
        by = "byName",
        relation = "SELF",
        accessor = "name"
)
public interface RomUniquelyNamedElementInterface extends RomNamedElementInterface {

    /**
     * The unique name of this element.
     *
     */
    public String getName();

    /**
     * Name property.
     */
    public void setName(String name);

}
