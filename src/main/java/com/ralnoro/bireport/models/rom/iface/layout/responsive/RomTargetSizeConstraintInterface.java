package com.ralnoro.bireport.models.rom.iface.layout.responsive;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.ralnoro.bireport.models.json.TypescriptReference;
import com.ralnoro.bireport.models.rom.media.RomMediaTarget;

public interface RomTargetSizeConstraintInterface {

    /**
     * {@code mediaTarget} by {@code @name} or {@code null}.
     *
     * @return media target
     */
    @JsonIgnore
    String getMediaTarget();

    /**
     * Sets the media target.
     *
     * @param mediaTarget media target
     */
    void setMediaTarget(String mediaTarget);

    /**
     * {@code mediaTarget} by {@link RomMediaTarget} or {@code null}
     *
     * @return media target by object
     */
    @TypescriptReference(
            by = "byObject",
            relation = "mediaTarget"
    )
    RomMediaTarget getMediaTargetObject();

    /**
     * Sets this value by {@link RomMediaTarget}.
     *
     * @param mediaTargetObject media target
     */
    void setMediaTargetObject(RomMediaTarget mediaTargetObject);

}
