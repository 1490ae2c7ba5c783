/*
 * Reads and writes a NumericAggregations element, which adds a list of DataColumn children,
 * handled by XMLDataColumn, to the result-column base attributes. Loading creates the element,
 * links its parent, runs the base class, then appends the loaded data columns. Saving writes the
 * base attributes first and the children after, from either the NumericAggregations model or the
 * RomNumericAggregations bean.
 */
package com.ralnoro.bireport.models.xml.data.result;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.data.result.NumericAggregations;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.data.result.RomNumericAggregations;
import com.ralnoro.bireport.models.xml.XMLParseEnvironment;

import java.io.IOException;
import java.util.List;

public class XMLNumericAggregations extends XMLAbstractResultColumn {

public static final String ElementName = "NumericAggregations";

  public ReportElement loadElement(ReportElement parent,
                            XMLParseEnvironment environment)
                        throws IOException {
    NumericAggregations elem = new NumericAggregations();

    elem.setParent(parent);
    super.loadElement(elem, parent, environment);

    // Get DataColumns
    elem.getDataColumnList().addAll(loadSubElements("DataColumn", XMLDataColumn.class,
        elem, environment));

    return elem;
  }

  public boolean saveElement(ReportElement element,
                          XMLParseEnvironment environment)
                      throws IOException {
    if (element instanceof NumericAggregations){
      NumericAggregations elem = (NumericAggregations)element;

      super.saveElement(elem, environment);

      List dcList = elem.getDataColumnList();
      // A null data column list is skipped, so only the base attributes are written for this
      // element.
      if (dcList != null){
        saveSubElements("DataColumn",
            dcList, XMLDataColumn.class, environment);
      }
      return true;
    }
    return false;
  }

  public boolean saveElement(RomReportElement rombean) throws IOException {
    if (rombean instanceof RomNumericAggregations){
      RomNumericAggregations elem = (RomNumericAggregations)rombean;

      super.saveElement(elem);

      List dcList = elem.getDataColumnList();
      // The bean path names the DataColumn children explicitly, just like the model path.
      if (dcList != null){
        saveRomSubElements("DataColumn",
            dcList, XMLDataColumn.class);
      }
      return true;
    }
    return false;
  }


}
