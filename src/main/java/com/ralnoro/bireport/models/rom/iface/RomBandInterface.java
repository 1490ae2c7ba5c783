package com.ralnoro.bireport.models.rom.iface;

import com.ralnoro.bireport.models.json.TypescriptIgnoreType;
import com.ralnoro.bireport.models.rom.layout.RomMediaContainer;

import java.util.List;

/**
 * A band of the report surface, such as the header or the body, which may
 * hold media containers.
 *
 */
@TypescriptIgnoreType
public interface RomBandInterface extends RomViewElementInterface {

    /**
     * The media containers held by this band.
     */
    List<RomMediaContainer> getMediaContainerList();

    /**
     * Replaces the band's media containers with the given list.
     */
    void setMediaContainerList(List<RomMediaContainer> mediaContainers);

}
