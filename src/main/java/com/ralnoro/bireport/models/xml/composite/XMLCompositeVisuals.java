/*
 * Handles the CompositeVisuals container element, which has no attributes of its own. Loading
 * creates the container, attaches its parent, lets the base class read shared content, and then
 * appends every CompositeVisual child. Saving writes the base content followed by the list of
 * children, from either the model object or its Rom bean.
 */
package com.ralnoro.bireport.models.xml.composite;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.composite.CompositeVisuals;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.composite.RomCompositeVisuals;
import com.ralnoro.bireport.models.xml.XMLParseEnvironment;
import com.ralnoro.bireport.models.xml.XMLReportElement;

import java.io.IOException;

public class XMLCompositeVisuals extends XMLReportElement
{
   public static final String ElementName = "CompositeVisuals";

   @Override
   public ReportElement loadElement(ReportElement parent, XMLParseEnvironment environment) throws IOException
   {
      CompositeVisuals elem = new CompositeVisuals();
      
      elem.setParent(parent);
      
      // Base content is loaded before the children, which are then read through XMLCompositeVisual
      // with elem as their parent.
      super.loadElement(elem, parent, environment);
      
      // Load elements 
      elem.getCompositeVisualList().addAll(loadSubElements(XMLCompositeVisual.class, elem, environment));
      
      return elem;
   }

   @Override
   public boolean saveElement(ReportElement element, XMLParseEnvironment environment) throws IOException
   {
      // For any other element type, nothing is written and false is returned.
      if (element instanceof CompositeVisuals)
      {
         CompositeVisuals elem = (CompositeVisuals) element;

         super.saveElement(elem, environment);
         
         // Each CompositeVisual in the list is written by the XMLCompositeVisual handler, in list
         // order.
         saveSubElements(elem.getCompositeVisualList(), XMLCompositeVisual.class, environment);
         return true;
      }
      return false;
      
   }

   @Override
   public boolean saveElement(RomReportElement rombean) throws IOException
   {
      if (rombean instanceof RomCompositeVisuals)
      {
         RomCompositeVisuals elem = (RomCompositeVisuals) rombean;

         // The Rom bean goes through the base Rom writer first and then has its visual list
         // written, in the same order as the model path.
         super.saveElement(elem);
         
         saveRomSubElements(elem.getCompositeVisualList(), XMLCompositeVisual.class);
         return true;
      }
      return false;
   }
}
