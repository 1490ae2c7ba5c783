package com.ralnoro.bireport.models.crosstab;

import com.ralnoro.bireport.models.ReportElementInterface;

/**
 * Children of an {@link Axis} all support this interface.
 */
public interface AxisDimensionInterface extends ReportElementInterface {

}
