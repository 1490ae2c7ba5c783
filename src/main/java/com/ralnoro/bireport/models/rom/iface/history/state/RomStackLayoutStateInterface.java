/*
 * Describes a stack-layout state entry that links a container to one contained visual, each held
 * as a string key and as a model object.
 */
package com.ralnoro.bireport.models.rom.iface.history.state;

import com.ralnoro.bireport.models.rom.layout.RomContainedElement;
import com.ralnoro.bireport.models.rom.layout.RomContainer;

public interface RomStackLayoutStateInterface {
    String getContainer();
    void setContainer(String container);

    RomContainer getContainerObject();
    void setContainerObject(RomContainer containerObject);

    String getVisual();
    void setVisual(String visual);

    RomContainedElement getVisualObject();
    void setVisualObject(RomContainedElement visualObject);
}
