/*
 * Maps a ConditionParameter to and from XML. Its attributes are parameter, variable, data and
 * resultDefinitions. Loading lets the base class read shared content, then reads the attributes,
 * using defaults from ConditionParameter where they are absent. It resolves the data name to a
 * DataDefinition, either at once or through a queued resolver. The result definitions string is
 * parsed by a delegate, but only when no result definitions were set by the earlier steps. Saving
 * writes the base content first and then the attributes, from either the model object or its Rom
 * bean.
 */
package com.ralnoro.bireport.models.xml.conditions;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.Utils;
import com.ralnoro.bireport.models.conditions.ConditionParameter;
import com.ralnoro.bireport.models.data.live.DataDefinition;
import com.ralnoro.bireport.models.delegates.resultDefinitionDelegates.XMLResultDefinitionDelegate;
import com.ralnoro.bireport.models.names.PostponedNameResolver;
import com.ralnoro.bireport.models.names.UniquelyNamedElementInterface;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.conditions.RomConditionParameter;
import com.ralnoro.bireport.models.xml.XMLParseEnvironment;
import com.ralnoro.bireport.models.xml.XMLReportElement;

import java.io.IOException;
import java.util.Map;

public class XMLConditionParameter extends XMLReportElement
{
   public static final String ElementName = "ConditionParameter";
   
   public static final String ATTR_Variable = "variable";
   public static final String ATTR_Parameter = "parameter";
   public static final String ATTR_Data = "data";
   
   private static final String ATTR_ResultDefinition = "resultDefinitions";
    
   /**
    * One delegate per handler instance, used to parse the resultDefinitions attribute on load and
    * to build it on save.
    */
   private XMLResultDefinitionDelegate resultDefinitionDelegate = new XMLResultDefinitionDelegate();

   @Override
   public ReportElement loadElement(ReportElement parent, XMLParseEnvironment environment) throws IOException
   {
      ConditionParameter elem = new ConditionParameter();

      // Base content is loaded first, before any attribute is read and before the parent is
      // attached.
      super.loadElement(elem, parent, environment);
      
      elem.setParameter(loadAttribute(ATTR_Parameter, ConditionParameter.getParameterDefault()));
      elem.setVariable(loadAttribute(ATTR_Variable, ConditionParameter.getVariableDefault()));
      // setData also receives the environment and parent, whatever it does with them, before the
      // data name is read back for resolution.
      elem.setData(loadAttribute(ATTR_Data, ConditionParameter.getDataDefault()), environment, parent);
      
      final String dataSourceReference = elem.getData();
      if (Utils.isNotEmpty(dataSourceReference))
      {
         // A registered name that is not a UniquelyNamedElementInterface, or not a DataDefinition,
         // makes these casts throw ClassCastException.
         UniquelyNamedElementInterface unique = (UniquelyNamedElementInterface) environment.getElementReferences().get(dataSourceReference);
         if (unique != null)
         {
            elem.setDataObject((DataDefinition) unique);
         }
         else  
         {
            //Add resolver
            environment.getReferenceResolvers().add(new PostponedNameResolver(elem, dataSourceReference)
            {
               @Override
               public void resolve(Map<String, ReportElement> names)
               {
                  // A name still absent from this map leaves the data object unset; a value of the
                  // wrong type makes the cast throw.
                  DataDefinition ds = (DataDefinition) names.get(this.getReference());
                  if (ds != null)
                  {
                     ((ConditionParameter)this.getReferringElement()).setDataObject(ds);
                  }
               }
            });
         }
      }
      
      
      // The parent is attached only after base loading and data resolution, so those steps run
      // with no parent set on elem.
      elem.setParent(parent);
      
      // Load result definitions from the attribute if none are set yet
      if(Utils.isEmpty(elem.getResultDefinitionList())) {
         String rdString = loadAttribute(ATTR_ResultDefinition, null);
         resultDefinitionDelegate.loadElement(elem, rdString, environment);
      }
      
      return elem;
   }

   @Override
   public boolean saveElement(ReportElement element, XMLParseEnvironment environment) throws IOException
   {
      if (element instanceof ConditionParameter)
      {
         ConditionParameter elem = (ConditionParameter) element;
         
         // Base content is written before the attributes here, which is the reverse of some
         // sibling handlers.
         super.saveElement(elem, environment);
         
         saveAttribute(ATTR_Variable, elem.getVariable(), null);
         
         saveAttribute(ATTR_Data, elem.getData(), null);
         saveAttribute(ATTR_Parameter, elem.getParameter(), null);
         // The delegate turns elem's result definitions back into the attribute string, using the
         // environment.
         saveAttribute(ATTR_ResultDefinition, resultDefinitionDelegate.saveResultDefinitions(elem, environment), "");
         
         return true;
      }
      return false;
   }

   @Override
   public boolean saveElement(RomReportElement rombean) throws IOException
   {
      if (rombean instanceof RomConditionParameter)
      {
         RomConditionParameter elem = (RomConditionParameter) rombean;

         super.saveElement(elem);
         
         saveAttribute(ATTR_Variable, elem.getVariable(), null);

         saveAttribute(ATTR_Data, elem.getData(), null);
         saveAttribute(ATTR_Parameter, elem.getParameter(), null);
         // The Rom path uses the delegate's overload that takes no environment and writes the same
         // attribute set.
         saveAttribute(ATTR_ResultDefinition, resultDefinitionDelegate.saveResultDefinitions(elem), "");

         return true;
      }
      return false;
   }
}
