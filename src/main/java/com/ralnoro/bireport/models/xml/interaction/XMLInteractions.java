/*
 * Wraps a list of interactions: loading creates an Interactions model, lets the base class load
 * its shared part, then collects every nested element named Interaction through XMLInteraction.
 * Saving writes the base part and then each interaction under the same element name, from either a
 * live model or a ROM bean.
 */
package com.ralnoro.bireport.models.xml.interaction;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.interaction.Interaction;
import com.ralnoro.bireport.models.interaction.Interactions;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.interaction.RomInteractions;
import com.ralnoro.bireport.models.xml.XMLParseEnvironment;
import com.ralnoro.bireport.models.xml.XMLReportElement;

import java.io.IOException;
import java.util.List;

public class XMLInteractions extends XMLReportElement {

  public static final String ElementName = "Interactions";


  @Override
  public ReportElement loadElement(ReportElement parent, XMLParseEnvironment environment) throws IOException {
    Interactions elem = new Interactions();
    elem.setParent(parent);

    super.loadElement(elem, parent, environment);


    // The explicit child name restricts loading to elements named Interaction, and both save
    // overloads use the same name, so save and load agree on it.
    elem.getInteractionList().addAll(loadSubElements("Interaction", XMLInteraction.class, elem, environment));


    return elem;
  }

  @Override
  public boolean saveElement(ReportElement element, XMLParseEnvironment environment) throws IOException {

    //
    //Check the type
    //
    if ( element instanceof Interactions ) {

      //
      //Cast to the model instance type
      //
      Interactions elem = (Interactions) element;
      super.saveElement(elem,environment);

      List<Interaction> interList = elem.getInteractionList();

      // A null list writes no children but still returns true, since the type matched.
      if ( interList != null ) {
          saveSubElements("Interaction", interList, XMLInteraction.class, environment);
      }


      return true;
    }

    return false;
  }

  @Override
  public boolean saveElement(RomReportElement rombean) throws IOException{
    if ( rombean instanceof RomInteractions ) {
      RomInteractions elem = (RomInteractions) rombean;
      super.saveElement(elem);

      List interList = elem.getInteractionList();
      if ( interList != null ) {
          saveRomSubElements("Interaction", interList, XMLInteraction.class);
      }
      return true;
    }
    return false;
  }

}
