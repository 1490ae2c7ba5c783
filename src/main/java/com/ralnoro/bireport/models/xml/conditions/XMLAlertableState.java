/*
 * Maps an AlertableState to and from XML. On load, it reads a name, a label, evaluation and hold
 * intervals with their strategies and units, and a clause name. The clause name is then resolved
 * to the clause object, either directly from the environment's named-element map or later through
 * a queued PostponedNameResolver. The save overloads write the label, clause, intervals and the
 * strategy and unit values. The model path writes each strategy or unit through its tag only when
 * it is set, while the Rom path passes the bean's values as they are.
 */
package com.ralnoro.bireport.models.xml.conditions;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.Utils;
import com.ralnoro.bireport.models.conditions.AlertableState;
import com.ralnoro.bireport.models.names.PostponedNameResolver;
import com.ralnoro.bireport.models.names.UniquelyNamedElementInterface;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.conditions.RomAlertableState;
import com.ralnoro.bireport.models.xml.XMLParseEnvironment;
import com.ralnoro.bireport.models.xml.XMLReportElement;

import java.io.IOException;
import java.util.Map;

public class XMLAlertableState extends XMLReportElement
{
   public static final String ElementName = "AlertableState";
   
   /**
    * Attribute names are public, so other code can refer to the same XML attribute keys.
    */
   public static final String ATTR_NAME = "name";
   public static final String ATTR_LABEL = "label";
   public static final String ATTR_CLAUSE = "clause";
   public static final String ATTR_INTERVAL = "evaluationInterval";
   public static final String ATTR_STRATEGY = "evaluationStrategy";
   public static final String ATTR_UNIT = "intervalUnit";
   public static final String ATTR_HOLD_INTERVAL = "holdInterval";
   public static final String ATTR_HOLD_INTERVAL_STRATEGY = "holdIntervalStrategy";
   public static final String ATTR_HOLD_UNIT = "holdIntervalUnit";
   
   @Override
   public ReportElement loadElement(ReportElement parent, XMLParseEnvironment environment) throws IOException
   {
      AlertableState elem = new AlertableState();

      // Unlike its sibling handlers, this one runs base loading before reading any attribute and
      // never calls setParent.
      super.loadElement(elem, parent, environment);
      
      elem.setName(loadAttribute(ATTR_NAME, null));
      
      elem.setLabel(loadAttribute(ATTR_LABEL, null));
      // Both intervals go through integer attribute parsing; the strategies and units below are
      // passed as text along with the lenient-mode flag.
      elem.setEvaluationInterval(loadIntegerAttribute(ATTR_INTERVAL));
      elem.setHoldInterval(loadIntegerAttribute(ATTR_HOLD_INTERVAL));
      elem.setEvaluationStrategy(loadAttribute(ATTR_STRATEGY, null), environment.getLenientMode());
      elem.setIntervalUnit(loadAttribute(ATTR_UNIT, null), environment.getLenientMode());
      elem.setHoldIntervalStrategy(loadAttribute(ATTR_HOLD_INTERVAL_STRATEGY, null), environment.getLenientMode());
      elem.setHoldIntervalUnit(loadAttribute(ATTR_HOLD_UNIT, null), environment.getLenientMode());
      
      elem.setClause(loadAttribute(ATTR_CLAUSE, null));
      
      // Resolve the clause object from its name
      if(Utils.isNotEmpty(elem.getClause())){
         // Example: for clause "c1", if "c1" is already in the map, its object is attached now;
         // otherwise a resolver keyed on "c1" is queued.
         UniquelyNamedElementInterface unique = (UniquelyNamedElementInterface) environment.getElementReferences().get(elem.getClause());
         
         if (unique != null)
         {
            // The clause object is stored without a narrower cast than
            // UniquelyNamedElementInterface, so any named element type is accepted here.
            elem.setClauseObject(unique);
         }
         else{
            // Add resolver
            environment.getReferenceResolvers().add(new PostponedNameResolver(elem, elem.getClause())
            {
               @Override
               public void resolve(Map<String, ReportElement> names)
               {
                  // The resolved value is taken as a plain Object, so no cast can fail here; an
                  // absent name leaves the clause object unset.
                  Object clause =  names.get(this.getReference());
                  if(clause != null){
                     ((AlertableState)this.getReferringElement()).setClauseObject(clause);
                  }
               }
            });
         }
      }
      
      return elem;
   }

   @Override
   public boolean saveElement(ReportElement element, XMLParseEnvironment environment) throws IOException
   {
      if (element instanceof AlertableState)
      {
         AlertableState elem = (AlertableState) element;
         
         // The model path writes label, clause and both intervals unconditionally; the integer
         // values come from the AsInteger getters.
         saveAttribute(ATTR_LABEL, elem.getLabel());
         saveAttribute(ATTR_CLAUSE, elem.getClause());
         saveIntegerAttribute(ATTR_INTERVAL, elem.getEvaluationIntervalAsInteger());
         saveIntegerAttribute(ATTR_HOLD_INTERVAL, elem.getHoldIntervalAsInteger());
         
         // Each strategy or unit is written as its tag, and only when set. For example, with no
         // hold unit, holdIntervalUnit is simply not written.
         AlertableState.StrategyProperty strategy = elem.getEvaluationStrategy();
         if(strategy != null){
            saveAttribute(ATTR_STRATEGY, strategy.getTag());
         }
         
         AlertableState.UnitProperty unit = elem.getIntervalUnit();
         if(unit != null){
            saveAttribute(ATTR_UNIT, unit.getTag());
         }
         
         AlertableState.StrategyProperty holdStrategy = elem.getHoldIntervalStrategy();
         if(holdStrategy != null){
            saveAttribute(ATTR_HOLD_INTERVAL_STRATEGY, holdStrategy.getTag());
         }
         
         AlertableState.UnitProperty holdUnit = elem.getHoldIntervalUnit();
         if(holdUnit != null){
            saveAttribute(ATTR_HOLD_UNIT, holdUnit.getTag());
         }
         
         // Base content is written after all of this element's own attributes.
         super.saveElement(elem, environment);

         return true;
      }
      return false;
   }

   @Override
   public boolean saveElement(RomReportElement rombean) throws IOException
   {
      if (rombean instanceof RomAlertableState)
      {
         RomAlertableState elem = (RomAlertableState) rombean;
         
         saveAttribute(ATTR_LABEL, elem.getLabel());
         saveAttribute(ATTR_CLAUSE, elem.getClause());
         saveIntegerAttribute(ATTR_INTERVAL, elem.getEvaluationIntervalAsInteger());
         saveIntegerAttribute(ATTR_HOLD_INTERVAL, elem.getHoldIntervalAsInteger());
         
         // The Rom bean's strategy and unit values are written directly as strings, without any
         // null check or tag lookup.
         saveAttribute(ATTR_STRATEGY, elem.getEvaluationStrategy());
         saveAttribute(ATTR_UNIT, elem.getIntervalUnit());
         
         saveAttribute(ATTR_HOLD_INTERVAL_STRATEGY, elem.getHoldIntervalStrategy());
         saveAttribute(ATTR_HOLD_UNIT, elem.getHoldIntervalUnit());
         
         super.saveElement(elem);
         
         return true;
      }
      return false;
   }
   
}
