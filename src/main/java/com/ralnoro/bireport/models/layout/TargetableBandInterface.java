package com.ralnoro.bireport.models.layout;

import java.util.List;

/**
 * A band that holds media containers.
 */
public interface TargetableBandInterface {

    /**
     * set the media container list.
     * @param mediaList media container list
     */
    void setMediaContainerList(List<MediaContainer> mediaList);

    /**
     * get the media container list.
     * @return the media container list, may be null
     */
    List<MediaContainer> getMediaContainerList();

    /**
     * find the media container with the given name.
     * @param name name
     * @return media container, null if there is no media container with the given name
     */
    MediaContainer getMediaContainer(String name);

}
