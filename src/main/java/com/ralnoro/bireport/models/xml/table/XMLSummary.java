/*
 * Handles the "Summary" element of a table, which has a position attribute and one Total child.
 * Loading reads the position along with the environment's lenient flag, runs the base class, then
 * loads the Total. Saving writes the position, the base content and the Total in that order, from
 * either the model or a ROM bean.
 */
package com.ralnoro.bireport.models.xml.table;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.table.RomSummary;
import com.ralnoro.bireport.models.table.Summary;
import com.ralnoro.bireport.models.table.Total;
import com.ralnoro.bireport.models.xml.XMLParseEnvironment;
import com.ralnoro.bireport.models.xml.XMLViewElement;

import java.io.IOException;

public class XMLSummary extends XMLViewElement {
  public static final String ElementName = "Summary";
  public static final String ATTR_Position = "position";

  @Override
  public ReportElement loadElement(ReportElement parent, XMLParseEnvironment el) throws IOException {
    Summary retVal= new Summary();
    retVal.setParent(parent);
    // A missing attribute gives null, and the environment's lenient mode is passed to the setter
    // together with the value.
    retVal.setPosition(loadAttribute(ATTR_Position, null), el.getLenientMode());
    super.loadElement(retVal, parent, el);
    // The Total is read last, after the base class has processed the element.
    retVal.setTotal((Total) loadSubElement(XMLTotal.class, retVal, el));
    return retVal;
  }

  @Override
  public boolean saveElement(ReportElement report, XMLParseEnvironment el) throws IOException {
    if (report instanceof Summary) {
      Summary elem= (Summary) report;
      saveAttribute(ATTR_Position, elem.getPosition());
      super.saveElement(elem, el);
      saveSubElement(elem.getTotal(), XMLTotal.class, el);
      return true;
    }
    return false;
  }

  @Override
  public boolean saveElement(RomReportElement rombean) throws IOException {
    if (rombean instanceof RomSummary) {
      RomSummary elem= (RomSummary) rombean;
      saveAttribute(ATTR_Position, elem.getPosition());
      super.saveElement(elem);
      // The ROM path writes the Total through saveRomSubElement, as XMLColumns does for its ROM
      // children.
      saveRomSubElement(elem.getTotal(), XMLTotal.class);
      return true;
    }
    return false;
  }
}
