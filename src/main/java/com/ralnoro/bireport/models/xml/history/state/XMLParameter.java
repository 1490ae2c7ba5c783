/*
 * Maps a Parameter between its XML form and either the model object or the Rom bean. The XML form
 * has a prompt attribute, a dataType attribute and a text value. Loading builds a Parameter, reads
 * both attributes, links the parent, lets XMLReportElement load the shared parts and then reads
 * the value. Both save overloads write the same fields in the same order.
 */
package com.ralnoro.bireport.models.xml.history.state;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.Utils;
import com.ralnoro.bireport.models.history.state.Parameter;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.history.state.RomParameter;
import com.ralnoro.bireport.models.xml.XMLParseEnvironment;
import com.ralnoro.bireport.models.xml.XMLReportElement;

import java.io.IOException;

public class XMLParameter extends XMLReportElement {

  public static final String ElementName = "Parameter";

  private static final String ATTR_prompt = "prompt";
  private static final String ATTR_dataType = "dataType";

  /**
   * Attributes are read before super.loadElement and the text value after it. A value that
   * Utils.isEmpty reports as empty is never stored, so setContainedValue is not called for it.
   */
  public ReportElement loadElement(ReportElement parent, XMLParseEnvironment environment) throws IOException {
    Parameter elem = new Parameter();
    elem.setPrompt(loadAttribute(ATTR_prompt));
    elem.setDataType(loadAttribute(ATTR_dataType));
    elem.setParent(parent);
    super.loadElement(elem, parent, environment);
    String value = loadValue();
    if (!Utils.isEmpty(value)) {
      elem.setContainedValue(value);
    }
    return elem;
  }

  public boolean saveElement(ReportElement element, XMLParseEnvironment environment) throws IOException {
    if (element instanceof Parameter) {
      Parameter elem = (Parameter) element;
      saveAttribute(ATTR_prompt, elem.getPrompt());
      saveAttribute(ATTR_dataType, elem.getDataType());
      super.saveElement(elem, environment);
      // A null value writes no text, which matches the load side skipping empty values.
      if (elem.getContainedValue() != null) {
        saveValue(elem.getContainedValue());
      }
      return true;
    }
    return false;
  }

  /**
   * Works like the model overload but takes the Rom bean and uses the environment-free
   * super.saveElement. Any other bean type returns false with nothing written.
   */
  public boolean saveElement(RomReportElement rombean) throws IOException {
    if (rombean instanceof RomParameter) {
      RomParameter elem = (RomParameter) rombean;
      saveAttribute(ATTR_prompt, elem.getPrompt());
      saveAttribute(ATTR_dataType, elem.getDataType());
      super.saveElement(elem);
      if (elem.getContainedValue() != null) {
        saveValue(elem.getContainedValue());
      }
      return true;
    }
    return false;
  }

}
