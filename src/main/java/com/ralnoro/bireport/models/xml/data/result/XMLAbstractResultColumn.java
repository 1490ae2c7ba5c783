/*
 * Reads and writes the column name and encoding attributes of result columns, then defers to
 * XMLReportElement. Each method acts only on an AbstractResultColumn, or on a
 * RomAbstractResultColumn for ROM output. The save methods return false for anything else.
 */
package com.ralnoro.bireport.models.xml.data.result;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.data.result.AbstractResultColumn;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.data.result.RomAbstractResultColumn;
import com.ralnoro.bireport.models.xml.XMLParseEnvironment;
import com.ralnoro.bireport.models.xml.XMLReportElement;

import java.io.IOException;

public abstract class XMLAbstractResultColumn extends XMLReportElement {

  /**
   * attribute encoding
   */
  public static final String ATTR_ENCODING = "encoding";

  /**
   * attribute column name
   */
  public static final String ATTR_COLNAME = "colname";

  /**
   * Loads the column name and encoding of a result column.
   */
  @Override
  public void loadElement(ReportElement element, ReportElement parent,
      XMLParseEnvironment environment) throws IOException {
    // Non-column elements are skipped entirely, including the base class load.
    if (element instanceof AbstractResultColumn) {
      AbstractResultColumn column = (AbstractResultColumn) element;
      column.setColumnName(loadAttribute(ATTR_COLNAME, null));
      column.setEncoding(loadAttribute(ATTR_ENCODING, null));
      super.loadElement(element, parent, environment);
    }
  }

  @Override
  public boolean saveElement(ReportElement element, XMLParseEnvironment environment)
      throws IOException {
    boolean result = false;
    if (element instanceof AbstractResultColumn) {
      AbstractResultColumn column = (AbstractResultColumn) element;
      // Column name is saved as a required attribute, checked through the environment; encoding is
      // optional.
      saveRequiredAttribute(ATTR_COLNAME, column.getColumnName(), null, environment);
      saveAttribute(ATTR_ENCODING, column.getEncoding());
      super.saveElement(element, environment);
      result = true;
    }
    return result;
  }

  @Override
  public boolean saveElement(RomReportElement rombean) throws IOException {
    boolean result = false;
    if (rombean instanceof RomAbstractResultColumn) {
      RomAbstractResultColumn column = (RomAbstractResultColumn) rombean;
      // The ROM path writes both attributes as optional, with no required check, and then runs the
      // base ROM save.
      saveAttribute(ATTR_COLNAME, column.getColumnName());
      saveAttribute(ATTR_ENCODING, column.getEncoding());
      super.saveElement(column);
      result = true;
    }
    return result;
  }
}
