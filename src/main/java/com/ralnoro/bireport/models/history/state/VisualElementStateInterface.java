/*
 * Common type for all history entries stored in a VisualElements list.
 */
package com.ralnoro.bireport.models.history.state;

import com.ralnoro.bireport.models.ReportElementInterface;

public interface VisualElementStateInterface extends ReportElementInterface {

}
