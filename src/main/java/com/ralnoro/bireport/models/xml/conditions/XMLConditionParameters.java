/*
 * Handles the ConditionParameters container, a list of ConditionParameter children with no
 * attributes of its own. Loading attaches the parent, lets the base class read shared content, and
 * then appends each child found under the ConditionParameter element name. Saving writes the base
 * content and then the list, skipping the list when it is null, from either the model object or
 * its Rom bean.
 */
package com.ralnoro.bireport.models.xml.conditions;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.conditions.ConditionParameters;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.conditions.RomConditionParameters;
import com.ralnoro.bireport.models.xml.XMLParseEnvironment;
import com.ralnoro.bireport.models.xml.XMLReportElement;

import java.io.IOException;
import java.util.List;

public class XMLConditionParameters extends XMLReportElement
{
   public static final String ElementName = "ConditionParameters";
   
   @Override
   public ReportElement loadElement(ReportElement parent, XMLParseEnvironment environment) throws IOException
   {
      ConditionParameters elem = new ConditionParameters();
      
      elem.setParent(parent);
      
      // Children are read after the base content; only elements named ConditionParameter are
      // loaded, each with elem passed as its parent.
      super.loadElement(elem, parent, environment);
      
      // Load elements 
      elem.getConditionParameterList().addAll(loadSubElements(XMLConditionParameter.ElementName, XMLConditionParameter.class, elem, environment));

      return elem;
   }



   @Override
   public boolean saveElement(ReportElement element, XMLParseEnvironment environment) throws IOException
   {
      if (element instanceof ConditionParameters)
      {
         ConditionParameters elem = (ConditionParameters) element;
         super.saveElement(elem, environment);
         
         // A null list means no children are written, yet true is still returned because the base
         // content has already been saved.
         List cList = elem.getConditionParameterList();
         if(cList != null)
         {
            // The explicit element name keeps the written children under the same name that
            // loading looks for.
            saveSubElements(XMLConditionParameter.ElementName, cList, XMLConditionParameter.class, environment);
         }
         
         return true;
      }
      return false;
   }
   
   @Override
   public boolean saveElement(RomReportElement rombean) throws IOException
   {
      if (rombean instanceof RomConditionParameters)
      {
         RomConditionParameters elem = (RomConditionParameters) rombean;
         super.saveElement(elem);
         
         // Same null guard and child naming as the model path, applied to the Rom bean's parameter
         // list.
         List cpList = elem.getConditionParameterList();
         if(cpList != null)
         {
            saveRomSubElements(XMLConditionParameter.ElementName, cpList, XMLConditionParameter.class);
         }
         
         return true;
      }
      return false;
   }

}
