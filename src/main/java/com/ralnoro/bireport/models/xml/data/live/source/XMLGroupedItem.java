/*
 * Converts GroupedItem elements, which carry display attributes, geo info, grouping parameters,
 * partitions, and name references to a grouping and a custom sort. Loading reads the attributes,
 * the base element data and the children, then turns the two name strings into object links. A
 * name is linked directly when the environment's reference map already holds it; otherwise a
 * PostponedNameResolver is queued on the environment and links it once it is given a name map.
 * Saving writes only the names, never the linked objects, in both the model and bean forms.
 */
package com.ralnoro.bireport.models.xml.data.live.source;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.Utils;
import com.ralnoro.bireport.models.data.grouping.Grouping;
import com.ralnoro.bireport.models.data.live.Partitions;
import com.ralnoro.bireport.models.data.live.source.GroupedItem;
import com.ralnoro.bireport.models.data.live.source.GroupingParameters;
import com.ralnoro.bireport.models.data.sorting.CustomSort;
import com.ralnoro.bireport.models.names.PostponedNameResolver;
import com.ralnoro.bireport.models.names.UniquelyNamedElementInterface;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.data.live.source.RomGroupedItem;
import com.ralnoro.bireport.models.xml.XMLParseEnvironment;
import com.ralnoro.bireport.models.xml.XMLReportElement;
import com.ralnoro.bireport.models.xml.data.live.XMLPartitions;
import com.ralnoro.bireport.models.xml.data.live.geomap.XMLGeoInfo;

import java.io.IOException;
import java.util.Map;

public class XMLGroupedItem extends XMLReportElement {

  public static final String ElementName = "GroupedItem";

  public static final String ATTR_DATATYPE = "dataType";
  public static final String ATTR_GROUPING = "grouping";
  public static final String ATTR_CUSTOMSORT = "customSort";
  public static final String ATTR_LABEL = "label";
  public static final String ATTR_FORMAT = "format";
  public static final String ATTR_HIDDEN = "hidden";
  public static final String ATTR_SORTON = "sortOn";

  /**
   * Attributes are read before the base element data and children, the reverse of
   * XMLAbstractDataItem, which loads the base data first. Hidden defaults to false when absent,
   * and the data type and sort-on setters also receive the lenient flag.
   */
  @Override
  public ReportElement loadElement(ReportElement parent, XMLParseEnvironment environment) throws IOException {
    GroupedItem elem = new GroupedItem();
    elem.setParent(parent);
    elem.setGrouping(loadAttribute(ATTR_GROUPING, null));
    elem.setDataType(loadAttribute(ATTR_DATATYPE, null), environment.getLenientMode());
    elem.setCustomSort(loadAttribute(ATTR_CUSTOMSORT, null));
    elem.setLabel(loadAttribute(ATTR_LABEL, null));
    elem.setFormat(loadAttribute(ATTR_FORMAT, null));
    elem.setHidden(loadAttribute(ATTR_HIDDEN, false));
    elem.setSortOn(loadAttribute(ATTR_SORTON, null), environment.getLenientMode());
    super.loadElement(elem, parent, environment);
    elem.getGeoInfoList().addAll(loadSubElements(XMLGeoInfo.class, elem, environment));
    elem.setGroupingParameters((GroupingParameters) loadSubElement(XMLGroupingParameters.class, elem, environment));
    elem.setPartitions((Partitions) loadSubElement(XMLPartitions.class, elem, environment));

    // Resolution only runs when Utils.isNotEmpty accepts the grouping name. Example: with
    // grouping="G1" and G1 already in the reference map, the link is set at once; if G1 is not yet
    // in the map, the lookup returns null and a resolver is queued instead. A name that maps to an
    // element that is not a Grouping throws ClassCastException at the cast.
    if (Utils.isNotEmpty(elem.getGrouping())) {
      UniquelyNamedElementInterface unique = (UniquelyNamedElementInterface) environment.getElementReferences().get(elem.getGrouping());
      if (unique != null) {
        elem.setGroupingObject((Grouping) unique);
      }
      else {
        // The anonymous resolver keeps the referring item and the name. When resolve is called, it
        // looks the name up in the supplied map and sets the grouping object only if the name is
        // found, so an unknown name leaves the link unset without an error.
        environment.getReferenceResolvers().add(new PostponedNameResolver(elem, elem.getGrouping()) {

          @Override
          public void resolve(Map<String, ReportElement> names) {
            Grouping grouping = (Grouping) names.get(this.getReference());
            if (grouping != null) {
              ((GroupedItem) this.getReferringElement()).setGroupingObject(grouping);
            }
          }
        });
      }
    }

    // Applies the same two-step lookup to the custom sort name, with its own resolver setting the
    // CustomSort object.
    if (Utils.isNotEmpty(elem.getCustomSort())) {
      UniquelyNamedElementInterface unique = (UniquelyNamedElementInterface) environment.getElementReferences().get(elem.getCustomSort());
      if (unique != null) {
        elem.setCustomSortObject((CustomSort) unique);
      }
      else {
        environment.getReferenceResolvers().add(new PostponedNameResolver(elem, elem.getCustomSort()) {

          @Override
          public void resolve(Map<String, ReportElement> names) {
            CustomSort sort = (CustomSort) names.get(this.getReference());
            if (sort != null) {
              ((GroupedItem) this.getReferringElement()).setCustomSortObject(sort);
            }
          }
        });
      }
    }
    return elem;
  }

