/*
 * A three-part filter node that reads as: if testExpression then trueResult, otherwise
 * falseResult, with all three parts being FilterExpressions. Both constructors fix the arity at
 * ternary. The recursive methods visit the parts in the order test, true, false and skip null
 * parts. Only prefix notation tolerates missing parts.
 */
package com.ralnoro.bireport.models.expression;

import java.util.List;
import java.util.Locale;

public class FilterConditionalExpression extends FilterExpression implements ConditionalInterface
{

   /**
    * Any of the three may be null, either after the no-arg constructor or if the three-argument
    * constructor is given nulls.
    */
   private FilterExpression testExpression, trueResult, falseResult;

   public FilterConditionalExpression()
   {
      setArity(ExpressionOperators.Arity.ternary);
   }

   public FilterConditionalExpression(FilterExpression testOperand, FilterExpression trueResult, FilterExpression falseResult)
   {
      this.testExpression = testOperand;
      this.trueResult = trueResult;
      this.falseResult = falseResult;

      setArity(ExpressionOperators.Arity.ternary);
   }

   public FilterExpression getTestExpression()
   {
      return testExpression;
   }

   public void setTestExpression(FilterExpression testOperand)
   {
      this.testExpression = testOperand;
   }

   public FilterExpression getTrueResult()
   {

      return trueResult;
   }

   public FilterExpression getFalseResult()
   {

      return falseResult;
   }

   /**
    * Null is rejected too, because instanceof is false for null, so a result can't be cleared
    * through this setter.
    */
   public void setTrueResult(AbstractExpression trueResult)
   {
      if (trueResult instanceof FilterExpression)
      {
         this.trueResult = (FilterExpression) trueResult;
      }
      else
      {
         throw new IllegalArgumentException("FilterConditionalExpression.setTrueResult() expects a FilterExpression argument");
      }
   }

   public void setFalseResult(AbstractExpression falseResult)
   {
      if (falseResult instanceof FilterExpression)
      {
         this.falseResult = (FilterExpression) falseResult;
      }
      else
      {
         throw new IllegalArgumentException("FilterConditionalExpression.falseResult() expects a FilterExpression argument");
      }
   }

   @Override
   public String toInfixNotation(Locale locale)
   {
      // All three parts must be non-null here, because each is dereferenced; the output looks like
      // "If a Then b Otherwise c".
      StringBuilder sb = new StringBuilder().append("If ").append(testExpression.toInfixNotation(locale)).append(" Then ").append(trueResult.toInfixNotation(locale)).append(" Otherwise ").append(falseResult.toInfixNotation(locale));
      return sb.toString();
   }

   @Override
   public String toPrefixNotation()
   {
      StringBuilder sb = new StringBuilder();

      sb.append("cond(");
      // Missing parts print as null, so a node with only its results set gives cond(null,b,c).
      sb.append(testExpression != null ? testExpression.toPrefixNotation() : "null");
      sb.append(",");
      sb.append(trueResult != null ? trueResult.toPrefixNotation() : "null");
      sb.append(",");
      sb.append(falseResult != null ? falseResult.toPrefixNotation() : "null");
      sb.append(")");

      return sb.toString();
   }

   @Override
   public void renameVariable(String fromName, String toName)
   {
      if (testExpression != null)
         testExpression.renameVariable(fromName, toName);
      if (trueResult != null)
         trueResult.renameVariable(fromName, toName);
      if (falseResult != null)
         falseResult.renameVariable(fromName, toName);

   }

   @Override
   public boolean refersTo(String variableName)
   {
      // The checks stop at the first part that refers to the name, going test, true, false.
      return (testExpression != null && testExpression.refersTo(variableName) || (trueResult != null && trueResult.refersTo(variableName)) || (falseResult != null && falseResult.refersTo(variableName)));
   }

   @Override
   public void collectReferences(List<String> collectedReferences)
   {
      if (testExpression != null)
         testExpression.collectReferences(collectedReferences);
      if (trueResult != null)
         trueResult.collectReferences(collectedReferences);
      if (falseResult != null)
         falseResult.collectReferences(collectedReferences);

   }

   @Override
   protected void traverse(List<AbstractExpression> exps) {
      // Pre-order: this node is added before its parts, so a parent always comes before its
      // descendants in exps.
      exps.add(this);
      if (testExpression != null) testExpression.traverse(exps);
      if (trueResult != null) trueResult.traverse(exps);
      if (falseResult != null) falseResult.traverse(exps);
   }

   @Override
   protected boolean replaceArgument(AbstractExpression child,
         AbstractExpression parent) {
      // we don't store operators or (sub)expressions in collections here
      return false;
   }

}
