/*
 * Marks gallery documents with the shared framework's service-object contract.
 */
package com.ralnoro.bireport.metadata;

public interface SmartBIReportGalleryInterface extends  SmartReport2GFrameworkInterface {
}
