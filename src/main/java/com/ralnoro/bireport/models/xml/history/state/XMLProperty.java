/*
 * Maps a single Property, made of a key attribute and a text value, between XML and either the
 * model object or the Rom bean. Load reads the key, links the parent, runs the shared base step
 * and then reads the value.
 */
package com.ralnoro.bireport.models.xml.history.state;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.history.state.Property;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.history.state.RomProperty;
import com.ralnoro.bireport.models.xml.XMLParseEnvironment;
import com.ralnoro.bireport.models.xml.XMLReportElement;

import java.io.IOException;

public class XMLProperty extends XMLReportElement {

  public static final String ElementName = "Property";

  /**
   * Property key
   */
  private static final String ATTR_propertyKey = "key";

  public ReportElement loadElement(ReportElement parent, XMLParseEnvironment environment) throws IOException {
    Property elem = new Property();
    elem.setPropertyKey(loadAttribute(ATTR_propertyKey));
    elem.setParent(parent);
    super.loadElement(elem, parent, environment);
    // Unlike XMLParameter, the loaded value is stored as returned, with no emptiness check.
    elem.setValue(loadValue());
    return elem;
  }

  public boolean saveElement(ReportElement element, XMLParseEnvironment environment) throws IOException {
    if (element instanceof Property) {
      Property elem = (Property) element;
      saveAttribute(ATTR_propertyKey, elem.getPropertyKey());
      super.saveElement(elem, environment);
      // A null value writes no text. Any non-null value is written, including an empty string.
      if (elem.getValue() != null) {
        saveValue(elem.getValue());
      }
      return true;
    }
    return false;
  }

  /**
   * Rom counterpart of the method above. Returns false for any other bean type.
   */
  public boolean saveElement(RomReportElement rombean) throws IOException {
    if (rombean instanceof RomProperty) {
      RomProperty elem = (RomProperty) rombean;
      saveAttribute(ATTR_propertyKey, elem.getPropertyKey());
      super.saveElement(elem);
      if (elem.getValue() != null) {
        saveValue(elem.getValue());
      }
      return true;
    }
    return false;
  }

}
