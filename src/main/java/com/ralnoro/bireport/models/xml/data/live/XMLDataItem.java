/*
 * Creates a DataItem, links it to its parent and fills it through the inherited XMLBasicDataItem
 * load overload. Saving comes entirely from the superclass, since no save method is declared here.
 */
package com.ralnoro.bireport.models.xml.data.live;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.data.live.DataItem;
import com.ralnoro.bireport.models.xml.XMLParseEnvironment;
import com.ralnoro.bireport.models.xml.data.XMLBasicDataItem;

import java.io.IOException;

public class XMLDataItem extends XMLBasicDataItem {

  public static final String	ElementName = "DataItem";

  @Override
  public ReportElement loadElement(ReportElement parent, XMLParseEnvironment environment) throws IOException {
    DataItem elem = new DataItem();

    elem.setParent(parent);

    loadElement(elem, parent, environment);

    return elem;
  }

}
