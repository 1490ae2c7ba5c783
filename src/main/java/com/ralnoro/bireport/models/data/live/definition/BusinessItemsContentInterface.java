package com.ralnoro.bireport.models.data.live.definition;

import com.ralnoro.bireport.models.ReportElementInterface;

/**
 * Interface common to anything that can be added to a BusinessItems object.
 */
public interface BusinessItemsContentInterface extends ReportElementInterface {

}
