/*
 * Marker type for elements that can be an Argument's value; it adds no methods.
 */
package com.ralnoro.bireport.models.data.live.query;

import com.ralnoro.bireport.models.ReportElementInterface;

public interface ArgumentValueInterface extends ReportElementInterface {
}
