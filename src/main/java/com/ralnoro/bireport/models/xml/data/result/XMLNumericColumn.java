/*
 * Reads and writes a NumericColumn element, which adds a dataType attribute to what
 * XMLAbstractResultColumn handles. On load, the raw data type and the environment's lenient flag
 * go to NumericColumn before the base class runs.
 */
package com.ralnoro.bireport.models.xml.data.result;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.data.result.NumericColumn;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.data.result.RomNumericColumn;
import com.ralnoro.bireport.models.xml.XMLParseEnvironment;

import java.io.IOException;

public class XMLNumericColumn extends XMLAbstractResultColumn {

public static final String ElementName = "NumericColumn";

  public static final String ATTR_DataType = "dataType";

  public ReportElement loadElement(ReportElement parent,
                                   XMLParseEnvironment environment)
                             throws IOException {
    NumericColumn elem = new NumericColumn();

    elem.setDataType(loadAttribute(ATTR_DataType, null),
                     environment.getLenientMode());
    elem.setParent(parent);
    super.loadElement(elem, parent, environment);

    return elem;
  }

  public boolean saveElement(ReportElement element,
                          XMLParseEnvironment environment)
                      throws IOException {
    // Any other element type returns false without anything being written.
    if (element instanceof NumericColumn) {
      NumericColumn elem = (NumericColumn)element;

      // On the model path the data type goes through saveRequiredAttribute with the environment,
      // while the RomNumericColumn bean path below writes it with plain saveAttribute.
      saveRequiredAttribute(ATTR_DataType, elem.getDataType(), null, environment);
      super.saveElement(elem, environment);
      return true;
    }
    return false;
  }

  public boolean saveElement(RomReportElement rombean) throws IOException {
    if (rombean instanceof RomNumericColumn) {
      RomNumericColumn elem = (RomNumericColumn)rombean;

      saveAttribute(ATTR_DataType, elem.getDataType());
      super.saveElement(elem);
      return true;
    }
    return false;
  }


}
