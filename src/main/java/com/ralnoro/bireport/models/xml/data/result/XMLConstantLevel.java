/*
 * Loads and saves a constant level, adding data type, drillable flag, sort-on and a named custom
 * sort to the attributes handled by XMLAbstractLevel. Loading fills these fields and resolves the
 * custom sort name against the parse environment. Only then does it call the parent loader, which
 * reads the shared level attributes and sets the parent again. The environment save writes this
 * class's attributes before the shared ones, while the ROM save puts customSort after them.
 */
package com.ralnoro.bireport.models.xml.data.result;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.Utils;
import com.ralnoro.bireport.models.data.result.ConstantLevel;
import com.ralnoro.bireport.models.data.sorting.CustomSort;
import com.ralnoro.bireport.models.names.PostponedNameResolver;
import com.ralnoro.bireport.models.names.UniquelyNamedElementInterface;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.data.result.RomConstantLevel;
import com.ralnoro.bireport.models.xml.XMLParseEnvironment;

import java.io.IOException;
import java.util.Map;

public class XMLConstantLevel extends XMLAbstractLevel {

  /**
   * the element name
   */
  public static final String ElementName = "ConstantLevel";

  /**
   * attribute datatype
   */
  public static final String ATTR_DATATYPE = "dataType";

  /**
   * attribute drillable
   */
  public static final String ATTR_DRILLABLE = "drillable";

  /**
   * attribute sortOn
   */
  public static final String ATTR_SORTON = "sortOn";

  /**
   * attribute customSort
   */
  public static final String ATTR_CUSTOM_SORT = "customSort";

  @Override
  public ReportElement loadElement(ReportElement parent, XMLParseEnvironment environment)
      throws IOException {
    ConstantLevel elem = new ConstantLevel();
    // Data type and sort-on are passed along with the environment's lenient mode flag; custom sort
    // is kept as its raw name.
    elem.setDataType(loadAttribute(ATTR_DATATYPE, null), environment.getLenientMode());
    elem.setDrillable(loadBooleanAttribute(ATTR_DRILLABLE));
    elem.setCustomSort(loadAttribute(ATTR_CUSTOM_SORT, null));
    elem.setParent(parent);
    elem.setSortOn(loadAttribute(ATTR_SORTON, null), environment.getLenientMode());
    // An empty custom sort name skips resolution, and a known name is cast to CustomSort and set
    // at once. Otherwise a resolver is queued that sets the object later, only if the name appears
    // in the map it receives; if it does not, the level keeps just the name.
    if (Utils.isNotEmpty(elem.getCustomSort())) {
      UniquelyNamedElementInterface unique =
          (UniquelyNamedElementInterface) environment.getElementReferences().get(elem.getCustomSort());
      if (unique != null) {
        elem.setCustomSortObject((CustomSort) unique);
      } else {
        environment.getReferenceResolvers().add(new PostponedNameResolver(elem, elem.getCustomSort()){
          @Override
          public void resolve(Map<String, ReportElement> names) {
            CustomSort cs = (CustomSort) names.get(getReference());
            if (cs != null) {
              ((ConstantLevel) getReferringElement()).setCustomSortObject(cs);
            }
          }
        });
      }
    }
    // Calls XMLAbstractLevel.loadElement, which sets the parent once more along with the shared
    // level attributes.
    super.loadElement(elem, parent, environment);
    return elem;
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
    if (element instanceof ConstantLevel) {
      ConstantLevel elem = (ConstantLevel) element;
      saveAttribute(ATTR_DATATYPE, elem.getDataType());
      saveBooleanAttribute(ATTR_DRILLABLE, elem.isDrillableAsBoolean());
      saveAttribute(ATTR_CUSTOM_SORT, elem.getCustomSort());
      saveAttribute(ATTR_SORTON, elem.getSortOn());
      super.saveElement(elem, environment);
      result = true;
    }
    return result;
  }

  /**
   * ROM counterpart: customSort is written after the base attributes, so its position in the
   * output differs from the environment save.
   */
  @Override
  public boolean saveElement(RomReportElement rombean) throws IOException {
    boolean result = false;
    if (rombean instanceof RomConstantLevel) {
      RomConstantLevel elem = (RomConstantLevel) rombean;
      saveAttribute(ATTR_DATATYPE, elem.getDataType());
      saveBooleanAttribute(ATTR_DRILLABLE, elem.isDrillableAsBoolean());
      saveAttribute(ATTR_SORTON, elem.getSortOn());
      super.saveElement(elem);
      saveAttribute(ATTR_CUSTOM_SORT, elem.getCustomSort());
      result = true;
    }
    return result;
  }
}
