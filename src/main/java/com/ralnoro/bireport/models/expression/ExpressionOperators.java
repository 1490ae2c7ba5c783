/*
 * Defines the vocabulary of filter operators: an arity scale and, for each operator, a tag, an
 * arity and the expression class that represents it. Callers turn a tag string into an operator
 * with lookup or isOperator. They classify names with isLogical and isBinaryComparison, which
 * depend on where constants sit in the declaration order.
 */
package com.ralnoro.bireport.models.expression;

import java.util.EnumSet;

public abstract class ExpressionOperators
{
   /**
    * Each arity carries a lower-case name, the same as the constant name, which getRomName
    * returns.
    */
   public enum Arity { none("none"), unary("unary"), binary("binary"), ternary("ternary"), quaternary("quaternary") , nary("nary"), multiple("multiple");

      private String romName;
      Arity(String romName)
      {
     this.romName = romName;
      }
      
      public String getRomName()
      {
     return romName;
      }
   }

   /* enum with lots of miscellaneous stuff */
   public enum FilterOperator{
      /**
       * Declaration order is part of the contract. isLogical and isBinaryComparison use
       * EnumSet.range, which takes every constant from the first to the last argument in this
       * order. Moving a constant into or out of the eq..le or not..or run changes what those
       * methods accept.
       */
      eq(          "eq",         Arity.binary, BinaryExpression.class)
      ,ne(          "ne",         Arity.binary, BinaryExpression.class)
      ,gt(          "gt",         Arity.binary, BinaryExpression.class)
      ,ge(          "ge",         Arity.binary, BinaryExpression.class)
      ,lt(          "lt",         Arity.binary, BinaryExpression.class)
      ,le(          "le",         Arity.binary, BinaryExpression.class)
      ,not(         "not",        Arity.unary, NotOperator.class)
      ,and (        "and",        Arity.nary, LogicalOperator.class)
      ,or (         "or",         Arity.nary, LogicalOperator.class)
      ,in(          "in",         Arity.nary, InOperator.class)
      ,notin(       "notIn",      Arity.nary, InOperator.class)
      ,between(          "between", Arity.ternary, BetweenOperator.class)
      ,betweenExcludingBounds("betweenExcludingBounds", Arity.ternary, BetweenOperator.class)
      ,outsideIncludingBounds(           "outsideIncludingBounds", Arity.ternary, BetweenOperator.class)
      ,outsideExcludingBounds(           "outsideExcludingBounds", Arity.ternary, BetweenOperator.class)
      ,beginswith(  "beginswith", Arity.unary, BinaryExpression.class)
      ,endswith(    "endswith", Arity.unary, BinaryExpression.class)
      ,contains(    "contains", Arity.binary, BinaryExpression.class)
      ,notcontains( "notContains", Arity.binary, BinaryExpression.class)
      ,ismissing(   "ismissing", Arity.unary, IsMissingOperator.class)
      ,notmissing(  "notMissing", Arity.unary, IsMissingOperator.class)
      ,isSet(   "isSet", Arity.unary, IsSetOperator.class)
      ,drill(       "drill",      Arity.nary, NavigationExpression.class)
      ,expand(      "expand",     Arity.nary, NavigationExpression.class)
      ,collapse(    "collapse",   Arity.nary, NavigationExpression.class)
      ,expandAll(   "expandAll",  Arity.unary, NavigationExpression.class)
      ,pathBeginsWith(   "pathBeginsWith", Arity.binary, SankeyExpression.class)
      ,pathContains(     "pathContains", Arity.binary, SankeyExpression.class)
      ,pathContainsNode( "pathContainsNode", Arity.ternary, SankeyExpression.class)
      ,pathEndsWith(     "pathEndsWith", Arity.binary, SankeyExpression.class)
      ,pathEquals(       "pathEquals", Arity.quaternary, SankeyExpression.class)
      ,pathContainsSubPath( "pathContainsSubPath", Arity.quaternary, SankeyExpression.class)
      ,inShortestPath(   "inShortestPath", Arity.binary, PathLengthExpression.class)
      ,inLongestPath(     "inLongestPath", Arity.binary, PathLengthExpression.class)
      ;

      private String   tag;
      private Arity    arity;
      private Class    expressionClass;
      private Class    romClass;

      public String getTag()
      {
     return tag;
      }

      public Arity getArity()
      {
     return arity;
      }

      public Class getExpressionClass()
      {
     return expressionClass;
      }

      public Class getRomClass()
      {
     return romClass;
      }

      FilterOperator(String tag, Arity arity, Class expressionClass)
      {
     this.tag = tag;
     this.arity = arity;
     this.expressionClass = expressionClass;
      }

      /**
       * Scans values() in declaration order and returns the first constant whose tag matches
       * ignoring case, so "GE" and "ge" both give ge. An unknown tag returns null, and so does
       * null, because equalsIgnoreCase(null) is false.
       */
      public static FilterOperator lookup(String tag)
      {
     for (FilterOperator s : values())
     {
        if (s.tag.equalsIgnoreCase(tag))
        {
           return s;
        }
     }

     return null;
      }

      public static boolean isOperator(String testValue)
      {
     return lookup(testValue)!=null;
      }
      
      /**
       * Compares against constant names, via the enum's default toString, exactly and
       * case-sensitively. The range not..or holds not, and and or, so "and" returns true while
       * "AND" returns false. Null returns false.
       */
      public static boolean isLogical(String testValue) {
     if (testValue != null) {
        for (FilterOperator operator : EnumSet.range(not, or)) {
           if (operator.toString().equals(testValue))
              return true;
        }
     }
     return false;

      }
      
      /**
       * Checks the same three constants as the String overload by identity; null gives false.
       */
      public static boolean isLogical(FilterOperator testValue) {
     return (testValue==FilterOperator.and || testValue==FilterOperator.or || testValue==FilterOperator.not);
      }
      
      /**
       * The range eq..le holds the six comparisons eq, ne, gt, ge, lt and le. The match is on
       * exact constant names, so "eq" returns true and "EQ" returns false.
       */
      public static boolean isBinaryComparison(String testValue) {
     if (testValue != null) {
        for (FilterOperator operator : EnumSet.range(eq, le)) {
           if (operator.toString().equals(testValue))
              return true;
        }
     }
     return false;

      }
   }

}
