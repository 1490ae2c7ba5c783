package com.ralnoro.bireport.models.rom.iface.media;

import com.ralnoro.bireport.models.rom.media.RomMediaScheme;

import java.util.List;

public interface RomMediaSchemesInterface {

    /**
     * {@code 1..*} {@link RomMediaScheme}.
     *
     * @return scheme list
     */
    List<RomMediaScheme> getMediaSchemeList();

    /**
     * {@link RomMediaScheme}.
     *
     * @param mediaSchemeList scheme list
     */
    void setMediaSchemeList(List<RomMediaScheme> mediaSchemeList);

}
