/*
 * Reads and writes a DrillLevel element: its label, unique level name, custom sort name, format
 * and sort-on attributes, plus whatever the base class handles. On load the custom sort name
 * becomes a CustomSort object, either at once from the environment's map of element references or
 * later through a resolver queued on the environment when the name is not yet known. Saving has
 * two overloads, one for the DrillLevel model and one for the RomDrillLevel bean. The bean
 * overload writes sortOn before the base class attributes, while the model overload writes it
 * after them.
 */
package com.ralnoro.bireport.models.xml.data.result;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.Utils;
import com.ralnoro.bireport.models.data.result.DrillLevel;
import com.ralnoro.bireport.models.data.sorting.CustomSort;
import com.ralnoro.bireport.models.names.PostponedNameResolver;
import com.ralnoro.bireport.models.names.UniquelyNamedElementInterface;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.data.result.RomDrillLevel;
import com.ralnoro.bireport.models.xml.XMLParseEnvironment;
import com.ralnoro.bireport.models.xml.XMLReportElement;

import java.io.IOException;
import java.util.Map;

public class XMLDrillLevel extends XMLReportElement {

/**
 * XMLHierarchy also uses this as the sub-element name when it reads and writes drill levels.
 */
public static final String ElementName = "DrillLevel";

  public static final String ATTR_LABEL  = "label";
  public static final String ATTR_UNIQUE_NAME = "uniqueLevelName";
  public static final String ATTR_SORTON = "sortOn";
  public static final String ATTR_CUSTOM_SORT = "customSort";
  public static final String ATTR_FORMAT = "format";

  public ReportElement loadElement(ReportElement parent,
                            XMLParseEnvironment environment)
                        throws IOException {
    DrillLevel elem = new DrillLevel();

    elem.setLabel(loadAttribute(ATTR_LABEL, null));
    elem.setUniqueLevelName(loadAttribute(ATTR_UNIQUE_NAME, null));
    elem.setCustomSort(loadAttribute(ATTR_CUSTOM_SORT, null));
    elem.setParent(parent);
    super.loadElement(elem, parent, environment);

    elem.setFormat(loadAttribute(ATTR_FORMAT, null));
    // The raw sortOn text is passed together with the environment's lenient flag, so its
    // interpretation is left to the DrillLevel setter.
    elem.setSortOn(loadAttribute(ATTR_SORTON, null),
      environment.getLenientMode());

    // An absent or empty customSort value skips reference resolution entirely and leaves the
    // custom sort object unset.
    if (Utils.isNotEmpty(elem.getCustomSort())) {
      // The name was read before super.loadElement, so it is available here; a hit means something
      // was already registered under it, and the cast assumes that element is a CustomSort.
      UniquelyNamedElementInterface unique = (UniquelyNamedElementInterface) environment.getElementReferences().get(elem.getCustomSort());
      if (unique != null) {
        elem.setCustomSortObject((CustomSort) unique);
      } else {
        // When the name is not registered yet, a resolver that remembers this element and the name
        // is queued on the environment, to be run later with a map of names.
        environment.getReferenceResolvers().add(new PostponedNameResolver(elem, elem.getCustomSort()) {
          @Override
          public void resolve(Map<String, ReportElement> names) {
            CustomSort cs = (CustomSort) names.get(this.getReference());
            // If the name is still absent from that map, the drill level simply keeps no custom
            // sort object.
            if (cs != null) {
              ((DrillLevel) getReferringElement()).setCustomSortObject(cs);
            }
          }
        });
      }
    }

    return elem;
  }

  public boolean saveElement(ReportElement element,
                          XMLParseEnvironment environment)
                      throws IOException {
    if (element instanceof DrillLevel){
      DrillLevel elem = (DrillLevel)element;

      saveAttribute(ATTR_LABEL, elem.getLabel());
      saveAttribute(ATTR_UNIQUE_NAME, elem.getUniqueLevelName());

      super.saveElement(elem, environment);

      saveAttribute(ATTR_CUSTOM_SORT, elem.getCustomSort());
      saveAttribute(ATTR_SORTON, elem.getSortOn());
      saveAttribute(ATTR_FORMAT, elem.getFormat());
      return true;
    }
    return false;
  }

  public boolean saveElement(RomReportElement rombean) throws IOException {
    if (rombean instanceof RomDrillLevel){
      RomDrillLevel elem = (RomDrillLevel)rombean;
      saveAttribute(ATTR_LABEL, elem.getLabel());
      saveAttribute(ATTR_UNIQUE_NAME, elem.getUniqueLevelName());
      saveAttribute(ATTR_SORTON, elem.getSortOn());
      super.saveElement(elem);
      saveAttribute(ATTR_CUSTOM_SORT, elem.getCustomSort());
      saveAttribute(ATTR_FORMAT, elem.getFormat());
      return true;
    }
    return false;
  }
}
