/*
 * Converts interaction element references between XML and the model. Loading reads the result
 * definition, purpose and target element name, nested style targets, the variable list and the
 * data name, then links each name to its model object, either immediately from the environment's
 * element references or through a resolver queued for later. Variables go through the inherited
 * loadElementVariableReference, which splits the attribute into items and queues one
 * VariableResolver for each name or level not yet registered. The save overloads write the same
 * attributes and style targets from a live model or a ROM bean.
 */
package com.ralnoro.bireport.models.xml.interaction;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.Utils;
import com.ralnoro.bireport.models.VisualElement;
import com.ralnoro.bireport.models.data.DataDefinitionOrResultInterface;
import com.ralnoro.bireport.models.data.live.DataDefinition;
import com.ralnoro.bireport.models.interaction.InteractionElementReference;
import com.ralnoro.bireport.models.names.PostponedNameResolver;
import com.ralnoro.bireport.models.names.UniquelyNamedElementInterface;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.interaction.RomInteractionElementReference;
import com.ralnoro.bireport.models.xml.XMLParseEnvironment;

import java.io.IOException;
import java.util.Map;

public class XMLInteractionElementReference extends XMLAbstractVariableReferenceElement {

  public static final String ElementName      = "InteractionElementReference";
  public static final String ATTR_ELEMENT_NAME = "ref";
  public static final String ATTR_PURPOSE       = "purpose";
  public static final String ATTR_VARIABLE     = "variable";
  public static final String ATTR_DATA = "data";
  private static final String ATTR_resultDefinition = "resultDefinition";

  @Override
  public ReportElement loadElement(ReportElement parent, XMLParseEnvironment environment) throws IOException {

    InteractionElementReference elem = new InteractionElementReference();
    elem.setParent(parent);

    // The result definition name is read before super.loadElement, while purpose and ref are read
    // after it.
    elem.setResultDefinition(loadAttribute(ATTR_resultDefinition));

    super.loadElement(elem, parent, environment);

    //attributes for InteractionElementReference
    //
    elem.setPurpose( loadAttribute(ATTR_PURPOSE,null), environment.getLenientMode() );
    elem.setElementName( loadAttribute(ATTR_ELEMENT_NAME,null) );

    //sub elements for InteractionElementReference
    elem.getStyleTargetList().addAll( loadSubElements(XMLStyleTarget.class,elem,environment) );

    //
    //Lookup the element name, deferred if not already defined
    //
    if ( Utils.isNotEmpty(elem.getElementName()) ) {
      // The registered element is cast first to UniquelyNamedElementInterface and then to
      // VisualElement, so a name that belongs to another kind of element fails here with a
      // ClassCastException instead of being skipped.
      UniquelyNamedElementInterface unique = (UniquelyNamedElementInterface)
              environment.getElementReferences().get( elem.getElementName() );

      if ( unique != null ) {
          elem.setElementObject( (VisualElement) unique );
      } else {

          // When the name is not registered yet, the link is deferred; resolve sets the element
          // object only if the map it receives contains the name.
          environment.getReferenceResolvers().add(new PostponedNameResolver(elem, elem.getElementName()) {

               @Override
               public void resolve(Map<String, ReportElement> names) {
                 VisualElement viz = (VisualElement) names.get(getReference());
                 if (viz != null) {
                   ((InteractionElementReference) getReferringElement()).setElementObject(viz);
                 }
               }

          });
      }
    }

    //look up the result definition, if specified
    String resultDefinitionName = elem.getResultDefinition();
    // Same immediate-or-deferred pattern as the element name, with the registered element taken as
    // a DataDefinition.
    if ( Utils.isNotEmpty(resultDefinitionName) ) {
      UniquelyNamedElementInterface unique = (UniquelyNamedElementInterface) environment.getElementReferences().get(resultDefinitionName);
      if ( unique != null ) {
        elem.setResultDefinitionObject((DataDefinition)unique);
      } else {

        environment.getReferenceResolvers().add(new PostponedNameResolver(elem, resultDefinitionName) {

          @Override
          public void resolve(Map<String, ReportElement> names) {
            DataDefinition resultDefinitionObj = (DataDefinition) names.get(getReference());
            if (resultDefinitionObj != null) {
              ((InteractionElementReference) getReferringElement()).setResultDefinitionObject(resultDefinitionObj);
            }
          }

        });
      }
    }

    //load the variables
    loadElementVariableReference(ATTR_VARIABLE,elem,parent,environment);
    // By this point the variable attribute has been parsed: for example "Region.Country Year"
    // yields two references, Region with level Country and Year with no level, and an item such as
    // ".x" has its period at position 0, so the whole item becomes the name.
    elem.preventHierarchyTarget();

    // setData also receives the environment, and the data name is then linked the same way,
    // accepting any registered element that implements DataDefinitionOrResultInterface.
    elem.setData( loadAttribute(ATTR_DATA, null), environment);
    if(Utils.isNotEmpty( elem.getData() ) ){
      UniquelyNamedElementInterface unique = (UniquelyNamedElementInterface)
                        environment.getElementReferences().get( elem.getData() );
      if ( unique != null ) {
          elem.setDataObject( (DataDefinitionOrResultInterface) unique );
      }
      else{
          environment.getReferenceResolvers().add(new PostponedNameResolver(elem, elem.getData()) {

              @Override
              public void resolve(Map<String, ReportElement> names) {
                DataDefinitionOrResultInterface data = (DataDefinitionOrResultInterface) names.get(getReference());
                if (data != null) {
                  ((InteractionElementReference) getReferringElement()).setDataObject(data);
                }
              }

           });
      }
    }

    return elem;
  }

