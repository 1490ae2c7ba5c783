/*
 * Marker type for elements that RankItems accepts as children; it declares no members.
 */
package com.ralnoro.bireport.models.data.live.definition;

import com.ralnoro.bireport.models.ReportElementInterface;

public interface RankItemsChildInterface extends ReportElementInterface
{
}
