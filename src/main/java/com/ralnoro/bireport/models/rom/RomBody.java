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
        // Runs after super.init, which guarantees the list is non-null; each init call appends one
        // more default media container.
        getMediaContainerList().add(new RomMediaContainer());
    }
}
