/*
 * Marks a referable element as one that other elements refer to by its name.
 */
package com.ralnoro.bireport.models.rom.iface.names;

import com.ralnoro.bireport.models.json.TypescriptReference;
import com.ralnoro.bireport.models.rom.iface.RomReferableElementInterface;

/**
 * Links references to this type to name lookup, with the element itself as the relation and name
 * as the accessor.
 */
@TypescriptReference(by = "byName",
                     relation = "SELF",
                     accessor = "name")
public interface RomNamedElementInterface extends RomReferableElementInterface {

}
