/*
 * Reads and writes one attribute-mapping element with from, to and transform attributes, in both
 * directions: loadElement builds an AttributeMapping model from the current element's attributes,
 * while the two saveElement overloads write the same three attributes from either a live
 * AttributeMapping or a ROM bean. Each save overload checks the type first and returns false,
 * writing nothing, when handed another element type.
 */
package com.ralnoro.bireport.models.xml.interaction;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.interaction.AttributeMapping;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.interaction.RomAttributeMapping;
import com.ralnoro.bireport.models.xml.XMLParseEnvironment;
import com.ralnoro.bireport.models.xml.XMLReportElement;

import java.io.IOException;

public class XMLAttributeMapping extends XMLReportElement {

  public static final String ElementName = "AttributeMapping";
  private static final String ATTR_from = "from";
  private static final String ATTR_to = "to";
  private static final String ATTR_transform = "transform";

  @Override
  public ReportElement loadElement(ReportElement parent, XMLParseEnvironment environment) throws IOException {

    AttributeMapping elem = new AttributeMapping();
    elem.setFrom( loadAttribute(ATTR_from) );
    elem.setTo( loadAttribute(ATTR_to) );
    elem.setParent(parent);


    // The transform value is passed along with the environment's lenient-mode flag, so the model
    // decides how strictly to accept it, while from and to are stored exactly as read.
    elem.setTransform(loadAttribute(ATTR_transform), environment.getLenientMode());

    super.loadElement(elem, parent, environment);

    return elem;
  }

  @Override
  public boolean saveElement(ReportElement element, XMLParseEnvironment environment) throws IOException {

    //
    //Check the type
    //
    if ( element instanceof AttributeMapping ) {

      //
      //Cast to the model instance type
      //
      AttributeMapping elem = (AttributeMapping) element;

      //
      //Add the attributes for the model
      //
      saveAttribute(ATTR_from,elem.getFrom());
      saveAttribute(ATTR_to,elem.getTo() );

      saveAttribute(ATTR_transform, elem.getTransform() );


      super.saveElement(elem,environment);

      return true;
    }

    return false;
  }

  @Override
  public boolean saveElement(RomReportElement rombean) throws IOException{
    if ( rombean instanceof RomAttributeMapping ) {

      //
      //Cast to the model instance type
      //
      RomAttributeMapping elem = (RomAttributeMapping) rombean;

      //
      //Add the attributes for the model
      //
      saveAttribute(ATTR_from,elem.getFrom());
      saveAttribute(ATTR_to,elem.getTo() );
      // The ROM path passes an explicit null third argument for transform, where the live-model
      // path uses the two-argument saveAttribute.
      saveAttribute(ATTR_transform, elem.getTransform(), null );

      super.saveElement(elem);


      return true;
    }
    return false;
  }

}
