/*
 * Reads and writes a NumericVariable element in three parts, in this order: its own attributes,
 * then the attributes of XMLAbstractRelationalVariable, then one Presentations child through
 * XMLPresentations. Its own attributes are format, usage, defined aggregation, coordinate space,
 * custom coordinate space, region map provider, sort-on, custom sort name and a sortDisabled flag.
 * On load the custom sort name is bound to a CustomSort, immediately if the environment already
 * knows the name, otherwise through a resolver queued on the environment. Saving comes in two
 * overloads, for the NumericVariable model and the RomNumericVariable bean, and both keep the same
 * three-part order.
 */
package com.ralnoro.bireport.models.xml.data.result;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.Utils;
import com.ralnoro.bireport.models.data.result.NumericVariable;
import com.ralnoro.bireport.models.data.result.Presentations;
import com.ralnoro.bireport.models.data.sorting.CustomSort;
import com.ralnoro.bireport.models.names.PostponedNameResolver;
import com.ralnoro.bireport.models.names.UniquelyNamedElementInterface;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.data.result.RomNumericVariable;
import com.ralnoro.bireport.models.xml.XMLParseEnvironment;

import java.io.IOException;
import java.util.Map;

public class XMLNumericVariable extends XMLAbstractRelationalVariable {

public static final String ElementName = "NumericVariable";

  public static final String ATTR_FORMAT = "format";
  public static final String ATTR_USAGE = "usage";
  public static final String ATTR_DATATYPE = "dataType";
  public static final String ATTR_DEFINED_AGGREGATION = "definedAggregation";
  public static final String ATTR_SORT_ON = "sortOn";
  public static final String Attr_Custom_Sort = "customSort";
  private static final String ATTR_regionMapProvider = "regionMapProvider";

  private static final String ATTR_COORDINATE_SPACE = "coordinateSpace";
  private static final String ATTR_customCoordinateSpace = "customCoordinateSpace";
  private static final String ATTR_sortDisabled = "sortDisabled";

  public ReportElement loadElement(ReportElement parent,
                                   XMLParseEnvironment environment)
                             throws IOException {
    NumericVariable elem = new NumericVariable();

    elem.setFormat(loadAttribute(ATTR_FORMAT, null));
    // Usage, defined aggregation, coordinate space and sort-on are given the environment's lenient
    // flag along with the raw text; the other attributes go straight to plain setters.
    elem.setUsage(loadAttribute(ATTR_USAGE, null), environment.getLenientMode());
    elem.setDefinedAggregation(loadAttribute(ATTR_DEFINED_AGGREGATION, null),
                               environment.getLenientMode());
    elem.setCoordinateSpace(loadAttribute(ATTR_COORDINATE_SPACE, null),
                          environment.getLenientMode());
    elem.setCustomCoordinateSpace(loadAttribute(ATTR_customCoordinateSpace));
    elem.setRegionMapProvider(loadAttribute(ATTR_regionMapProvider));
    elem.setParent(parent);
    elem.setSortOn(loadAttribute(ATTR_SORT_ON, null), environment.getLenientMode());
    elem.setCustomSort(loadAttribute(Attr_Custom_Sort, null));
    // sortDisabled uses the boolean loader and is written back from isSortDisabledAsBoolean on
    // both save paths.
    elem.setSortDisabled(loadBooleanAttribute(ATTR_sortDisabled));

    // Custom sort resolution is skipped when the name is absent or empty, so no resolver is queued
    // for such a variable.
    if (Utils.isNotEmpty(elem.getCustomSort())) {
      // A hit in the environment's reference map is cast to CustomSort and attached straight away.
      UniquelyNamedElementInterface unique = (UniquelyNamedElementInterface) environment.getElementReferences().get(elem.getCustomSort());
      if (unique != null) {
        elem.setCustomSortObject((CustomSort) unique);
      } else {
        // For a name not yet registered, the resolver keeps this element and the name. When it is
        // run with a name map, it sets the CustomSort only if the map has an entry, so an unknown
        // name leaves the object unset.
        environment.getReferenceResolvers().add(new PostponedNameResolver(elem, elem.getCustomSort()) {
          @Override
          public void resolve(Map<String, ReportElement> names) {
            CustomSort cs = (CustomSort) names.get(this.getReference());
            if (cs != null) {
              ((NumericVariable) getReferringElement()).setCustomSortObject(cs);
            }
          }
        });
      }
    }

    // The base class loads before Presentations, so the Presentations child is read last and
    // stored by casting whatever XMLPresentations returns.
    super.loadElement(elem, parent, environment);
    // Get Presentations
    elem.setPresentations((Presentations)loadSubElement(XMLPresentations.class,
                                                  elem, environment));

    return elem;
  }
  public boolean saveElement(ReportElement element,
                             XMLParseEnvironment environment)
                               throws IOException {
    if (element instanceof NumericVariable) {
      NumericVariable elem = (NumericVariable)element;

      // Format, usage, defined aggregation and coordinate space use the three-argument
      // saveAttribute with null as the extra argument, while the bean path below uses the
      // two-argument form for all of them.
      saveAttribute(ATTR_FORMAT, elem.getFormat(), null);
      saveAttribute(ATTR_USAGE, elem.getUsage(), null);
      saveAttribute(ATTR_DEFINED_AGGREGATION, elem.getDefinedAggregation(), null);
      saveAttribute(ATTR_COORDINATE_SPACE, elem.getCoordinateSpace(), null);
      saveAttribute(ATTR_customCoordinateSpace, elem.getCustomCoordinateSpace());
      saveAttribute(ATTR_SORT_ON, elem.getSortOn());
      saveAttribute(Attr_Custom_Sort, elem.getCustomSort());
      saveAttribute(ATTR_regionMapProvider, elem.getRegionMapProvider());
      saveBooleanAttribute(ATTR_sortDisabled, elem.isSortDisabledAsBoolean());
      super.saveElement(elem, environment);

      // The Presentations child is written after the base class attributes, matching the order
      // used when loading.
      saveSubElement(elem.getPresentations(), XMLPresentations.class,
                     environment);
      return true;
    }
    return false;
  }

  public boolean saveElement(RomReportElement rombean) throws IOException {
    if (rombean instanceof RomNumericVariable) {
      RomNumericVariable elem = (RomNumericVariable)rombean;

      saveAttribute(ATTR_FORMAT, elem.getFormat());
      saveAttribute(ATTR_USAGE, elem.getUsage());
      saveAttribute(ATTR_DEFINED_AGGREGATION, elem.getDefinedAggregation());
      saveAttribute(ATTR_COORDINATE_SPACE, elem.getCoordinateSpace());
      saveAttribute(ATTR_customCoordinateSpace, elem.getCustomCoordinateSpace());
      saveAttribute(ATTR_SORT_ON, elem.getSortOn());
      saveAttribute(Attr_Custom_Sort, elem.getCustomSort());
      saveAttribute(ATTR_regionMapProvider, elem.getRegionMapProvider());
      saveBooleanAttribute(ATTR_sortDisabled, elem.isSortDisabledAsBoolean());
      super.saveElement(elem);

      saveSubElement(elem.getPresentations(), XMLPresentations.class);
      return true;
    }
    return false;
  }
}
