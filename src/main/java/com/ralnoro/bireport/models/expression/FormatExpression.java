package com.ralnoro.bireport.models.expression;

import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class FormatExpression extends ValueExpression
{


   @Override
   public boolean isConstant() { return false; } // true if this expression is a numeric constant value only: only constant arithmetic operations with constants.

   @Override
   public boolean isFormat() { return true; }
   
   
   protected String format = null;

   public String getFormat() {
      return format;
   }

   /**
    * Validates before storing, so an illegal format leaves the previous value.
    */
   public void setFormat(String format) {
      if (!isLegalFormat(format)) {
     throw new IllegalArgumentException(format + " is not a legal format"); //should this be SASFormatException
      }
      this.format = format;
   }

   public FormatExpression() {
   }
   
   public FormatExpression(String f) {
      setFormat(f);
   }

   //TODO: deal with formats that have error conditions in all forms...
   @Override
   public String toPrefixNotation()
   {
      return new StringBuilder()
     .append("$SASFormat{")
     .append(format)
     .append("}")
     .toString();
   }

   @Override
   public String toInfixNotation(Locale locale)
   {
      return toPrefixNotation();
   }

   @Override
   public void renameVariable(String fromName, String toName) {
      //nothing in a format to rename...
   }

   @Override
   public boolean refersTo(String variableName)
   {
      return false; //never refers to anything
   }

   @Override
   public void collectReferences(List<String> collectedReferences) {
      // no references to collect, never has any ... 
      
   }
   
   @Override
   public String toString()
   {
      return toPrefixNotation();
   }
   
   /**
    * Name form: optional $, a letter or underscore, up to 31 more word characters, then an
    * optional dot with digits, e.g. "$char8." or "best12.2".
    */
   final static Pattern p1 = Pattern.compile("\\A[$]?[A-Za-z_][A-Za-z_0-9]{0,31}(\\.[0-9]*)?\\Z");
   /**
    * Character width only: $ then a width not starting with 0 and a trailing dot, e.g. "$20.".
    */
   final static Pattern p2 = Pattern.compile("\\A[$][1-9][0-9]{0,30}\\.\\Z");
   /**
    * The bare "$." form.
    */
   final static Pattern p3 = Pattern.compile("\\A[$][\\.]\\Z");
   
   /**
    * Checks whether a string is a legal SAS format name.
    * 
    * @param format the format name to test
    * @return true if it is a legal format string, which can be a SAS format in w or w.d form
    */
   public static boolean isLegalFormat(String format) {
      
      // Anchored with \A and \Z, so find must match the whole string; a null format throws.
      Matcher m1 = p1.matcher(format);
      
      if (m1.find()) return true;
      
      Matcher m2 = p2.matcher(format);
      
      if (m2.find()) return true;

      Matcher m3 = p3.matcher(format);
      
      return m3.find();
   }

   @Override
   protected void traverse(List<AbstractExpression> exps) {
      exps.add(this);
   }

   @Override
   protected boolean replaceArgument(AbstractExpression child,
         AbstractExpression parent) {
      //no operators or collections of objects stored here
      return false;
   }
    
}
