package com.ralnoro.bireport.models.data.live.definition;

import com.ralnoro.bireport.models.ReportElementInterface;

/**
 * This interface marks all possible children in the RankItems[] accepting structure.
 *
 */
public interface ParentRankItemsChildInterface extends ReportElementInterface
{
//	 this is a marker interface	
}
