/*
 * Maps a PromptState to and from XML and links it to the Prompt named by its element attribute. On
 * load, the name is looked up among the references the parse environment has already collected. If
 * the Prompt has not been seen yet, a PostponedNameResolver is queued to set it later from the map
 * it is given. Saving writes only the name, not the linked object.
 */
package com.ralnoro.bireport.models.xml.history.state;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.Utils;
import com.ralnoro.bireport.models.history.state.PromptState;
import com.ralnoro.bireport.models.names.PostponedNameResolver;
import com.ralnoro.bireport.models.names.UniquelyNamedElementInterface;
import com.ralnoro.bireport.models.prompts.visual.Prompt;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.history.state.RomPromptState;
import com.ralnoro.bireport.models.xml.XMLParseEnvironment;

import java.io.IOException;
import java.util.Map;

public class XMLPromptState extends XMLVisualElementState {

  public static final String ElementName = "PromptState";

  private static final String ATTR_element = "element";

  public ReportElement loadElement(ReportElement parent, XMLParseEnvironment environment) throws IOException {
    PromptState elem = new PromptState();
    elem.setElement(loadAttribute(ATTR_element));
    elem.setParent(parent);
    super.loadElement(elem, parent, environment);
    String elementName = elem.getElement();
    // An empty name skips linking entirely, so elementObject stays unset.
    if (Utils.isNotEmpty(elementName)) {
      // The map entry is cast to UniquelyNamedElementInterface and then to Prompt. An entry of any
      // other type under this name throws ClassCastException here rather than being skipped.
      UniquelyNamedElementInterface unique = (UniquelyNamedElementInterface) environment.getElementReferences().get(elementName);
      if (unique != null) {
        elem.setElementObject((Prompt) unique);
      }
      else {
        // Covers forward references, where the Prompt appears later in the document. If the name
        // is still missing when resolve runs, the link stays unset and no error is raised.
        environment.getReferenceResolvers().add(new PostponedNameResolver(elem, elementName) {
          public void resolve(Map<String, ReportElement> names) {
            Prompt elementObj = (Prompt) names.get(super.getReference());
            if (elementObj != null) {
              ((PromptState) this.getReferringElement()).setElementObject(elementObj);
            }
          }
        });
      }
    }
    return elem;
  }

  public boolean saveElement(ReportElement element, XMLParseEnvironment environment) throws IOException {
    if (element instanceof PromptState) {
      PromptState elem = (PromptState) element;
      saveAttribute(ATTR_element, elem.getElement());
      super.saveElement(elem, environment);
      return true;
    }
    return false;
  }

  public boolean saveElement(RomReportElement rombean) throws IOException {
    if (rombean instanceof RomPromptState) {
      RomPromptState elem = (RomPromptState) rombean;
      saveAttribute(ATTR_element, elem.getElement());
      super.saveElement(elem);
      return true;
    }
    return false;
  }

}
