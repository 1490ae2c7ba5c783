package com.ralnoro.bireport.models.data.live;

/**
 * Marker interface that signals that an object acts as a container for data resources.
 */
public interface DataResourceContainerInterface {}
