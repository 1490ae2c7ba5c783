package com.ralnoro.bireport.models.data.live;

import com.ralnoro.bireport.models.InternallyReferringInterface;
import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.ReportElementInterface;
import com.ralnoro.bireport.models.conditions.If;
import com.ralnoro.bireport.models.data.BusinessItemOrResultItemInterface;
import com.ralnoro.bireport.models.data.grouping.Group;
import com.ralnoro.bireport.models.data.grouping.OtherGroup;
import com.ralnoro.bireport.models.expression.AbstractExpression;
import com.ralnoro.bireport.models.expression.ConditionalExpression;
import com.ralnoro.bireport.models.expression.ExpressionParseException;
import com.ralnoro.bireport.models.expression.FilterExpression;
import com.ralnoro.bireport.models.expression.SortExpression;
import com.ralnoro.bireport.models.expression.UnicodeParser;
import com.ralnoro.bireport.models.expression.ValueExpression;
import com.ralnoro.bireport.models.names.AbstractReference;
import com.ralnoro.bireport.models.names.BeanElementDictionary;
import com.ralnoro.bireport.models.names.NamedElementInterface;
import com.ralnoro.bireport.models.names.ReferenceByName;
import com.ralnoro.bireport.models.names.ReportElementDictionary;
import com.ralnoro.bireport.models.names.SurrogateReferrerInterface;
import com.ralnoro.bireport.models.rom.data.live.RomExpression;
import com.ralnoro.bireport.models.rom.iface.RomReportElementInterface;
import com.ralnoro.bireport.models.util.DeepCopyArtifacts;
import com.ralnoro.bireport.models.util.ReportDeepCopyException;
import com.ralnoro.bireport.models.util.ReportLogger;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nonnull;

/**
 * Encapsulates any structure defining an expression.
 */
