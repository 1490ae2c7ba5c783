package com.ralnoro.bireport.models.layout;

import com.ralnoro.bireport.models.names.UniquelyNamedElementInterface;
import com.ralnoro.bireport.models.util.DeepCopyingElementInterface;

/**
 * Extendable interface for identifying an element type that is a model layout anchor.
 */
public interface LayoutAnchorElementInterface extends DeepCopyingElementInterface,
                                                      UniquelyNamedElementInterface {
    // empty interface
}
