/*
 * Marker type for elements allowed in an Arguments list; it adds no methods.
 */
package com.ralnoro.bireport.models.data.live.query;

import com.ralnoro.bireport.models.ReportElementInterface;

public interface ArgumentsChildInterface extends ReportElementInterface {
}
