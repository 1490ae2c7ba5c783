/*
 * Converts CalculationScopes, a container of one grand-total scope and a list of intersection
 * scopes, between XML and its model and bean forms. Each child type is delegated to
 * XMLGrandTotalScope or XMLIntersectionScope.
 */
package com.ralnoro.bireport.models.xml.data.live.source;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.conditions.GrandTotalScope;
import com.ralnoro.bireport.models.data.live.source.CalculationScopes;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.data.live.source.RomCalculationScopes;
import com.ralnoro.bireport.models.xml.XMLParseEnvironment;
import com.ralnoro.bireport.models.xml.XMLReportElement;
import com.ralnoro.bireport.models.xml.conditions.XMLGrandTotalScope;
import com.ralnoro.bireport.models.xml.conditions.XMLIntersectionScope;

import java.io.IOException;

public class XMLCalculationScopes extends XMLReportElement {

  public static final String ElementName = "CalculationScopes";

  /**
   * Loads the grand-total scope first, then the intersection scopes. The loaded scopes are
   * appended to the list returned by getIntersectionScopeList, so the model must expose a mutable
   * list.
   */
  @Override
  public ReportElement loadElement(ReportElement parent, XMLParseEnvironment environment) throws IOException {
    CalculationScopes elem = new CalculationScopes();
    super.loadElement(elem, parent, environment);
    elem.setGrandTotalScope((GrandTotalScope) loadSubElement(XMLGrandTotalScope.class, elem, environment));
    elem.getIntersectionScopeList().addAll(loadSubElements(XMLIntersectionScope.class, elem, environment));
    return elem;
  }

  /**
   * Writes the grand-total scope and then the intersection list, mirroring the load order. Returns
   * false, with nothing written, for other element types.
   */
  @Override
  public boolean saveElement(ReportElement element, XMLParseEnvironment environment) throws IOException {
    if (element instanceof CalculationScopes) {
      CalculationScopes elem = (CalculationScopes) element;
      super.saveElement(elem, environment);
      saveSubElement(elem.getGrandTotalScope(), XMLGrandTotalScope.class, environment);
      saveSubElements(elem.getIntersectionScopeList(), XMLIntersectionScope.class, environment);
      return true;
    }
    return false;
  }

  @Override
  public boolean saveElement(RomReportElement rombean) throws IOException {
    if (rombean instanceof RomCalculationScopes) {
      RomCalculationScopes elem = (RomCalculationScopes) rombean;
      super.saveElement(elem);
      saveSubElement(elem.getGrandTotalScope(), XMLGrandTotalScope.class);
      // Bean lists go through saveRomSubElements rather than saveSubElements.
      saveRomSubElements(elem.getIntersectionScopeList(), XMLIntersectionScope.class);
      return true;
    }
    return false;
  }
}
