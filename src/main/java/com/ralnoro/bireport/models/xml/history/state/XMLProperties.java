/*
 * Maps the Properties container to and from XML as a list of Property children handled by
 * XMLProperty, with no attributes of its own. Each direction runs the base XMLReportElement step
 * before handling the children.
 */
package com.ralnoro.bireport.models.xml.history.state;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.history.state.Properties;
import com.ralnoro.bireport.models.history.state.Property;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.history.state.RomProperties;
import com.ralnoro.bireport.models.xml.XMLParseEnvironment;
import com.ralnoro.bireport.models.xml.XMLReportElement;

import java.io.IOException;
import java.util.List;

public class XMLProperties extends XMLReportElement {

  public static final String ElementName = "Properties";

  public ReportElement loadElement(ReportElement parent, XMLParseEnvironment environment) throws IOException {
    Properties elem = new Properties();
    elem.setParent(parent);
    super.loadElement(elem, parent, environment);
    // Appends to the list from getPropertyList. Loaded properties are kept only if that list is
    // the element's own modifiable list.
    elem.getPropertyList().addAll(loadSubElements(XMLProperty.class, elem, environment));
    return elem;
  }

  public boolean saveElement(ReportElement element, XMLParseEnvironment environment) throws IOException {
    if (element instanceof Properties) {
      Properties elem = (Properties) element;
      // The list is fetched before super.saveElement runs. The same reference is then passed to
      // saveSubElements below.
      List<Property> propertyList = elem.getPropertyList();
      super.saveElement(elem, environment);
      saveSubElements(propertyList, XMLProperty.class, environment);
      return true;
    }
    return false;
  }

  /**
   * Rom counterpart of the method above. Returns false with nothing written for any bean that is
   * not RomProperties.
   */
  public boolean saveElement(RomReportElement rombean) throws IOException {
    if (rombean instanceof RomProperties) {
      RomProperties elem = (RomProperties) rombean;
      super.saveElement(elem);
      saveRomSubElements(elem.getPropertyList(), XMLProperty.class);
      return true;
    }
    return false;
  }

}
