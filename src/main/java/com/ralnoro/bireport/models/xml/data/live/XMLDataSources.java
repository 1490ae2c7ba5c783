/*
 * Loads and saves the container of data sources. Every child element named DataSource is read with
 * XMLDataSource and appended to the container's list. On save, each list entry is written back
 * under that same element name. A null list writes only the base part.
 */
package com.ralnoro.bireport.models.xml.data.live;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.data.live.DataSources;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.data.live.RomDataSources;
import com.ralnoro.bireport.models.xml.XMLParseEnvironment;
import com.ralnoro.bireport.models.xml.XMLReportElement;

import java.io.IOException;
import java.util.List;

public class XMLDataSources extends XMLReportElement {

  public static final String	ElementName  = "DataSources";

  @Override
  public ReportElement loadElement(ReportElement parent, XMLParseEnvironment environment) throws IOException {
    DataSources elem = new DataSources();

    // The parent is linked before the base part and the children are loaded, and each data source
    // is loaded with this container as its parent.
    elem.setParent(parent);
    
    super.loadElement(elem, parent, environment);

    // Appends with addAll, so the list follows the order the loaded sub-elements are returned in.
    elem.getDataSourceList().addAll(loadSubElements(XMLDataSource.ElementName, XMLDataSource.class, elem, environment));

    return elem;
  }

  @Override
  public boolean saveElement(ReportElement element, XMLParseEnvironment environment) throws IOException {
    if (element instanceof DataSources) {
      DataSources elem = (DataSources) element;

      super.saveElement(elem, environment);

      List dsl = elem.getDataSourceList();
      if (dsl != null) {
	saveSubElements(XMLDataSource.ElementName, dsl, XMLDataSource.class, environment);
      }

      return true;
    }
    return false;
  }

  @Override
  public boolean saveElement(RomReportElement rombean) throws IOException {
    if (rombean instanceof RomDataSources) {
      RomDataSources elem = (RomDataSources) rombean;

      super.saveElement(elem);

      // Same as the model path, with the ROM bean's list written through saveRomSubElements.
      List dsl = elem.getDataSourceList();
      if (dsl != null) {
	saveRomSubElements(XMLDataSource.ElementName, dsl, XMLDataSource.class);
      }

      return true;
    }
    return false;
  }

}
