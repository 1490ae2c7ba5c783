/*
 * Describes a slide-layout state entry by its container and section, each held as a string key and
 * as a model object, plus a single offset.
 */
package com.ralnoro.bireport.models.rom.iface.history.state;

import com.ralnoro.bireport.models.rom.RomSection;
import com.ralnoro.bireport.models.rom.layout.RomContainer;
import com.ralnoro.bireport.models.rom.misc.RomLength;

public interface RomSlideLayoutStateInterface {
    String getContainer();
    void setContainer(String container);

    RomContainer getContainerObject();
    void setContainerObject(RomContainer containerObject);

    String getSection();
    void setSection(String section);

    RomSection getSectionObject();
    void setSectionObject(RomSection sectionObject);

    /**
     * Unlike the relative layout, which has separate horizontal and vertical offsets, this layout
     * has only one RomLength offset.
     */
    RomLength getOffset();
    void setOffset(RomLength offset);
}
