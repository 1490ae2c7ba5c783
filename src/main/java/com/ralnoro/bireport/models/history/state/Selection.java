/*
 * Holds a reference to a result definition, kept as a name or as a resolved object, together with
 * an optional filter Expression whose parent is set to this selection. The getter prefers the
 * object's name, and a differing non-empty name drops the object. Conversion to and from a
 * RomSelection bean carries both parts and resolves the result definition by name through the load
 * dictionary, either at once or later. Deep copying covers both parts, while reference tests,
 * rewrites and listing concern only the result definition.
 */
package com.ralnoro.bireport.models.history.state;

import com.ralnoro.bireport.models.InternallyReferringInterface;
import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.ReportElementFactory;
import com.ralnoro.bireport.models.ReportElementInterface;
import com.ralnoro.bireport.models.Utils;
import com.ralnoro.bireport.models.data.live.Expression;
import com.ralnoro.bireport.models.data.live.definition.ResultDefinition;
import com.ralnoro.bireport.models.expression.ExpressionParseException;
import com.ralnoro.bireport.models.expression.FilterExpression;
import com.ralnoro.bireport.models.expression.UnicodeParser;
import com.ralnoro.bireport.models.names.BeanElementDictionary;
import com.ralnoro.bireport.models.names.NamedElementInterface;
import com.ralnoro.bireport.models.names.PostponedNameResolver;
import com.ralnoro.bireport.models.names.ReferenceByName;
import com.ralnoro.bireport.models.names.ReportElementDictionary;
import com.ralnoro.bireport.models.names.UniquelyNamedElementInterface;
import com.ralnoro.bireport.models.rom.data.live.RomExpression;
import com.ralnoro.bireport.models.rom.data.live.definition.RomResultDefinition;
import com.ralnoro.bireport.models.rom.history.state.RomSelection;
import com.ralnoro.bireport.models.rom.iface.RomReportElementInterface;
import com.ralnoro.bireport.models.util.DeepCopyArtifacts;
import com.ralnoro.bireport.models.util.ReportDeepCopyException;
import com.ralnoro.bireport.models.util.ReportLogger;

import java.io.IOException;
import java.util.List;
import java.util.Map;

/**
 * Stores the result definition a selection refers to and the expression
 * applied to it.
 */
public class Selection extends ReportElement implements InternallyReferringInterface
{
   public String getResultDefinition()
   {
      // Returns the linked definition's name when one is set, so the object's current name is what
      // callers see.
      if (resultDefinitionObject != null)
      {
         return resultDefinitionObject.getName();
      }
      else
      {
         return resultDefinition;
      }
   }

   public void setResultDefinition(String resultDefinition)
   {
      // A non-empty name that differs from the current one unlinks the object; an equal, null or
      // empty name keeps it. Example: linked to "R1", setResultDefinition("R2") unlinks, while
      // setResultDefinition("R1") keeps the link.
      if (Utils.isNotEmpty(resultDefinition) && !resultDefinition.equals(getResultDefinition()))
      {
         resultDefinitionObject = null;
      }

      this.resultDefinition = resultDefinition;
   }

   private String resultDefinition;

   public ResultDefinition getResultDefinitionObject()
   {
      return resultDefinitionObject;
   }

   public void setResultDefinitionObject(ResultDefinition resultDefinitionObject)
   {
      this.resultDefinitionObject = resultDefinitionObject;

      // Linking clears the stored name so the object alone supplies it; null only unlinks and
      // keeps any stored name.
      if (resultDefinitionObject != null)
      {
         resultDefinition = null;
      }
   }

   private ResultDefinition resultDefinitionObject;
   private Expression       expression;

   public Expression getExpression()
   {
      return expression;
   }

   public void setExpression(Expression value)
   {
      // The expression is given this selection as parent before being stored; null clears the
      // expression.
      if (value != null)
      {
         value.setParent(this);
      }

      this.expression = value;
   }

   public void setExpression(String exp) throws IOException
   {
      // Parses the string and, only if the parser yields a filter, wraps it in this new Expression
      // and stores it through setExpression so its parent is set; with no filter the current
      // expression is left as it was.
      Expression expression = new Expression();
      try
      {
         UnicodeParser p = new UnicodeParser(exp);
         p.parseExpression();
         FilterExpression filter = p.getFilterExpression();
         if (filter != null)
         {
            expression.setFilterExpression(filter);
            setExpression(expression);
         }
      }
      catch (ExpressionParseException e)
      {
         // A parse failure is logged with the input and rethrown as an IOException wrapping the
         // parse exception; the current expression is unchanged.
         ReportLogger logger = new ReportLogger(this.getClass().getName());
         logger.error("Unable to parse filter expression string: " + exp);
         throw new IOException(e);
      }
   }

   @Override
   public RomReportElementInterface makeRomBean(BeanElementDictionary dictionary)
   {
//Do not create if already happened
      if (dictionary.containsKey(getKey()))
      {
         return (RomReportElementInterface) dictionary.get(getKey());
      }
      RomSelection newSelectionBean = new RomSelection();
      // The shared dictionary lets an already converted result definition or expression bean be
      // reused.
      fillRomBean(newSelectionBean, dictionary);
      return newSelectionBean;
   }