public class Expression extends ReportElement
   implements InternallyReferringInterface, SurrogateReferrerInterface {

   /**
    * Copies the contents of this expression into another specified expression.
    * @param in the expression to receive the contents of this expression.
    */
   public void copyExpression(Expression in) {
      // The parsed expression objects are shared with the target rather than copied, so a later
      // rename through either expression changes both.
      in.value = value;
      in.valueExpression = valueExpression ;
      in.filterExpression = filterExpression ;
      in.conditionalExpression = conditionalExpression ;
      in.sortExpression = sortExpression ;
   }

   /**
    * Determines if an expression is suitable for report or criteria
    * elements that require a value expression.
    * @return <code>true</code> is the expression is either a value expression
    * or of the correct type; otherwise, <code>false</code>.
    */
   public boolean okayValueExpression() {
      // A conditional expression counts as a value expression here, so it passes both this check
      // and the filter check.
      return (valueExpression != null || conditionalExpression != null) ;
   }

   /**
    * Determines if an expression is suitable for report or criteria
    * elements that require a filter expression.
    * @return <code>true</code> is the expression is either a filter expression
    * or of the correct type; otherwise, <code>false</code>.
    */
   public boolean okayFilterExpression() {
      return (filterExpression != null || conditionalExpression != null) ;
   }

   @Override
   public boolean hasReferenceTo(@Nonnull NamedElementInterface element) {
      if (element instanceof BusinessItemOrResultItemInterface) {
         return hasReferenceTo(element.getName()) ;
      }
      return false ;
   }

   @Override
   public boolean hasReferenceTo(String elementName) {
      // Only the first non-null form is searched, in the order value, filter, conditional, sort;
      // the setters clear the other forms, so at most one is normally set.
      if (valueExpression != null) {
         return valueExpression.refersTo(elementName) ;
      }
      else if (filterExpression != null) {
         return filterExpression.refersTo(elementName) ;
      }
      else if (conditionalExpression != null) {
         return conditionalExpression.refersTo(elementName) ;
      }
      else if (sortExpression != null) {
         return sortExpression.refersTo(elementName) ;
      }
      return false ;
   }

   @Override
   public void changeReferences(ReportElement fromElement, ReportElement toElement, int purpose) {
      // Only renames between business or result items, made for purpose 4 or 5, are applied; any
      // other change is ignored.
      if ((fromElement instanceof BusinessItemOrResultItemInterface) &&
          (toElement instanceof BusinessItemOrResultItemInterface) &&
          (ReferenceByName.isMatchingPurpose(purpose, 4) ||
           ReferenceByName.isMatchingPurpose(purpose, 5))) {
         String fromName = ((NamedElementInterface)fromElement).getName() ;
         String toName = ((NamedElementInterface)toElement).getName() ;

         // The order here is filter before value, unlike the lookup order; this does not matter
         // while only one form is set.
         if (filterExpression != null) {
            filterExpression.renameVariable(fromName, toName) ;
         }
         else if (valueExpression != null) {
            valueExpression.renameVariable(fromName, toName) ;
         }
         else if (conditionalExpression != null) {
            conditionalExpression.renameVariable(fromName, toName) ;
         }
         else if (sortExpression != null) {
            sortExpression.renameVariable(fromName, toName) ;
         }
         else {
            // With no parsed form there is nothing to rename, so the stored string is left
            // untouched.
            return ;
         }

         // The renamed tree is rendered back to a string and reparsed by setValue, so value and
         // the parsed form stay in step.
         String newString = toPrefixNotation() ;
         setValue(newString) ;
      }
   }

   @Override
   public void collectReferences(List<ReferenceByName> collected) {
      // Filter names are recorded with purpose 4 and all others with purpose 5, matching the
      // purposes that changeReferences accepts.
      if (filterExpression != null) {
         List<String> collectedNames = new ArrayList<>() ;
         filterExpression.collectReferences(collectedNames);

         for (String varname : collectedNames) {
            // The names are checked only against the parent, so under an If, Group or OtherGroup
            // no references are collected at all.
            if (isReallyAReference(varname)) {
               collected.add(new ReferenceByName(this, (NamedElementInterface)null, varname, 4)) ;
            }
         }
      }
      else if (valueExpression != null) {
         List<String> collectedNames = new ArrayList<>() ;
         valueExpression.collectReferences(collectedNames);

         for (String varname : collectedNames) {
            if (isReallyAReference(varname)) {
               collected.add(new ReferenceByName(this, (NamedElementInterface)null, varname, 5)) ;
            }
         }
      }
      else if (conditionalExpression != null) {
         List<String> collectedNames = new ArrayList<>() ;
         conditionalExpression.collectReferences(collectedNames);

         for (String varname : collectedNames) {
            if (isReallyAReference(varname)) {
               collected.add(new ReferenceByName(this, (NamedElementInterface)null, varname, 5)) ;
            }
         }
      }
      else if (sortExpression != null) {
         List<String> collectedNames = new ArrayList<>() ;
         sortExpression.collectReferences(collectedNames);

         for (String varname : collectedNames) {
            if (isReallyAReference(varname)) {
               collected.add(new ReferenceByName(this, (NamedElementInterface)null, varname, 5)) ;
            }
         }
      }
   }

   /**
    * The varname argument is not consulted; only the kind of parent decides.
    */
   private boolean isReallyAReference(String varname) {
      ReportElement parent = getParent() ;
      if (parent instanceof If) {
         return false ;
      }
      else if (parent instanceof Group) {
         return false ;
      }
      else if (parent instanceof OtherGroup) {
         return false ;
      }
      return true ;
   }

   /*
      Two ways of capturing an expression:
      1. Just the string as read from the document
      2. Instance of each type recognized by the expression object hierachy
   */

   /**
    * General expression.
    */
   private String value ;

   /**
    * Value expression.
    */
   private ValueExpression valueExpression ;

   /**
    * Filter expression.
    */
   private FilterExpression filterExpression ;

   /**
    * Conditional expression.
    */
   private ConditionalExpression conditionalExpression ;

   /**
    * Sort expression.
    */
   private SortExpression sortExpression ;

   /**
    * Constructs an empty expression instance.
    */
   public Expression() {
   }

   /**
    * Constructs an expression instance based on the specified string.
    * @param expression an expression.
    */
   public Expression(String expression) {
      setValue(expression) ;
   }

   /**
    * Constructs an expression instance based on a value expression.
    * @param expression a value expression.
    */
   public Expression(ValueExpression expression) {
      setValueExpression(expression) ;
   }

   /**
    * Constructs an expression instance based on a filter expression.
    * @param expression a filter expression.
    */
   public Expression(FilterExpression expression) {
      setFilterExpression(expression) ;
   }

   /**
    * Constructs an expression instance based on a conditional expression.
    * @param expression a conditional expression.
    */
   public Expression(ConditionalExpression expression) {
      setConditionalExpression(expression) ;
   }

   /**
    * Constructs an expression instance based on a sort expression.
    */
   public Expression(SortExpression expression) {
      setSortExpression(expression) ;
   }

   /**
    * Creates an instance of <code>Expression</code> based on a specified
    * expression string.
    * @param expressionString an expression.
    * @return an instance of an expression.
    */
   public static Expression getInstance(String expressionString) {
      // Unlike setValue, this does not catch a parse exception, so a parse error reaches the
      // caller unwrapped.
      Expression elem = new Expression() ;
      UnicodeParser p = new UnicodeParser(expressionString) ;
      p.parseExpression() ;
      AbstractExpression exp = p.getAbstractExpression() ;
      if (exp != null) {
         elem.setAbstractExpression(exp) ;
      }
      else {
         // When the parser gives no expression object, the raw string is kept as the value.
         elem.setValue(expressionString) ;
      }
      return elem ;
   }

   /**
    * Creates the ROM bean to capture the content of this expression.
    * @param dictionary the dictionary of element-to-bean mappings
    * @return a reference to the ROM bean capturing the content of this
    * expression.
    */
   @Override
   public RomReportElementInterface makeRomBean(BeanElementDictionary dictionary) {

      // A bean already made for this element's key is reused, so each element maps to one bean.
      if (dictionary.containsKey(getKey())) {
         return dictionary.get(getKey());
      }

      RomExpression newExpressionBean = new RomExpression();
      fillRomBean(newExpressionBean, dictionary);
      return newExpressionBean;
   }

   /**
    * Populates the expression ROM bean instance.
    * @param createdBean the ROM bean instance
    * @param dictionary the dictionary of element-to-bean mappings
    */
   @Override
   public void fillRomBean(RomReportElementInterface createdBean, BeanElementDictionary dictionary) {
      super.fillRomBean(createdBean, dictionary);

      RomExpression bean = (RomExpression) createdBean;

      // Only the string is written to the bean; on load, setValue reparses it to rebuild the
      // expression objects.
      bean.setValue(getValue());
   }

   /**
    * Loads state from ROM bean instance.
    * @param romBean    ROM bean instance
    * @param beanToElementMap       map from bean to loaded instance.
    * @return returns the instance that has loaded its state with data from
    * the ROM bean instance.
    */
   @Override
   public ReportElementInterface loadFromRomBean(RomReportElementInterface romBean, ReportElementDictionary beanToElementMap) {
      super.loadFromRomBean(romBean, beanToElementMap);

      RomExpression bean = (RomExpression) romBean;

      String beanValue = bean.getValue();
      setValue(beanValue);
      return this;
   }

   @Override
   public ReportElement deepElementCopy(DeepCopyArtifacts copyArtifacts) throws ReportDeepCopyException {
      Expression duplicate = new Expression();
      return fillDeepCopy(copyArtifacts, duplicate);
   }

   @Override
   public ReportElement fillDeepCopy(DeepCopyArtifacts copyArtifacts, ReportElement duplicateElement) throws ReportDeepCopyException {
      // The string is shared with the copy; the expression objects are rebuilt for the copy by
      // reparsing, so a rename in one does not change the other.
      Expression duplicate = (Expression)super.fillDeepCopy(copyArtifacts, duplicateElement);

      duplicate.value = value ;
      duplicate.valueExpression = valueExpression ;
      duplicate.filterExpression = filterExpression ;
      duplicate.conditionalExpression = conditionalExpression ;
      duplicate.sortExpression = sortExpression ;
      if (getAbstractExpression() != null) {
         duplicate.setValue(toPrefixNotation()) ;
         duplicate.value = value ;
      }
      return duplicate;
   }

   /**
    * Gets the value of this expression.  If there is not a value, then
    * attempts to get the value from the expression objects.
    * @return the expression.
    */
   public String getValue() {
      // A stored string is preferred over rendering the parsed forms, so the text as first read is
      // kept when round-tripping.
      if (value != null) {
         return value ;
      }

      if (getValueExpression() != null) {
         return getValueExpression().toPrefixNotation() ;
      }

      if (getFilterExpression() != null) {
         return getFilterExpression().toPrefixNotation() ;
      }

      if (getConditionalExpression() != null) {
         return getConditionalExpression().toPrefixNotation() ;
      }

      if (getSortExpression() != null) {
         return getSortExpression().toPrefixNotation() ;
      }

      // Returns null when nothing is set.
      return value ;
   }

   /**
    * Sets the expression.  If this expression can be converted to corresponding
    * expression objects, then it will be.
    * @param value the expression.
    */
   public void setValue(String value) {
      // A null or empty string is ignored entirely; the current contents are not cleared.
      if ((value != null) &&
          (value.length() > 0)) {
         UnicodeParser p = new UnicodeParser(value) ;
         try {
            // The parse runs before clear, so a parse error leaves the earlier contents intact.
            p.parseExpression() ;
         }
         catch (ExpressionParseException e) {
            ReportLogger.getLogger().error(value, e);
            String reason = "Expression parse error: "+value;
            // The parse failure is logged, then rethrown as an unchecked exception with the
            // original as its cause.
            throw new IllegalArgumentException(reason, e);
         }
         // Resetting here also drops the stored string, which is restored just below once the
         // parsed form is set.
         clear() ;
         AbstractExpression exp = p.getAbstractExpression() ;
         if (exp != null) {
            setAbstractExpression(exp) ;
         }

         // Just store the expression as set
         this.value = value ;
      }
   }

   /**
    * Sets the abstract expression.
    * @param exp an expression.
    */
   public void setAbstractExpression(AbstractExpression exp) {
      // Each typed setter clears every other form first, so only one form remains set.
      if (exp instanceof ValueExpression) {
         setValueExpression((ValueExpression)exp) ;
      }
      else if (exp instanceof FilterExpression) {
         setFilterExpression((FilterExpression)exp) ;
      }
      else if (exp instanceof ConditionalExpression) {
         setConditionalExpression((ConditionalExpression)exp) ;
      }
      else if (exp instanceof SortExpression) {
         setSortExpression((SortExpression)exp) ;
      }
      else {
         // Any other expression type is kept only as its prefix string; the other fields are left
         // as they were.
         value = exp.toPrefixNotation() ;
      }
   }

   /**
    * Gets the numeric expression.
    * @return a numeric expression.
    */
   public ValueExpression getNumericExpression() {
      return valueExpression ;
   }

   /**
    * Sets the value expression.
    * @param value a numeric expression.
    */
   public void setValueExpression(ValueExpression value) {
      // Clearing first keeps the forms mutually exclusive and discards any stored string, so
      // getValue then renders from the object.
      clear() ;
      valueExpression = value ;
   }

   /**
    * Gets the value expression.
    * @return a value expression.
    */
   public ValueExpression getValueExpression() {
      return valueExpression ;
   }


   /**
    * Sets the filter expression.
    * @param filterExpression a filter expression.
    */
   public void setFilterExpression(FilterExpression filterExpression) {
      clear() ;
      this.filterExpression = filterExpression ;
   }


   /**
    * Gets the filter expression.
    * @return a filter expression.
    */
   public FilterExpression getFilterExpression() {
      return filterExpression ;
   }


   /**
    * Sets the conditional expression.
    * @param conditionalExpression a conditional expression.
    */
   public void setConditionalExpression(ConditionalExpression conditionalExpression) {
      clear() ;
      this.conditionalExpression = conditionalExpression ;
   }


   /**
    * Gets the conditional expression.
    * @return a conditional expression.
    */
   public ConditionalExpression getConditionalExpression() {
      return conditionalExpression ;
   }


   /**
    * Sets the sort expression.
    * @param sortExpression a sort expression.
    */
   public void setSortExpression(SortExpression sortExpression) {
      clear() ;
      this.sortExpression = sortExpression ;
   }


   /**
    * Gets the sort expression.
    * @return a sort expression.
    */
   public SortExpression getSortExpression() {
      return sortExpression ;
   }


   /**
    * Clears this expression.  All the expression objects are set to null.
    */
   private void clear() {
      value = null ;
      valueExpression = null ;
      filterExpression = null ;
      conditionalExpression = null ;
      sortExpression = null ;
   }

   @Override
   public boolean substituteAsReferrerFor(List<AbstractReference> collectedElements) {
      return addSurrogateReference(this, collectedElements, NamedElementInterface.class) ;
   }

   /**
    * Returns the list of all abstract expressions based on the specific
    * expression for this report element.
    */
   public List<AbstractExpression> traverse() {
      // Uses the same precedence as getAbstractExpression: value, filter, conditional, then sort.
      AbstractExpression abs = null ;
      if (valueExpression != null) {
         abs = valueExpression ;
      }
      else if (filterExpression != null) {
         abs = filterExpression ;
      }
      else if (conditionalExpression != null) {
         abs = conditionalExpression ;
      }
      else if (sortExpression != null) {
         abs = sortExpression ;
      }
      if (abs != null) {
         List<AbstractExpression> expressions = new ArrayList<>() ;
         abs.abstractTraverse(expressions) ;
         return expressions ;
      }
      // Returns null, not an empty list, when no parsed form is set.
      return null ;
   }

   /**
    * Returns the specific expression for this report element.
    */
   public AbstractExpression getAbstractExpression() {
      if (valueExpression != null) {
         return valueExpression ;
      }
      else if (filterExpression != null) {
         return filterExpression ;
      }
      else if (conditionalExpression != null) {
         return conditionalExpression ;
      }
      else if (sortExpression != null) {
         return sortExpression ;
      }
      return null ;
   }

   /**
    * Given an abstract expression, generate the corresponding string in
    * prefix notation.  If no abstract expression exists, use the string
    * value.
    * @return String the expression.
    */
   public String toPrefixNotation() {
      AbstractExpression exp = getAbstractExpression() ;
      if (exp != null) {
         return exp.toPrefixNotation() ;
      }
      // With no parsed form, this falls back to the stored string, which may be null.
      return getValue() ;
   }

   @Override
   public String toString() {
      if (valueExpression != null) {
         return "<Expression>: \"" + valueExpression.toString() + "\"" ;
      }
      else if (filterExpression != null) {
         return "<Expression>: \"" + filterExpression.toString() + "\"" ;
      }
      else if (conditionalExpression != null) {
         return "<Expression>: \"" + conditionalExpression.toString() + "\"" ;
      }
      else if (sortExpression != null) {
         return "<Expression>: \"" + sortExpression.toString() + "\"" ;
      }
      // The parsed forms take precedence over the raw string in this output.
      if ((value != null) &&
          (value.length() > 0)) {
         return "<Expression>: \"" + value + "\"";
      }
      return super.toString() ;
   }
}
