/*
 * Maps an interaction element between XML and the report model. Loading builds an Interaction,
 * reads type, data stage, derived flag, action name and timeframe name, lets the base class load
 * its shared part, then reads nested element references and links the action and timeframe names
 * to their objects. A name already registered in the environment's element references is linked at
 * once; otherwise a PostponedNameResolver is queued on the environment so the link can be made
 * later, when resolve is called with the full name map. The two save overloads write the same
 * attributes and nested references from a live Interaction or a ROM bean.
 */
package com.ralnoro.bireport.models.xml.interaction;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.Utils;
import com.ralnoro.bireport.models.actions.AbstractAction;
import com.ralnoro.bireport.models.data.live.DataItem;
import com.ralnoro.bireport.models.data.live.Timeframe;
import com.ralnoro.bireport.models.interaction.Interaction;
import com.ralnoro.bireport.models.names.PostponedNameResolver;
import com.ralnoro.bireport.models.names.UniquelyNamedElementInterface;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.interaction.RomInteraction;
import com.ralnoro.bireport.models.xml.XMLParseEnvironment;
import com.ralnoro.bireport.models.xml.XMLReportElement;

import java.io.IOException;
import java.util.List;
import java.util.Map;

public class XMLInteraction extends XMLReportElement {

  public static final String ElementName = "Interaction";
  public static final String ATTR_TYPE = "type";
  public static final String ATTR_IS_DERIVED = "derived";
  public static final String ATTR_ACTION = "action";
  public static final String Attr_Timeframe = "timeframe";
  public static final String ATTR_DATA_STAGE = "dataStage";

  @Override
  public ReportElement loadElement(ReportElement parent, XMLParseEnvironment environment) throws IOException {

    Interaction elem = new Interaction();

    elem.setParent(parent);

    // Type and data stage are both handed the lenient-mode flag, so how strictly they are
    // validated follows the parse environment's setting.
    elem.setType( loadAttribute(ATTR_TYPE,null), environment.getLenientMode() );
    elem.setDataStage( loadAttribute(ATTR_DATA_STAGE,null), environment.getLenientMode() );

    elem.setDerived( loadBooleanAttribute(ATTR_IS_DERIVED) );


    elem.setAction( loadAttribute(ATTR_ACTION) );
    elem.setTimeframe(loadAttribute(Attr_Timeframe,null) );


    super.loadElement(elem, parent, environment);

    // A null or empty action name skips the lookup entirely and leaves the action object unset.
    if ( Utils.isNotEmpty(elem.getAction()) ) {
        UniquelyNamedElementInterface unique = (UniquelyNamedElementInterface) environment.getElementReferences().get(elem.getAction());
        if ( unique != null ) {
            elem.setActionObject((AbstractAction) unique);
        } else {
            // The deferred resolver sets the action object only if the name is present in the map
            // given to resolve; a name that never appears there leaves it null without raising an
            // error.
            environment.getReferenceResolvers().add (new PostponedNameResolver(elem, elem.getAction()) {

                @Override
                public void resolve(Map<String, ReportElement> names) {
                   AbstractAction act= (AbstractAction) names.get( getReference() );
                    if ( act != null ) {
                        ((Interaction) getReferringElement()).setActionObject(act);
                    }
                }});
        }
    }

    // Nested InteractionElementReference elements are read before the timeframe lookup, and this
    // interaction is passed to each of them.
    elem.getInteractionElementReferenceList().addAll( loadSubElements(XMLInteractionElementReference.class, elem, environment) );

    if ( Utils.isNotEmpty( elem.getTimeframe() ) ) {
          UniquelyNamedElementInterface unique = (UniquelyNamedElementInterface)
                  environment.getElementReferences().get( elem.getTimeframe() );
          if ( unique != null ) {
              elem.setTimeframeObject( (Timeframe)unique );
          } else {
              environment.getReferenceResolvers().add (new PostponedNameResolver(elem,  elem.getTimeframe() ) {
                @Override
                public void resolve(Map<String, ReportElement> names) {
                  Timeframe tf = (Timeframe) names.get( getReference() );
                  if ( tf != null ) {
                      ((DataItem) getReferringElement()).setTimeframeObject(tf);
                  }
              }});
          }
    }


    return elem;
  }

  @Override
  public boolean saveElement(ReportElement element, XMLParseEnvironment environment) throws IOException {

    //
    //Check the type
    //
    if ( element instanceof Interaction  ) {

      //
      //Cast to the model instance type
      //
      Interaction elem = (Interaction) element;

      super.saveElement(elem,environment);

      // In the live-model path the type is written as a required attribute, after the base class
      // attributes have been saved.
      saveRequiredAttribute(ATTR_TYPE,elem.getType(), null, environment );
      saveAttribute(ATTR_DATA_STAGE, elem.getDataStage() );

      saveBooleanAttribute(ATTR_IS_DERIVED,elem.isDerivedAsBoolean() );
      saveAttribute(ATTR_ACTION,elem.getAction() );
      saveAttribute(Attr_Timeframe,elem.getTimeframe() );

      // A null reference list writes no nested elements but the interaction still counts as
      // handled.
      List listIntElRef = elem.getInteractionElementReferenceList();
      if (listIntElRef != null) {
          saveSubElements(listIntElRef, XMLInteractionElementReference.class, environment);
      }

      return true;
    }

    return false;
  }

  @Override
  public boolean saveElement(RomReportElement rombean) throws IOException{
    if ( rombean instanceof RomInteraction ) {
      RomInteraction elem = (RomInteraction) rombean;
      super.saveElement(elem);

      // ROM beans write type and data stage through the three-argument saveAttribute with null,
      // and write the derived flag after action and timeframe rather than before them.
      saveAttribute(ATTR_TYPE,elem.getType(), null );
      saveAttribute(ATTR_DATA_STAGE, elem.getDataStage(), null );
      saveAttribute(ATTR_ACTION,elem.getAction() );
      saveAttribute(Attr_Timeframe,elem.getTimeframe() );
      saveBooleanAttribute(ATTR_IS_DERIVED,elem.isDerivedAsBoolean() );

      List listIntElRef = elem.getInteractionElementReferenceList();
      if ( listIntElRef != null ) {
          saveRomSubElements(listIntElRef, XMLInteractionElementReference.class);
      }

      return true;
    }
    return false;
  }

}
