/*
 * Marks template documents with the shared framework's service-object contract.
 */
package com.ralnoro.bireport.metadata;

public interface SmartBIReportTemplateInterface extends  SmartReport2GFrameworkInterface {
}