  @Override
  public boolean saveElement(ReportElement element, XMLParseEnvironment environment) throws IOException {

    //
    //Check the type
    //
    if ( element instanceof InteractionElementReference) {

      //
      //Cast to the model instance type
      //
      InteractionElementReference elem = (InteractionElementReference) element;
      saveAttribute(ATTR_resultDefinition, elem.getResultDefinition() );
      super.saveElement(elem,environment);

      //
      //Save required attributes from the model
      //
      saveRequiredAttribute(ATTR_PURPOSE,elem.getPurpose(),"source",environment);
      // Purpose is saved as required with "source" as its third argument, while the element name
      // passes null there; the ROM path below writes both with plain saveAttribute.
      saveRequiredAttribute(ATTR_ELEMENT_NAME,elem.getElementName(), null, environment);
      // Variables are written as one space-separated attribute built from each reference's simple
      // or dotted name; an empty list still reaches saveRequiredAttribute, with a null value.
      saveElementVariableReference (elem, ATTR_VARIABLE,environment);

      //
      //Save sub elements from the model
      //
      saveSubElements(elem.getStyleTargetList(),XMLStyleTarget.class,environment);
      saveAttribute(ATTR_DATA, elem.getData() );

      return true;
    }

    return false;
  }

  @Override
    public boolean saveElement(RomReportElement rombean) throws IOException {
    if ( rombean instanceof RomInteractionElementReference ) {
      RomInteractionElementReference elem = (RomInteractionElementReference) rombean;
      saveAttribute(ATTR_resultDefinition, elem.getResultDefinition() );
      super.saveElement(elem);

      saveAttribute(ATTR_PURPOSE, elem.getPurpose(), null );
      saveAttribute(ATTR_ELEMENT_NAME, elem.getElementName(), null );
      // The ROM overload writes the variable attribute only when the bean has at least one
      // variable object, naming each by its object's name plus a period and the level object's
      // name when a level object is set.
      saveElementVariableReference (elem, ATTR_VARIABLE);
      saveAttribute(ATTR_DATA, elem.getData() );
      saveRomSubElements(elem.getStyleTargetList(),XMLStyleTarget.class);

      return true;
    }
    return false;
  }
}