   @Override
   public void fillRomBean(RomReportElementInterface createdBean, BeanElementDictionary dictionary)
   {
      super.fillRomBean(createdBean, dictionary);
      RomSelection bean = (RomSelection) createdBean;
      // getResultDefinition yields a linked object's name, so the bean always gets the name;
      // object and expression are converted only when present.
      bean.setResultDefinition(getResultDefinition());
      if (resultDefinitionObject != null)
      {
         bean.setResultDefinitionObject((RomResultDefinition) resultDefinitionObject.makeRomBean(dictionary));
      }

      if (expression != null)
      {
         bean.setExpression((RomExpression) expression.makeRomBean(dictionary));
      }
   }

   @Override
   public ReportElementInterface loadFromRomBean(RomReportElementInterface romBean, ReportElementDictionary beanToElementMap)
   {
      super.loadFromRomBean(romBean, beanToElementMap);

      RomSelection bean = (RomSelection) romBean;

      // The name is set first so the lookup below can use it.
      setResultDefinition(bean.getResultDefinition());

      RomExpression beanExpression = bean.getExpression();
      if (beanExpression != null)
      {
         // The converted expression is attached through setExpression, which makes this selection
         // its parent.
         setExpression((Expression) ReportElementFactory.makeReportElement(beanExpression, beanToElementMap));
      }

      RomResultDefinition resultDefinitionObject = bean.getResultDefinitionObject();
      if (resultDefinitionObject != null)
      {
         // A definition object in the bean is converted and linked, clearing the name; otherwise
         // the name is looked up among already loaded elements.
         setResultDefinitionObject((ResultDefinition) ReportElementFactory.makeReportElement(resultDefinitionObject, beanToElementMap));
      }
      else
      {
         String resultDefinitionName = getResultDefinition();
         if (Utils.isNotEmpty(resultDefinitionName))
         {
            UniquelyNamedElementInterface unique = (UniquelyNamedElementInterface) beanToElementMap.get(resultDefinitionName);
            if (unique != null)
            {
               setResultDefinitionObject((ResultDefinition) unique);
            }
            else
            {
               // If not yet loaded, a resolver links the definition once all names are known; if
               // still missing then, only the name is kept.
               beanToElementMap.getReferenceResolvers().add(new PostponedNameResolver(this, resultDefinitionName)
               {
                  @Override
                  public void resolve(Map<String, ReportElement> names)
                  {
                     ResultDefinition resultDefinition = (ResultDefinition) names.get(getReference());
                     if (resultDefinition != null)
                     {
                        ((Selection)getReferringElement()).setResultDefinitionObject(resultDefinition);
                     }
                  }
               });
            }
         }
      }

      return this;
   }

   public ReportElement deepElementCopy(DeepCopyArtifacts copyArtifacts) throws ReportDeepCopyException
   {
      // Creates a blank Selection and fills it through fillDeepCopy.
      Selection duplicate = new Selection();

      return fillDeepCopy(copyArtifacts, duplicate);
   }

   public ReportElement fillDeepCopy(DeepCopyArtifacts copyArtifacts, ReportElement duplicateElement) throws ReportDeepCopyException
   {

      Selection duplicate = (Selection)super.fillDeepCopy(copyArtifacts, duplicateElement);

      // The name is copied first; a deep-copied definition object then replaces it, and the copied
      // expression is reparented to the duplicate by setExpression.
      duplicate.setResultDefinition(getResultDefinition());

      if (resultDefinitionObject != null)
      {
         duplicate.setResultDefinitionObject((ResultDefinition)resultDefinitionObject.deepCopy(copyArtifacts));
      }

      if (expression != null)
      {
         duplicate.setExpression((Expression)expression.deepCopy(copyArtifacts));
      }

      return duplicate;
   }

   @Override
   public boolean hasReferenceTo(NamedElementInterface element)
   {
      // Only a ResultDefinition with a matching name counts; the expression is not inspected.
      if (element instanceof ResultDefinition && hasReferenceTo(element.getName()))
      {
         return true;
      }

      return false;
   }

   @Override
   public boolean hasReferenceTo(String elementName)
   {
      // elementName must be non-null because equals is called on it.
      if (elementName.equals(getResultDefinition()))
      {
         return true;
      }

      return false;
   }

   @Override
   public void changeReferences(ReportElement fromElement, ReportElement toElement, int purpose)
   {
      // Relinks only for a ResultDefinition carrying the current name, with purpose matching 10,
      // the code collectReferences uses.
      if (fromElement instanceof ResultDefinition && ((ResultDefinition) fromElement).getName().equals(getResultDefinition()) && ReferenceByName.isMatchingPurpose(purpose, 10))
      {
         setResultDefinitionObject((ResultDefinition) toElement);
      }
   }

   @Override
   public void collectReferences(List<ReferenceByName> collected)
   {
      // Reports the single reference with purpose 10 and the linked object, null when only the
      // name is known; with no name nothing is reported.
      if (getResultDefinition() != null)
      {
         collected.add(new ReferenceByName(this, getResultDefinitionObject(), getResultDefinition(), 10));
      }
   }
}
