package com.ralnoro.bireport.models.data.live;

import com.ralnoro.bireport.models.ReportElementInterface;

/** An interface marking report elements which can be held in an ItemGroups.
  */

public interface ItemGroupsContentInterface extends ReportElementInterface {}
