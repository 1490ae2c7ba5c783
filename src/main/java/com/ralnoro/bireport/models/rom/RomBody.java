package com.ralnoro.bireport.models.rom;

import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.annotation.JsonTypeName;
import com.ralnoro.bireport.models.rom.iface.RomBodyInterface;
import com.ralnoro.bireport.models.rom.layout.RomMediaContainer;

@JsonTypeInfo(use=JsonTypeInfo.Id.NAME, include=JsonTypeInfo.As.PROPERTY, property="@element")
@JsonTypeName("Body")
public class RomBody extends RomBand implements RomBodyInterface{
    public static final String ElementName = "Body";

    @Override
    public void init() {
        super.init();
        // Runs after super.init, which guarantees the list is non-null; a default media container
        // is added only when the list is empty.
        if (getMediaContainerList().isEmpty()) {
            getMediaContainerList().add(new RomMediaContainer());
        }
    }
}