  /**
   * Writes the attributes first, then the base element data, then geo info, grouping parameters
   * and partitions, matching the load order. Hidden is passed with false as a third argument, the
   * same value the loader uses as its default.
   */
  @Override
  public boolean saveElement(ReportElement element, XMLParseEnvironment environment) throws IOException {
    if (element instanceof GroupedItem) {
      GroupedItem elem = (GroupedItem) element;
      saveAttribute(ATTR_CUSTOMSORT, elem.getCustomSort());
      saveAttribute(ATTR_GROUPING, elem.getGrouping());
      saveAttribute(ATTR_DATATYPE, elem.getDataType());
      saveAttribute(ATTR_LABEL, elem.getLabel());
      saveAttribute(ATTR_FORMAT, elem.getFormat());
      saveAttribute(ATTR_SORTON, elem.getSortOn());
      saveAttribute(ATTR_HIDDEN, elem.isHidden(), false);
      super.saveElement(elem, environment);
      saveSubElements(elem.getGeoInfoList(), XMLGeoInfo.class, environment);
      saveSubElement(elem.getGroupingParameters(), XMLGroupingParameters.class, environment);
      saveSubElement(elem.getPartitions(), XMLPartitions.class, environment);
      return true;
    }
    return false;
  }

  @Override
  public boolean saveElement(RomReportElement rombean) throws IOException {
    if (rombean instanceof RomGroupedItem) {
      RomGroupedItem elem = (RomGroupedItem) rombean;
      saveAttribute(ATTR_CUSTOMSORT, elem.getCustomSort());
      saveAttribute(ATTR_GROUPING, elem.getGrouping());
      saveAttribute(ATTR_DATATYPE, elem.getDataType());
      saveAttribute(ATTR_LABEL, elem.getLabel());
      saveAttribute(ATTR_FORMAT, elem.getFormat());
      saveAttribute(ATTR_SORTON, elem.getSortOn());
      // The bean path passes hidden without the default argument that the model path uses.
      saveAttribute(ATTR_HIDDEN, elem.isHidden());
      super.saveElement(elem);
      saveRomSubElements(elem.getGeoInfoList(), XMLGeoInfo.class);
      saveSubElement(elem.getGroupingParameters(), XMLGroupingParameters.class);
      saveSubElement(elem.getPartitions(), XMLPartitions.class);
      return true;
    }
    return false;
  }
}
