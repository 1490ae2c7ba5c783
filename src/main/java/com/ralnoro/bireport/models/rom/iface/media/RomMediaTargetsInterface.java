package com.ralnoro.bireport.models.rom.iface.media;

import com.ralnoro.bireport.models.rom.media.RomMediaTarget;

import java.util.List;

public interface RomMediaTargetsInterface {

    /**
     * {@code 1..*} {@link RomMediaTarget}
     *
     * @return media target list
     */
    List<RomMediaTarget> getMediaTargetList();

    /**
     * {@link RomMediaTarget}
     *
     * @param mediaTargetList media target list
     */
    void setMediaTargetList(List<RomMediaTarget> mediaTargetList);

}
