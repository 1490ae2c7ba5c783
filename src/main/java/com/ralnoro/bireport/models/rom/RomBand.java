/*
 * Abstract base for band beans that hold a list of media containers, serialized as
 * mediaContainerList; init puts back an empty list when the setter or deserialization left it
 * null.
 */
package com.ralnoro.bireport.models.rom;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.ralnoro.bireport.models.rom.iface.RomBandInterface;
import com.ralnoro.bireport.models.rom.layout.RomMediaContainer;

import java.util.ArrayList;
import java.util.List;

public abstract class RomBand extends RomViewElement implements RomBandInterface {
    @JsonProperty
    private List<RomMediaContainer>   mediaContainerList = new ArrayList<RomMediaContainer>();

    @JsonProperty
    public List<RomMediaContainer>   getMediaContainerList() {
        return mediaContainerList;
    }

    @JsonProperty
    public void setMediaContainerList(List<RomMediaContainer> mediaContainerList){
        this.mediaContainerList = mediaContainerList;
    }

    @Override
    public void init() {
        super.init();
        // The setter accepts null, so init replaces it here; RomBody's init relies on a non-null
        // list once super.init returns.
        if (mediaContainerList == null) {
            mediaContainerList = new ArrayList<RomMediaContainer>();
        }
    }
}
