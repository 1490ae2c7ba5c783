/*
 * Maps a RelativeLayoutState to and from XML. The XML holds the names of a Section and a
 * Container, plus horizontal and vertical offsets stored as length strings. Loading reads all four
 * attributes, runs the shared base step, then links each name to its object. A name is linked
 * directly when the parse environment already holds the object, and otherwise through a queued
 * PostponedNameResolver. The two links are independent, so one can resolve now and the other
 * later. Saving writes the names and the formatted offsets, never the linked objects.
 */
package com.ralnoro.bireport.models.xml.history.state;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.Section;
import com.ralnoro.bireport.models.Utils;
import com.ralnoro.bireport.models.history.state.RelativeLayoutState;
import com.ralnoro.bireport.models.layout.Container;
import com.ralnoro.bireport.models.names.PostponedNameResolver;
import com.ralnoro.bireport.models.names.UniquelyNamedElementInterface;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.history.state.RomRelativeLayoutState;
import com.ralnoro.bireport.models.xml.XMLParseEnvironment;
import com.ralnoro.bireport.models.xml.XMLReportElement;
import com.ralnoro.bireport.models.xml.XMLUtilities;

import java.io.IOException;
import java.util.Map;

public class XMLRelativeLayoutState extends XMLReportElement {
  
  public static final String ElementName = "RelativeLayoutState";

  private static final String ATTR_section = "section";
  private static final String ATTR_container = "container";
  private static final String ATTR_horizontalOffset = "horizontalOffset";
  private static final String ATTR_verticalOffset = "verticalOffset";
  
  public ReportElement loadElement(ReportElement parent, XMLParseEnvironment environment) throws IOException {
    RelativeLayoutState elem = new RelativeLayoutState();
    elem.setSection(loadAttribute(ATTR_section));
    elem.setContainer(loadAttribute(ATTR_container));    
    // The offsets use the two-argument loadAttribute with null as the second argument.
    // XMLUtilities.convertValueToLength then turns the text into a length and also receives this
    // mapper.
    elem.setHorizontalOffset(XMLUtilities.convertValueToLength(loadAttribute(ATTR_horizontalOffset, null), this));    
    elem.setVerticalOffset(XMLUtilities.convertValueToLength(loadAttribute(ATTR_verticalOffset, null), this));    
    elem.setParent(parent);    
    super.loadElement(elem, parent, environment);
    String sectionName = elem.getSection();
    // An empty section name skips linking, leaving sectionObject unset.
    if (Utils.isNotEmpty(sectionName)) {
      // Both lookups cast the entry, so an entry of the wrong type under the name throws
      // ClassCastException.
      UniquelyNamedElementInterface unique = (UniquelyNamedElementInterface) environment.getElementReferences().get(sectionName);
      if (unique != null) {
        elem.setSectionObject((Section) unique);
      }
      else {
        environment.getReferenceResolvers().add(new PostponedNameResolver(elem, sectionName) {
          public void resolve(Map<String, ReportElement> names) {
            // This resolver calls this.getReference() and the container resolver below calls
            // super.getReference(). Both reach the same inherited method, because the anonymous
            // class does not override it.
            Section sectionObj = (Section) names.get(this.getReference());
            if (sectionObj != null) {
              ((RelativeLayoutState) this.getReferringElement()).setSectionObject(sectionObj);
            }
          }
        });
      }
    }
    String containerName = elem.getContainer();
    // The container is handled exactly like the section. It is linked at once when known, deferred
    // through a resolver otherwise, and skipped when the name is empty.
    if (Utils.isNotEmpty(containerName)) {
      UniquelyNamedElementInterface unique = (UniquelyNamedElementInterface) environment.getElementReferences().get(containerName);
      if (unique != null) {
        elem.setContainerObject((Container) unique);
      }
      else {
        environment.getReferenceResolvers().add(new PostponedNameResolver(elem, containerName) {
          public void resolve(Map<String, ReportElement> names) {
            Container containerObj = (Container) names.get(super.getReference());
            if (containerObj != null) {
              ((RelativeLayoutState) this.getReferringElement()).setContainerObject(containerObj);
            }
          }
        });
      }
    }
    return elem;
  }

  public boolean saveElement(ReportElement element, XMLParseEnvironment environment) throws IOException {
    if (element instanceof RelativeLayoutState) {
      RelativeLayoutState elem = (RelativeLayoutState) element; 
      saveAttribute(ATTR_section, elem.getSection());
      saveAttribute(ATTR_container, elem.getContainer());
      // Offsets are written through XMLUtilities.formatLengthAttribute, the save-side counterpart
      // of the convertValueToLength calls in loadElement.
      saveAttribute(ATTR_horizontalOffset, XMLUtilities.formatLengthAttribute(elem.getHorizontalOffset()));
      saveAttribute(ATTR_verticalOffset, XMLUtilities.formatLengthAttribute(elem.getVerticalOffset()));
      super.saveElement(elem, environment);
      return true;
    }
    return false;
  }

  /**
   * Rom counterpart with the same attribute order. Returns false for any other bean type.
   */
  public boolean saveElement(RomReportElement rombean) throws IOException {
    if (rombean instanceof RomRelativeLayoutState) {
      RomRelativeLayoutState elem = (RomRelativeLayoutState) rombean; 
      saveAttribute(ATTR_section, elem.getSection());
      saveAttribute(ATTR_container, elem.getContainer());
      saveAttribute(ATTR_horizontalOffset, XMLUtilities.formatLengthAttribute(elem.getHorizontalOffset()));
      saveAttribute(ATTR_verticalOffset, XMLUtilities.formatLengthAttribute(elem.getVerticalOffset()));
      super.saveElement(elem);
      return true;
    }
    return false;
  }
  
}
