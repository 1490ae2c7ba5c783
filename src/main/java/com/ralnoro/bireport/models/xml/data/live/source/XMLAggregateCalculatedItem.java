/*
 * Reads and writes AggregateCalculatedItem elements by creating the concrete model or matching the
 * bean type, and leaves all attribute and child handling to XMLCalculatedItem.
 */
package com.ralnoro.bireport.models.xml.data.live.source;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.data.live.source.AggregateCalculatedItem;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.data.live.source.RomAggregateCalculatedItem;
import com.ralnoro.bireport.models.xml.XMLParseEnvironment;
import com.ralnoro.bireport.models.xml.data.live.XMLCalculatedItem;

import java.io.IOException;

public class XMLAggregateCalculatedItem extends XMLCalculatedItem {

  public static final String ElementName = "AggregateCalculatedItem";

  /**
   * The parent link is set before the superclass load runs, so the element is already attached
   * when it is filled.
   */
  @Override
  public ReportElement loadElement(ReportElement parent, XMLParseEnvironment environment) throws IOException {
    AggregateCalculatedItem elem = new AggregateCalculatedItem();
    elem.setParent(parent);
    super.loadElement(elem, parent, environment);
    return elem;
  }

  @Override
  public boolean saveElement(ReportElement element, XMLParseEnvironment environment) throws IOException {
    if (element instanceof AggregateCalculatedItem) {
      AggregateCalculatedItem elem = (AggregateCalculatedItem) element;
	  // Sets usage to null on the passed model itself, not on a copy, before the superclass writes
	  // the shared attributes; the model keeps the cleared usage after saving.
	  elem.setUsage(null);
      super.saveElement(elem, environment);
      return true;
    }
    return false;
  }

  @Override
  public boolean saveElement(RomReportElement rombean) throws IOException {
    if (rombean instanceof RomAggregateCalculatedItem) {
      RomAggregateCalculatedItem elem = (RomAggregateCalculatedItem) rombean;
      // The bean path clears nothing and delegates the bean unchanged.
      super.saveElement(elem);
      return true;
    }
    return false;
  }
}
