/*
 * Maps a CompositeVisual to and from an XML element with label, type and supplementalVisuals
 * attributes, plus nested CompositeMember children. On load, the attributes are read first and the
 * supplemental visuals string is parsed by a delegate. The base class then loads shared content,
 * and the member children are appended last. Saving runs the same steps in reverse through either
 * the model object or its Rom bean, using the same delegate to turn the supplemental visuals back
 * into a string.
 */
package com.ralnoro.bireport.models.xml.composite;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.composite.CompositeVisual;
import com.ralnoro.bireport.models.delegates.supplemantalVisualsDelegates.XMLSupplementalVisualsDelegate;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.composite.RomCompositeVisual;
import com.ralnoro.bireport.models.xml.XMLParseEnvironment;
import com.ralnoro.bireport.models.xml.XMLReportElement;

import java.io.IOException;

public class XMLCompositeVisual extends XMLReportElement
{
   public static final String ElementName = "CompositeVisual";
   
   private static final String ATTR_label = "label";
   private static final String ATTR_containerType = "type";

   private static final String ATTR_SUPPLEMENTAL_VISUALS = "supplementalVisuals";
   
   /**
    * One delegate per handler instance, used both to parse the supplementalVisuals attribute on
    * load and to build it on save.
    */
   private XMLSupplementalVisualsDelegate supplementalVisualsDelegate = new XMLSupplementalVisualsDelegate();

   @Override
   public ReportElement loadElement(ReportElement parent, XMLParseEnvironment environment) throws IOException
   {
      CompositeVisual elem = new CompositeVisual();
      elem.setLabel(loadAttribute(ATTR_label));
      // The container type is read under the environment's lenient mode, like the other parsed
      // enumerations in these handlers.
      elem.setType(loadAttribute(ATTR_containerType), environment.getLenientMode());
      
      elem.setParent(parent);

      // Supplemental visuals
      String rdString = loadAttribute(ATTR_SUPPLEMENTAL_VISUALS, null);
      // A missing supplementalVisuals attribute reaches the delegate as null; the delegate fills
      // in elem's supplemental visuals from the string.
      supplementalVisualsDelegate.loadElement(elem, rdString, environment);
      
      // Member children are loaded only after the base content, and each one is created with elem
      // as its parent.
      super.loadElement(elem, parent, environment);

      // Load elements 
      elem.getCompositeMemberList().addAll(loadSubElements(XMLCompositeMember.class, elem, environment));      
      return elem;
   }

   @Override
   public boolean saveElement(ReportElement element, XMLParseEnvironment environment) throws IOException
   {
      if (element instanceof CompositeVisual)
      {
         CompositeVisual elem = (CompositeVisual) element;
         
         saveAttribute(ATTR_label, elem.getLabel());
         saveAttribute(ATTR_containerType, elem.getType());  
         // The delegate builds the attribute value from elem's current supplemental visuals using
         // the environment.
         saveAttribute(ATTR_SUPPLEMENTAL_VISUALS, supplementalVisualsDelegate.saveVisualElements(elem, environment), "");
            
         super.saveElement(elem, environment);
         
         // Members are written after the attributes and base content, through the same
         // XMLCompositeMember handler that reads them back.
         saveSubElements(elem.getCompositeMemberList(), XMLCompositeMember.class, environment);         
         return true;
      }
      return false;
   }

   @Override
   public boolean saveElement(RomReportElement rombean) throws IOException
   {
      if (rombean instanceof RomCompositeVisual)
      {
         RomCompositeVisual elem = (RomCompositeVisual) rombean;
         saveAttribute(ATTR_label, elem.getLabel());
         saveAttribute(ATTR_containerType, elem.getType());
         saveAttribute(ATTR_SUPPLEMENTAL_VISUALS, supplementalVisualsDelegate.saveVisualElements(elem), "");
         super.saveElement(elem);
         // The Rom path writes the member list through the Rom sub-element writer.
         saveRomSubElements(elem.getCompositeMemberList(), XMLCompositeMember.class);
         return true;
      }
      return false;
   }
}
