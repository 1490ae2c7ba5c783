/*
 * Maps a Condition to and from XML. Its attributes are shareable, scope and label, and it has two
 * kinds of children: a single ConditionVariables element and a list of If elements. Loading reads
 * the attributes, lets the base class read shared content, then loads the variables block and
 * appends the If children. Saving writes the same parts in the same order, from either the model
 * object or its Rom bean, so the two kinds of children keep a fixed order in the output.
 */
package com.ralnoro.bireport.models.xml.conditions;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.conditions.Condition;
import com.ralnoro.bireport.models.conditions.ConditionVariables;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.conditions.RomCondition;
import com.ralnoro.bireport.models.xml.XMLParseEnvironment;
import com.ralnoro.bireport.models.xml.XMLReportElement;

import java.io.IOException;

public class XMLCondition extends XMLReportElement
{
   public static final String ElementName = "Condition";
   
   /**
    * These two names are public constants that none of the code shown reads or writes.
    */
   public static final String NESTED_ELEMENT_ALIGN = "nestedElementAlign";
   public static final String NESTED_ELEMENT_POSITION = "nestedElementPosition";
   
   /**
    * Boolean
    */
   public static final String ATTR_SHAREABLE = "shareable";
   /**
    * String
    */
   public static final String ATTR_SCOPE = "scope";
   /**
    * String
    */
   public static final String ATTR_LABEL = "label";
   

   @Override
   public ReportElement loadElement(ReportElement parent, XMLParseEnvironment environment) throws IOException
   {
      Condition condition = new Condition();
      
      condition.setParent(parent);
      
      // add attributes
      condition.setShareable(loadBooleanAttribute(ATTR_SHAREABLE));
      // The scope text is checked using the environment's lenient-mode flag; the label is stored
      // as read, and both default to null when absent.
      condition.setScope(loadAttribute(ATTR_SCOPE, null), environment.getLenientMode());
      condition.setLabel(loadAttribute(ATTR_LABEL, null));
      
      // Base content is loaded after this element's attributes and before any child element.
      super.loadElement(condition, parent, environment);
      
      //load subelements in correct order. 
      condition.setConditionVariables((ConditionVariables)loadSubElement(XMLConditionVariables.class, condition, environment));
      
      // Load elements 
      condition.getIfList().addAll(loadSubElements(XMLIf.class, condition, environment));
      
      // The variables block is cast to ConditionVariables, and each If child is created with the
      // condition as its parent.
      return condition;
   }

   @Override
   public boolean saveElement(ReportElement report, XMLParseEnvironment environment) throws IOException
   {
      if (report instanceof Condition)
      {
         Condition condition = (Condition) report;
         
         // save attributes
         saveBooleanAttribute(ATTR_SHAREABLE, condition.isShareableAsBoolean());
         saveAttribute(ATTR_SCOPE, condition.getScope());
         saveAttribute(ATTR_LABEL, condition.getLabel());
         
         // Base content is written between the attributes and the children, matching the order
         // used on load.
         super.saveElement(condition, environment);
         
         // save elements 
         saveSubElement(condition.getConditionVariables(), XMLConditionVariables.class, environment);
         // The single variables block is written before the If list, the same order loading
         // expects.
         saveSubElements(condition.getIfList(), XMLIf.class, environment);

         return true;
      }
      return false;
   }

   @Override
   public boolean saveElement(RomReportElement report) throws IOException
   {
      if (report instanceof RomCondition)
      {
         RomCondition rom = (RomCondition) report;
         
         // save attributes
         saveBooleanAttribute(ATTR_SHAREABLE, rom.isShareableAsBoolean());
         saveAttribute(ATTR_SCOPE, rom.getScope());
         saveAttribute(ATTR_LABEL, rom.getLabel());

         // The Rom path writes the same attributes and children as the model path, but reads them
         // from RomCondition without a parse environment.
         super.saveElement(rom);

         // save elements 
         saveSubElement(rom.getConditionVariables(), XMLConditionVariables.class);
         saveRomSubElements(rom.getIfList(), XMLIf.class);

         return true;
      }
      return false;
   }
   
}
