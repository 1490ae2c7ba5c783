package com.ralnoro.bireport.models.history.state;

import com.ralnoro.bireport.models.ReportElementInterface;

/**
 * Marker interface for graph state viewport elements.
 *
 */
public interface GraphStateViewportsInterface extends ReportElementInterface {
}
