/*
 * Handles the DataSourceSubsetFilters element and reuses all reading and writing from
 * XMLDetailFilters. This class only supplies the concrete model type and the bean type check.
 */
package com.ralnoro.bireport.models.xml.data.live.source;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.data.live.source.DataSourceSubsetFilters;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.data.live.source.RomDataSourceSubsetFilters;
import com.ralnoro.bireport.models.util.ReportLogger;
import com.ralnoro.bireport.models.xml.XMLParseEnvironment;
import com.ralnoro.bireport.models.xml.data.live.XMLDetailFilters;

import java.io.IOException;

public class XMLDataSourceSubsetFilters extends XMLDetailFilters {

  public static final String ElementName = "DataSourceSubsetFilters";

  /**
   * The parent is set before the detail-filter loader fills the element.
   */
  @Override
  public ReportElement loadElement(ReportElement parent, XMLParseEnvironment environment) throws IOException {
    DataSourceSubsetFilters elem = new DataSourceSubsetFilters();
    elem.setParent(parent);
    super.loadElement(elem, parent, environment);
    return elem;
  }

  /**
   * Returns true after the superclass write. Other element types return false with nothing
   * written.
   */
  @Override
  public boolean saveElement(ReportElement element, XMLParseEnvironment environment) throws IOException {
    if (element instanceof DataSourceSubsetFilters) {
      DataSourceSubsetFilters elem = (DataSourceSubsetFilters) element;
      super.saveElement(elem, environment);
      return true;
    }
    return false;
  }

  @Override
  public boolean saveElement(RomReportElement rombean) throws IOException {
    // Only the ROM path logs this extra debug text.
    if (rombean instanceof RomDataSourceSubsetFilters) {
      RomDataSourceSubsetFilters elem = (RomDataSourceSubsetFilters) rombean;
      super.saveElement(elem);
      // debug output of the business item names
      if (elem.getBusinessItemNameList() != null) {
        ReportLogger.getLogger().debug("=========> dssfiltersNames:" + elem.getBusinessItemNameList());
      }
      return true;
    }
    return false;
  }
}
