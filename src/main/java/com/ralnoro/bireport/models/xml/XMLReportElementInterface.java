package com.ralnoro.bireport.models.xml;

/**
 * Marks the XML loaders and savers of report elements.
 */
public interface XMLReportElementInterface {
}
