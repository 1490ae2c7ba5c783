/*
 * Marks storage documents with the shared framework's service-object contract.
 */
package com.ralnoro.bireport.metadata;

public interface SmartBIReportStorageInterface extends  SmartReport2GFrameworkInterface {
}
