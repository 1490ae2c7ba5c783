package com.ralnoro.bireport.models.data.live;

import com.ralnoro.bireport.models.ReportElementInterface;

/**
 * Marker for elements that can be contained in a BusinessItemFolder,
 * such as DataItem, CalculatedItem and BusinessItemFolder.
 *
 */
public interface BusinessItemFolderContentInterface extends ReportElementInterface {

}
