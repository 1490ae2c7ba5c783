/*
 * Reads and writes result data blocks: format, row count, grand total flag and data layout. These
 * sit on top of the content key and size handled by XMLAbstractObjectLevelElement. Loading sets
 * this class's attributes first and then calls the parent loader, while both save paths do the
 * reverse and write the parent attributes before these four. Format and data layout are handed to
 * their setters together with the environment's lenient mode flag.
 */
package com.ralnoro.bireport.models.xml.data.result;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.data.result.AbstractResultData;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.data.result.RomAbstractResultData;
import com.ralnoro.bireport.models.xml.XMLParseEnvironment;

import java.io.IOException;

public abstract class XMLAbstractResultData extends XMLAbstractObjectLevelElement {

  /**
   * the format attribute (defaults to CSV)
   */
  public static final String ATTR_Format = "format";

  /**
   * number of rows
   */
  public static final String ATTR_RowCount = "rowCount";

  /**
   * attribute grand total
   */
  public static final String ATTR_Total = "grandTotal";
  
  public static final String ATTR_DataLayout = "dataLayout";

  public void loadElement(AbstractResultData element, ReportElement parent,
      XMLParseEnvironment environment) throws IOException {
    // The parameter is already an AbstractResultData, so this test only rules out null.
    if (element instanceof AbstractResultData) {
      AbstractResultData elem = element;
      // The second loadAttribute argument, "CSV", is the default passed for format; data layout
      // gets no default.
      elem.setFormat(loadAttribute(ATTR_Format, "CSV"), environment.getLenientMode());
      elem.setRowCount(loadLongAttribute(ATTR_RowCount));
      elem.setGrandTotal(loadBooleanAttribute(ATTR_Total));
      elem.setDataLayout(loadAttribute(ATTR_DataLayout, null), environment.getLenientMode());
      super.loadElement(elem, parent, environment);
    }
  }

  /**
   * Save this element.
   * 
   * @param element the element
   * @param environment the environment
   * @throws IOException
   */
  @Override
  public boolean saveElement(ReportElement element, XMLParseEnvironment environment)
      throws IOException {
    boolean result = false;
    if (element instanceof AbstractResultData) {
      AbstractResultData elem = (AbstractResultData) element;
      // Content key, size and the base data are written first, then the four attributes of this
      // class.
      super.saveElement(elem, environment);
      saveAttribute(ATTR_Format, elem.getFormat());
      saveLongAttribute(ATTR_RowCount, elem.getRowCountAsLong());
      saveBooleanAttribute(ATTR_Total, elem.isGrandTotalAsBoolean());
      saveAttribute(ATTR_DataLayout, elem.getDataLayout());
      result = true;
    }
    return result;
  }

  @Override
  public boolean saveElement(RomReportElement rombean) throws IOException {
    boolean result = false;
    if (rombean instanceof RomAbstractResultData) {
      RomAbstractResultData elem = (RomAbstractResultData) rombean;
      super.saveElement(elem);
      saveAttribute(ATTR_Format, elem.getFormat());
      saveLongAttribute(ATTR_RowCount, elem.getRowCountAsLong());
      saveBooleanAttribute(ATTR_Total, elem.isGrandTotalAsBoolean());
      saveAttribute(ATTR_DataLayout, elem.getDataLayout());
      result = true;
    }
    return result;
  }

}
