/*
 * Converts a DiagnosticProperties element between its XML form and its in-memory models, reading
 * and writing a flat list of Property children through the XMLProperty handler. Loading builds a
 * new DiagnosticProperties, links its parent, lets the base class read shared content, then
 * appends the loaded properties. The two saving overloads write the same shape from either the
 * DiagnosticProperties model or the RomDiagnosticProperties bean.
 */
package com.ralnoro.bireport.models.xml.data.result;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.data.result.DiagnosticProperties;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.data.result.RomDiagnosticProperties;
import com.ralnoro.bireport.models.xml.XMLParseEnvironment;
import com.ralnoro.bireport.models.xml.XMLReportElement;

import java.io.IOException;

public class XMLDiagnosticProperties extends XMLReportElement {

  public static final String ElementName = "DiagnosticProperties";

  public ReportElement loadElement(ReportElement parent,
                                   XMLParseEnvironment environment)
                                     throws IOException {
    DiagnosticProperties elem = new DiagnosticProperties();
    // The parent link is set before elem is handed to the base class and to the Property handler.
    elem.setParent(parent);
    super.loadElement(elem, parent, environment);
    // Get Property
    elem.getPropertyList().addAll(
        loadSubElements(XMLProperty.class, elem, environment));
    return elem;
    }

  public boolean saveElement(ReportElement element, XMLParseEnvironment environment) throws IOException {
    // Any other element type returns false and nothing is written, so the caller can tell this
    // handler did not apply.
    if (element instanceof DiagnosticProperties){
      DiagnosticProperties elem = (DiagnosticProperties)element;
      super.saveElement(elem, environment);
      saveSubElements(elem.getPropertyList(), XMLProperty.class, environment);
      return true;
    }
    return false;
  }

  public boolean saveElement(RomReportElement rombean) throws IOException {
    if (rombean instanceof RomDiagnosticProperties){
      RomDiagnosticProperties elem = (RomDiagnosticProperties)rombean;
      super.saveElement(elem);
      saveRomSubElements(elem.getPropertyList(), XMLProperty.class);
      return true;
    }
    return false;
  }


}
