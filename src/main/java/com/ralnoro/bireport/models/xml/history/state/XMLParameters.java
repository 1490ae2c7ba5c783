/*
 * Maps the Parameters container to and from XML. It has no attributes of its own, only a list of
 * Parameter children handled by XMLParameter. Loading and both save overloads run the base
 * XMLReportElement step first and then handle the children.
 */
package com.ralnoro.bireport.models.xml.history.state;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.history.state.Parameters;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.history.state.RomParameters;
import com.ralnoro.bireport.models.xml.XMLParseEnvironment;
import com.ralnoro.bireport.models.xml.XMLReportElement;

import java.io.IOException;

public class XMLParameters extends XMLReportElement {

  public static final String ElementName = "Parameters";

  public ReportElement loadElement(ReportElement parent, XMLParseEnvironment environment) throws IOException {
    Parameters elem = new Parameters();
    elem.setParent(parent);
    super.loadElement(elem, parent, environment);
    // Children are appended to the list returned by getParameterList. That list must be the
    // element's own modifiable list, or the loaded parameters are not kept.
    elem.getParameterList().addAll(loadSubElements(XMLParameter.class, elem, environment));
    return elem;
  }

  /**
   * Returns false without writing anything when given something other than Parameters. The Rom
   * overload below does the same for anything other than RomParameters.
   */
  public boolean saveElement(ReportElement element, XMLParseEnvironment environment) throws IOException {
    if (element instanceof Parameters) {
      Parameters elem = (Parameters) element;
      super.saveElement(elem, environment);
      saveSubElements(elem.getParameterList(), XMLParameter.class, environment);
      return true;
    }
    return false;
  }

  public boolean saveElement(RomReportElement rombean) throws IOException {
    if (rombean instanceof RomParameters) {
      RomParameters elem = (RomParameters) rombean;
      super.saveElement(elem);
      saveRomSubElements(elem.getParameterList(), XMLParameter.class);
      return true;
    }
    return false;
  }

}
