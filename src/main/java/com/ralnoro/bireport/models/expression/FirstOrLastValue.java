/*
 * Expression for a firstValue or lastValue operation. It takes a focus of all or group, a measure
 * item, a sequence item that orders values, and a flag saying whether missing values are included.
 * The constructor runs setOperator, setFocus, setMeasureDataItem, setSequenceDataItem and setFlag
 * in that order. Every setter except the two data-item setters passes bad input to
 * ReportElement.reportInvalidArgument. Prefix notation renders op(focus,measure,sequence,flag),
 * and infix uses the same text.
 */
package com.ralnoro.bireport.models.expression;

import com.ralnoro.bireport.models.ReportElement;

import java.util.List;
import java.util.Locale;

public class FirstOrLastValue extends FocusLevelExpression
{
   private String flag;
   private ValueExpression measureDataItem;
   private ValueExpression sequenceDataItem;
   
   public FirstOrLastValue() {}
   
   public FirstOrLastValue(Operator operator, String focus, ValueExpression measure, ValueExpression sequence, String flag) {
      setOperator(operator); setFocus(focus); setMeasureDataItem(measure); setSequenceDataItem(sequence); setFlag(flag);
   }

   /**
    * The valid list is built from the two operators' tags, and the assignment after the check runs
    * whenever reportInvalidArgument returns.
    */
   public void setOperator(Operator op) {
      if (op != Operator.firstValue && op != Operator.lastValue) {
          String valid = Operator.firstValue.getTag() +  ", " + Operator.lastValue.getTag(); 
          ReportElement.reportInvalidArgument("bireport.models.firstOrLast.opname.fmt", op, valid);
       }
      this.operator = op;
   }
   
   /**
    * Built once for each instance from the operators' toString values. The other setOperator
    * builds its list from getTag instead.
    */
   String validList = Operator.firstValue + ", " + Operator.lastValue; 
   /**
    * The name is resolved through Operator.getOperator. A null string clears the operator directly
    * and skips all validation.
    */
   public void setOperator(String opString) {
      if (null != opString) {
     Operator op = Operator.getOperator(opString);
     if (op == null) {
        ReportElement.reportInvalidArgument("bireport.models.firstOrLast.opname.fmt", opString, validList);
     }
     setOperator(op);
      }
      else operator = null;
   }

   public ValueExpression getMeasureDataItem() {
      return measureDataItem;
   }

   public void setMeasureDataItem(ValueExpression measureDataItem) {
      this.measureDataItem = measureDataItem;
   }

   public ValueExpression getSequenceDataItem() {
      return sequenceDataItem;
   }

   public void setSequenceDataItem(ValueExpression sequence) {
      this.sequenceDataItem = sequence;
   }

   public String getFlag()
   {
      return flag;
   }

   /**
    * Tags equal the constant names, and lookup matches them exactly, so "includeMissing" is
    * accepted and "IncludeMissing" is not.
    */
   public static enum FlagType
   {
      includeMissing("includeMissing"), ignoreMissing("ignoreMissing");
      private String tag;
      FlagType(String key) {
         tag = key;
      }
      
      public String getTag()
      {
     return tag;
      }

      public static boolean matchesKey(String key)
      {
     return (lookup(key) != null);
      }
      
      /**
       * Joins the tags in declaration order, giving "includeMissing, ignoreMissing" for use in
       * error messages.
       */
      public static String list() {
     StringBuilder sb = new StringBuilder();
     for (FlagType dt : values()) {
        if (sb.length() > 0) {
           sb.append( ", "); 
        }
        sb.append(dt.tag);
     }
     return sb.toString();
      }
      
      public static FlagType lookup(String tag) {
     for (FlagType flag : values()) {
        if (flag.tag.equals(tag)) {
           return flag;
        }
     }
     return null;
      }

   }

   public void setFlag(String flag)
   {
      setFlag(flag, false);
   }
   
   /**
    * Null is accepted and stored. An unknown flag is reported, with lenient passed through, and is
    * not stored, so the previous flag stays.
    */
   public void setFlag(String flag, boolean lenient)
   {
      if (flag != null && ! FlagType.matchesKey(flag))
      {
         ReportElement.reportInvalidArgument("bireport.models.firstOrLast.flag.fmt", flag, FlagType.list(), lenient);
      }
      else
      {
         this.flag = flag;
      }
   }

   
   @Override
   public String toPrefixNotation()
   {
      StringBuilder sb = new StringBuilder();
      // The operator, measure and sequence must be non-null, because each is dereferenced. Focus
      // and flag are concatenated, so if null they print as "null", giving for example
      // op(group,m,s,null).
      String op = operator.getTag();
 
      sb.append(op + "(" + focus + ",");
      sb.append(measureDataItem.toPrefixNotation() + ",");
      sb.append(sequenceDataItem.toPrefixNotation() + "," + flag + ")");

      return sb.toString();
   }

   @Override
   public String toInfixNotation(Locale locale)
   {
      
      return toPrefixNotation();
   }

   @Override
   public void renameVariable(String fromName, String toName)
   {
      // Only the two data items can hold variables, and each null item is skipped.
      if (measureDataItem != null){
         measureDataItem.renameVariable(fromName, toName);
      }
      if (sequenceDataItem != null){
         sequenceDataItem.renameVariable(fromName, toName);
      }
   }

   @Override
   public boolean refersTo(String variableName)
   {
      if (measureDataItem != null && measureDataItem.refersTo(variableName)) return true;
      if (sequenceDataItem != null && sequenceDataItem.refersTo(variableName)) return true;
      return false;
   }

   @Override
   public void collectReferences(List<String> collectedReferences)
   {
      if (measureDataItem != null) measureDataItem.collectReferences(collectedReferences);
      if (sequenceDataItem != null) sequenceDataItem.collectReferences(collectedReferences);
   }   
   



}
