package com.ralnoro.bireport.models.history.state;

import com.ralnoro.bireport.models.ReportElementInterface;

//   State model for layout navigation.
//
// An instance of this class holds sufficient information to reestablish
// a previous state while the Report is being edited.
public interface LayoutStateInterface   extends ReportElementInterface
{
}
