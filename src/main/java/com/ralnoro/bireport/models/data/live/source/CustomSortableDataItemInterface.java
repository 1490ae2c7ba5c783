/*
 * Report element that exposes a custom sort both as a string and as a CustomSort object.
 */
package com.ralnoro.bireport.models.data.live.source;

import com.ralnoro.bireport.models.ReportElementInterface;
import com.ralnoro.bireport.models.data.sorting.CustomSort;

public interface CustomSortableDataItemInterface extends ReportElementInterface {
    public String getCustomSort();
    public CustomSort getCustomSortObject();
}
