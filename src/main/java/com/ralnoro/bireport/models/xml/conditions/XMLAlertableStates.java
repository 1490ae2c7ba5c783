/*
 * Handles the AlertableStates container, a list of AlertableState children with no attributes of
 * its own. Loading attaches the parent, lets the base class read shared content, and then appends
 * the children found under the AlertableState element name. Saving writes the base content and
 * then the list, skipping the list when it is null, from either the model object or its Rom bean.
 */
package com.ralnoro.bireport.models.xml.conditions;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.conditions.AlertableStates;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.conditions.RomAlertableStates;
import com.ralnoro.bireport.models.xml.XMLParseEnvironment;
import com.ralnoro.bireport.models.xml.XMLReportElement;

import java.io.IOException;
import java.util.List;

public class XMLAlertableStates extends XMLReportElement
{
   public static final String ElementName = "AlertableStates";
   
   @Override
   public ReportElement loadElement(ReportElement parent, XMLParseEnvironment environment) throws IOException
   {
      AlertableStates elem = new AlertableStates();
      
      elem.setParent(parent);
      
      // Children are read after the base content, and only elements named AlertableState are
      // picked up, each with elem as its parent.
      super.loadElement(elem, parent, environment);
      
      // Load elements 
      elem.getAlertableStateList().addAll(loadSubElements(XMLAlertableState.ElementName, XMLAlertableState.class, elem, environment));

      return elem;
   }



   @Override
   public boolean saveElement(ReportElement element, XMLParseEnvironment environment) throws IOException
   {
      if (element instanceof AlertableStates)
      {
         AlertableStates elem = (AlertableStates) element;
         super.saveElement(elem, environment);
         
         // A null list means no children are written, but true is still returned because the base
         // content has already been saved.
         List cList = elem.getAlertableStateList();
         if(cList != null)
         {
            // The element name is passed explicitly so the children are written under the same
            // name that loading looks for.
            saveSubElements(XMLAlertableState.ElementName, cList, XMLAlertableState.class, environment);
         }
         
         return true;
      }
      return false;
   }
   
   @Override
   public boolean saveElement(RomReportElement rombean) throws IOException
   {
      if (rombean instanceof RomAlertableStates)
      {
         RomAlertableStates elem = (RomAlertableStates) rombean;
         super.saveElement(elem);
         
         // Same null guard and naming as the model path, applied to the Rom bean's list.
         List cpList = elem.getAlertableStateList();
         if(cpList != null)
         {
            saveRomSubElements(XMLAlertableState.ElementName, cpList, XMLAlertableState.class);
         }
         
         return true;
      }
      return false;
   }

}
