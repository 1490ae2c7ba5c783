/*
 * Reads and writes a Level element: its column, raw data column, sort-on, coordinate space, custom
 * coordinate space, custom sort and region map provider attributes, plus what XMLAbstractLevel
 * handles. Unlike the drill level handler, this one sets every attribute of its own, and the
 * custom sort link, before super.loadElement runs. A custom sort name is bound to a CustomSort
 * either immediately from the environment's reference map or later by a queued resolver. Two save
 * overloads write the same attributes from the Level model or the RomLevel bean; only the model
 * path marks the column as required.
 */
package com.ralnoro.bireport.models.xml.data.result;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.Utils;
import com.ralnoro.bireport.models.data.result.Level;
import com.ralnoro.bireport.models.data.sorting.CustomSort;
import com.ralnoro.bireport.models.names.PostponedNameResolver;
import com.ralnoro.bireport.models.names.UniquelyNamedElementInterface;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.data.result.RomLevel;
import com.ralnoro.bireport.models.xml.XMLParseEnvironment;

import java.io.IOException;
import java.util.Map;

public class XMLLevel extends XMLAbstractLevel {

/**
 * XMLHierarchy also uses this as the sub-element name for the plain levels in a hierarchy's level
 * list.
 */
public static final String ElementName = "Level";

  public static final String ATTR_COLUMN = "column";
  public static final String ATTR_RAWDATACOLUMN = "rawDataColumn";
  public static final String ATTR_SORT_ON = "sortOn";
  public static final String ATTR_COORDINATE_SPACE = "coordinateSpace";
  private static final String ATTR_customCoordinateSpace = "customCoordinateSpace";
  public static final String Attr_Custom_Sort = "customSort";
  private static final String ATTR_regionMapProvider = "regionMapProvider";

  public ReportElement loadElement(ReportElement parent,
                            XMLParseEnvironment environment)
                        throws IOException {
    Level elem = new Level();

    elem.setColumn(loadAttribute(ATTR_COLUMN, null));
    elem.setRawDataColumn(loadAttribute(ATTR_RAWDATACOLUMN, null));
    // sortOn and coordinateSpace are handed to setters that also take the environment's lenient
    // flag, while the custom coordinate space and region map provider use the one-argument
    // loadAttribute and plain setters.
    elem.setSortOn(loadAttribute(ATTR_SORT_ON, null),
                  environment.getLenientMode());
    elem.setCoordinateSpace(loadAttribute(ATTR_COORDINATE_SPACE, null),
                  environment.getLenientMode());
    elem.setCustomCoordinateSpace(loadAttribute(ATTR_customCoordinateSpace));
    elem.setRegionMapProvider(loadAttribute(ATTR_regionMapProvider));
    elem.setParent(parent);
    elem.setCustomSort(loadAttribute(Attr_Custom_Sort, null));

    // An empty or absent customSort value leaves the custom sort object unset and queues nothing.
    if (Utils.isNotEmpty(elem.getCustomSort())) {
      UniquelyNamedElementInterface unique = (UniquelyNamedElementInterface) environment.getElementReferences().get(elem.getCustomSort());
      if (unique != null) {
        elem.setCustomSortObject((CustomSort) unique);
      } else {
        // The name is not registered yet, so a resolver holding this element and the name is added
        // to the environment. When run, it sets the object only if the name then maps to an
        // element, and its cast assumes that element is a CustomSort.
        environment.getReferenceResolvers().add(new PostponedNameResolver(elem, elem.getCustomSort()) {
          @Override
          public void resolve(Map<String, ReportElement> names) {
            CustomSort cs = (CustomSort) names.get(this.getReference());
            if (cs != null) {
              ((Level) getReferringElement()).setCustomSortObject(cs);
            }
          }
        });
      }
    }

    // Base class loading runs last here, after all Level-specific attributes and the custom sort
    // link are in place.
    super.loadElement(elem, parent, environment);

    return elem;
  }

  public boolean saveElement(ReportElement element,
                          XMLParseEnvironment environment)
                      throws IOException {
    if (element instanceof Level){
      Level elem = (Level)element;
      // The column goes through saveRequiredAttribute with the environment, while the bean
      // overload below writes it with plain saveAttribute.
      saveRequiredAttribute(ATTR_COLUMN, elem.getColumn(), null, environment);
      saveAttribute(ATTR_RAWDATACOLUMN, elem.getRawDataColumn());
      saveAttribute(ATTR_SORT_ON, elem.getSortOn());
      saveAttribute(ATTR_COORDINATE_SPACE, elem.getCoordinateSpace());
      saveAttribute(ATTR_customCoordinateSpace, elem.getCustomCoordinateSpace());
      saveAttribute(Attr_Custom_Sort, elem.getCustomSort());
      saveAttribute(ATTR_regionMapProvider, elem.getRegionMapProvider());
      super.saveElement(elem, environment);
      return true;
    }
    return false;
  }

  public boolean saveElement(RomReportElement rombean) throws IOException {
    if (rombean instanceof RomLevel){
      RomLevel elem = (RomLevel)rombean;
      saveAttribute(ATTR_COLUMN, elem.getColumn());
      saveAttribute(ATTR_RAWDATACOLUMN, elem.getRawDataColumn());
      saveAttribute(ATTR_SORT_ON, elem.getSortOn());
      saveAttribute(ATTR_COORDINATE_SPACE, elem.getCoordinateSpace());
      saveAttribute(ATTR_customCoordinateSpace, elem.getCustomCoordinateSpace());
      saveAttribute(Attr_Custom_Sort, elem.getCustomSort());
      saveAttribute(ATTR_regionMapProvider, elem.getRegionMapProvider());
      super.saveElement(elem);
      return true;
    }
    return false;
  }


}
