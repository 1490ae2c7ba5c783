/*
 * Models a reference to an external column that is written as $xref{'name'}. The constructor and
 * setter strip that wrapper before storing the bare name, and toString adds it back, so prefix and
 * infix notation both give the wrapped form. The column is never constant and holds no variables,
 * so renaming, reference checks and reference collection do nothing. It is a leaf when the tree is
 * traversed.
 */
package com.ralnoro.bireport.models.expression;

import com.ralnoro.bireport.models.Utils;

import java.util.List;
import java.util.Locale;

public class ExternalColumn extends ValueExpression implements StringValueInterface, NumericValueInterface, VariableOrPromptReferenceInterface
{
   @Override
   public boolean isConstant() {
      return false;
   }
   
   /**
    * Holds the bare name, without the wrapper, or null when none was set or the stripped name
    * counts as empty.
    */
   private String externalColumnName = null;
   
   public ExternalColumn() {};
   
   public ExternalColumn(String externalColumnName)
   {
      setExternalColumnName(externalColumnName); //pick apart any $xref{'name'} wrapping
   }
   
   public String getExternalColumnName() {
      return externalColumnName;
   }
   
   /**
    * When Utils.isNotEmpty rejects the stripped name, the field is set to null rather than left
    * unchanged.
    */
   public void setExternalColumnName(String externalColumnName) {
      String el = stripWrapper(externalColumnName);
      if (Utils.isNotEmpty(el)) {
     this.externalColumnName = el;
      }
      else {
     this.externalColumnName = null;
      }
   }

   public String stripWrapper(String externalColumnName) {
      return stripWrapper(externalColumnName, "$xref{'", "'}");
   }
   
   /**
    * The input comes back unchanged unless it starts with leader and is at least as long as leader
    * plus trailer. Otherwise the leader's length is cut from the front and the trailer's length
    * from the end, with no check of the trailing characters. For example, "$xref{'Sales'}" becomes
    * "Sales'}", then "Sales". A null name throws NullPointerException at indexOf.
    */
   public static String stripWrapper(String externalColumnName, String leader, String trailer) {
      if (externalColumnName.indexOf(leader) != 0) return externalColumnName;
      int leaderLength = leader.length();
      int trailerLength = trailer.length();
      if (externalColumnName.length() < leaderLength + trailerLength) return externalColumnName;
      String starter = externalColumnName.substring(leaderLength);
      String middle = starter.substring(0, starter.length() - trailerLength);
      return middle;
   }

   @Override
   public String toPrefixNotation()
   {
      return toString();
   }

   @Override
   public String toInfixNotation(Locale locale)
   {
      return toString();
   }        

   
   @Override
   public String toString()
   {
      // A null name renders as $xref{'null'}, because StringBuilder appends null as the text
      // "null".
      return new StringBuilder().append("$xref{'").append(externalColumnName).append("'}").toString();
   }

   @Override
   public void renameVariable(String fromName, String toName) {
      // no need to do anything
   }

   @Override
   public boolean refersTo(String externalColumnName)
   {
      // should it refer to columns in the source query?
      return false;
   }

   @Override
   public void collectReferences(List<String> collectedReferences) {
      // no need to do anything, $xrefs are "column names"
     
   }

   @Override
   protected void traverse(List<AbstractExpression> exps) {
      // Adds only itself, because it has no child expressions.
      exps.add(this);

   }

   @Override
   protected boolean replaceArgument(AbstractExpression child,
         AbstractExpression parent) {
      // no args here
      return false;
   }

   

}
