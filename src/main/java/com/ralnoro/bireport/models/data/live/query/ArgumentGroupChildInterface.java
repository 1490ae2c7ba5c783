/*
 * Marker type for elements allowed in an ArgumentGroup's child list; it adds no methods.
 */
package com.ralnoro.bireport.models.data.live.query;

import com.ralnoro.bireport.models.ReportElementInterface;

public interface ArgumentGroupChildInterface extends ReportElementInterface {
}
