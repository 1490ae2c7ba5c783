/*
 * Marker type for elements allowed as children of RendererStates.
 */
package com.ralnoro.bireport.models.history.state;

import com.ralnoro.bireport.models.ReportElementInterface;

public interface RendererStatesContentsInterface extends
		ReportElementInterface {
	//no member functions
}
