/*
 * Maps a QueryState to and from XML. The XML holds Sorts and Steps sub-elements and a data
 * attribute naming a DataDefinition. After loading, the name is resolved against the references
 * the parse environment has collected. If the DataDefinition is not there yet, a
 * PostponedNameResolver is queued to set it once the rest of the document has supplied it. Saving
 * writes only the name.
 */
package com.ralnoro.bireport.models.xml.history.state;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.Utils;
import com.ralnoro.bireport.models.data.live.DataDefinition;
import com.ralnoro.bireport.models.history.state.QueryState;
import com.ralnoro.bireport.models.history.state.Sorts;
import com.ralnoro.bireport.models.history.state.Steps;
import com.ralnoro.bireport.models.names.PostponedNameResolver;
import com.ralnoro.bireport.models.names.UniquelyNamedElementInterface;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.history.state.RomQueryState;
import com.ralnoro.bireport.models.xml.XMLParseEnvironment;
import com.ralnoro.bireport.models.xml.XMLReportElement;

import java.io.IOException;
import java.util.Map;

public class XMLQueryState extends XMLReportElement {

  public static final String ElementName = "QueryState";

  private static final String ATTR_data = "data";

  public ReportElement loadElement(ReportElement parent, XMLParseEnvironment environment) throws IOException {
    QueryState elem = new QueryState();
    elem.setParent(parent);
    // Here the sub-elements are loaded before the data attribute is read, the reverse of the
    // attribute-first order used by the sibling mappers.
    super.loadElement(elem, parent, environment);
    // The result of loadSubElement is cast, so whatever it returns for XMLSorts must be a Sorts or
    // null; the Steps line below works the same way.
    elem.setSorts((Sorts) loadSubElement(XMLSorts.class, elem, environment));
    elem.setSteps((Steps) loadSubElement(XMLSteps.class, elem, environment));
    elem.setData(loadAttribute(ATTR_data));
    String dataName = elem.getData();
    if (Utils.isNotEmpty(dataName)) {
      // A name found here is linked at once. An entry under that name that is not a DataDefinition
      // throws ClassCastException.
      UniquelyNamedElementInterface unique = (UniquelyNamedElementInterface) environment.getElementReferences().get(dataName);
      if (unique != null) {
        elem.setDataObject((DataDefinition) unique);
      }
      else {
        // Deferred lookup for a DataDefinition that is defined later in the document. If resolve
        // finds no entry, dataObject stays unset.
        environment.getReferenceResolvers().add(new PostponedNameResolver(elem, dataName) {
          public void resolve(Map<String, ReportElement> names) {
            DataDefinition dataObj = (DataDefinition) names.get(super.getReference());
            if (dataObj != null) {
              ((QueryState) this.getReferringElement()).setDataObject(dataObj);
            }
          }
        });
      }

    }
    return elem;
  }

  public boolean saveElement(ReportElement element, XMLParseEnvironment environment) throws IOException {
    if (element instanceof QueryState) {
      QueryState elem = (QueryState) element;
      // The base step runs before the data attribute and the sub-elements are written. The Rom
      // overload below keeps the same order.
      super.saveElement(elem, environment);
      saveAttribute(ATTR_data, elem.getData());
      saveSubElement(elem.getSorts(), XMLSorts.class, environment);
      saveSubElement(elem.getSteps(), XMLSteps.class, environment);
      return true;
    }
    return false;
  }

  public boolean saveElement(RomReportElement rombean) throws IOException {
    if (rombean instanceof RomQueryState) {
      RomQueryState elem = (RomQueryState) rombean;
      super.saveElement(elem);
      saveAttribute(ATTR_data, elem.getData());
      saveSubElement(elem.getSorts(), XMLSorts.class);
      saveSubElement(elem.getSteps(), XMLSteps.class);
      return true;
    }
    return false;
  }

}
