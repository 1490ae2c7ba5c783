package com.ralnoro.bireport.metadata;

/**
 *  Custom SmartService object Interface for Report.BI Entry
 */
 
public interface  SmartReportBIInterface extends  SmartReport2GFrameworkInterface{

}
