/*
 * Abstract base for filter nodes. It stores an arity, an optional operator and a link to the
 * parent filter node, and its toString is the prefix notation. No filter node ever counts as
 * constant.
 */
package com.ralnoro.bireport.models.expression;

public abstract class FilterExpression extends AbstractExpression
{
   @Override
   public boolean isConstant() { return false; } // true if this expression is a numeric constant value only: only constant arithmetic operations with constants.
   
   private ExpressionOperators.Arity arity;

   public ExpressionOperators.Arity getArity()
   {
      return arity;
   }

   public void setArity(ExpressionOperators.Arity arity)
   {
      this.arity = arity;
   }

   protected ExpressionOperators.FilterOperator operator = null;

   public ExpressionOperators.FilterOperator getOperator()
   {
      return operator;
   }

   public void setOperator(ExpressionOperators.FilterOperator operator)
   {
      this.operator = operator;
   }

   /**
    * Only package code can read or set the link, and nothing in this class assigns it, so it stays
    * null until a caller in the package sets it.
    */
   private FilterExpression parent;

   protected FilterExpression()
   {
   }

   FilterExpression getParent()
   {
      return parent;
   }

   void setParent(FilterExpression parent)
   {
      this.parent = parent;
   }

   @Override
   public String toString()
   {
      return toPrefixNotation();
   }

}
