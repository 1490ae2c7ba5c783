/*
 * Reads and writes a Hierarchy element: an integer depth attribute, the attributes handled by the
 * OLAP variable base class, and a single mixed list of levels. Four kinds of child element are
 * each loaded by their own handler and appended to the same level list: ConstantLevel, Level,
 * DrillLevel and CompoundCategory. Saving mirrors this from either the Hierarchy model or the
 * RomHierarchy bean, passing the whole list once for each kind.
 */
package com.ralnoro.bireport.models.xml.data.result;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.data.result.Hierarchy;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.data.result.RomHierarchy;
import com.ralnoro.bireport.models.xml.XMLParseEnvironment;

import java.io.IOException;
import java.util.List;

public class XMLHierarchy extends XMLAbstractOlapVariable {

public static final String ElementName = "Hierarchy";

  public static final String ATTR_DEPTH = "depth";

  public ReportElement loadElement(ReportElement parent,
                                   XMLParseEnvironment environment)
                                     throws IOException {
    Hierarchy elem = new Hierarchy();
    // Depth is read through the integer loader before the parent is set and before the base class
    // runs; on save it is written back from getDepthAsInteger.
    elem.setDepth(loadIntegerAttribute(ATTR_DEPTH));
    elem.setParent(parent);

    super.loadElement(elem, parent, environment);

    // Get levels
    elem.getLevelList().addAll(loadSubElements(
            "ConstantLevel", XMLConstantLevel.class,
            elem, environment));
    // Each addAll appends after the previous group, so the list is grouped by kind: constant
    // levels first, then levels, then drill levels, then compound categories.
    elem.getLevelList().addAll(loadSubElements(
            XMLLevel.ElementName, XMLLevel.class,
            elem, environment));
    elem.getLevelList().addAll(loadSubElements(
            XMLDrillLevel.ElementName, XMLDrillLevel.class,
            elem, environment));
    elem.getLevelList().addAll(loadSubElements(
            "CompoundCategory", XMLCompoundCategory.class,
            elem, environment));

    return elem;
  }

  public boolean saveElement(ReportElement element,
                             XMLParseEnvironment environment)
                               throws IOException {
    if (element instanceof Hierarchy){
      Hierarchy elem = (Hierarchy)element;
      saveIntegerAttribute(ATTR_DEPTH, elem.getDepthAsInteger());
      super.saveElement(elem, environment);

      List levelList = elem.getLevelList();
      // A null list writes no level children. The same whole list goes to each handler, and
      // handlers such as XMLLevel and XMLDrillLevel return false for element types they do not
      // handle.
      if (levelList != null){
        saveSubElements("ConstantLevel",
                        levelList, XMLConstantLevel.class,
                        environment);
        saveSubElements(XMLLevel.ElementName,
                        levelList, XMLLevel.class,
                        environment);
        saveSubElements(XMLDrillLevel.ElementName,
                        levelList, XMLDrillLevel.class,
                        environment);
        saveSubElements("CompoundCategory",
                        levelList, XMLCompoundCategory.class,
                        environment);
      }
      return true;
    }
    return false;
  }

  public boolean saveElement(RomReportElement rombean) throws IOException {
    if (rombean instanceof RomHierarchy){
      RomHierarchy elem = (RomHierarchy)rombean;
      saveIntegerAttribute(ATTR_DEPTH, elem.getDepthAsInteger());
      super.saveElement(elem);

      List levelList = elem.getLevelList();
      // The bean path keeps the same four-kind order but passes no explicit element names.
      if (levelList != null){
        saveRomSubElements(levelList, XMLConstantLevel.class);
        saveRomSubElements(levelList, XMLLevel.class);
        saveRomSubElements(levelList, XMLDrillLevel.class);
        saveRomSubElements(levelList, XMLCompoundCategory.class);
      }
      return true;
    }
    return false;
  }

}
