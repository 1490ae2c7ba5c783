package com.ralnoro.bireport.metadata;

import com.ralnoro.report.repository.ImportedEntryInterface;

/**
 *  Custom SmartService object Interface for Report.BI objects
 */

public interface  ReportBIInterface extends ImportedEntryInterface  {

}
