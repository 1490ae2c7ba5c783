package com.ralnoro.bireport.models.data.live.definition;

import com.ralnoro.bireport.models.ReportElementInterface;

/**
 * This is the marker interface that designates which elements can be 
 * contained in the multidimensional rank items element.
 *
 */
public interface MultidimensionalRankItemsChildInterface extends
	ReportElementInterface {
}
