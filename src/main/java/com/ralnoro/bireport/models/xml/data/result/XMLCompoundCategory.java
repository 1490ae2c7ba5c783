/*
 * Loads a compound category: the hierarchy data through XMLHierarchy, a depth attribute defaulting
 * to 0, and its levels.
 */
package com.ralnoro.bireport.models.xml.data.result;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.data.result.CompoundCategory;
import com.ralnoro.bireport.models.xml.XMLParseEnvironment;

import java.io.IOException;

public class XMLCompoundCategory extends XMLHierarchy {

  /**
   * the element name
   */
  public static final String ElementName = "CompoundCategory";

  @Override
  public ReportElement loadElement(ReportElement parent, XMLParseEnvironment environment)
      throws IOException {
    CompoundCategory elem = new CompoundCategory();
    super.loadElement(elem, parent, environment);
    elem.setDepth(loadAttribute("depth", 0));
    // All ConstantLevel children are added before all Level children, so constant levels come
    // first in the list whatever their order in the document.
    elem.getLevelList().addAll(
        loadSubElements(XMLConstantLevel.ElementName, XMLConstantLevel.class, elem, environment));
    elem.getLevelList().addAll(
        loadSubElements("Level", XMLLevel.class, elem, environment));
    return elem;
  }

}
