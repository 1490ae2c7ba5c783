package com.ralnoro.bireport.models.layout;

import com.ralnoro.bireport.models.names.UniquelyNamedElementInterface;
import com.ralnoro.bireport.models.util.DeepCopyingElementInterface;

/**
 * An interface for an element that represents a visual.
 */
public interface RepresentativeVisualInterface extends DeepCopyingElementInterface, UniquelyNamedElementInterface {
    // Marker interface; it declares no members of its own.
}
