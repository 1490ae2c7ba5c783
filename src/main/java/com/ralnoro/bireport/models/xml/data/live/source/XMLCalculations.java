/*
 * Converts the Calculations container, which holds a list of Calculation children followed by one
 * DefaultCalculation. Each child is handled by its own XML class in this package.
 */
package com.ralnoro.bireport.models.xml.data.live.source;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.data.live.source.Calculations;
import com.ralnoro.bireport.models.data.live.source.DefaultCalculation;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.data.live.source.RomCalculations;
import com.ralnoro.bireport.models.xml.XMLParseEnvironment;
import com.ralnoro.bireport.models.xml.XMLReportElement;

import java.io.IOException;

public class XMLCalculations extends XMLReportElement {

  public static final String ElementName = "Calculations";

  /**
   * The calculation list is filled before the default calculation is read. The new container is
   * passed as the parent for both child loads.
   */
  @Override
  public ReportElement loadElement(ReportElement parent, XMLParseEnvironment environment) throws IOException {
    Calculations elem = new Calculations();
    elem.setParent(parent);
    super.loadElement(elem, parent, environment);
    elem.getCalculationList().addAll(loadSubElements(XMLCalculation.class, elem, environment));
    elem.setDefaultCalculation((DefaultCalculation) loadSubElement(XMLDefaultCalculation.class, elem, environment));
    return elem;
  }

  /**
   * Writes the list and then the default calculation, in the same order the loader reads them.
   * Other element types return false with nothing written.
   */
  @Override
  public boolean saveElement(ReportElement element, XMLParseEnvironment environment) throws IOException {
    if (element instanceof Calculations) {
      Calculations elem = (Calculations) element;
      super.saveElement(elem, environment);
      saveSubElements(elem.getCalculationList(), XMLCalculation.class, environment);
      saveSubElement(elem.getDefaultCalculation(), XMLDefaultCalculation.class, environment);
      return true;
    }
    return false;
  }

  @Override
  public boolean saveElement(RomReportElement rombean) throws IOException {
    if (rombean instanceof RomCalculations) {
      RomCalculations elem = (RomCalculations) rombean;
      super.saveElement(elem);
      // The bean's calculation list is written through saveRomSubElements.
      saveRomSubElements(elem.getCalculationList(), XMLCalculation.class);
      saveSubElement(elem.getDefaultCalculation(), XMLDefaultCalculation.class);
      return true;
    }
    return false;
  }
}
