/*
 * Abstract numeric expression that holds a focus, which must be one of the FocusType tags, all or
 * group, or null. The two setFocus overloads share one check: the one-argument form passes lenient
 * as false, and bad values are reported through ReportElement.
 */
package com.ralnoro.bireport.models.expression;

import com.ralnoro.bireport.models.ReportElement;

public abstract class FocusLevelExpression extends NumericExpression
{
   /**
    * Package-private, so subclasses in this package, such as FirstOrLastValue, read it directly in
    * their output.
    */
   String focus;
   
   public String getFocus() {
      return focus;
   }
   
   public static enum FocusType
   {
      all("all"), group("group");
      private String tag;
      FocusType(String key) {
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
      
      public static String list() {
     StringBuilder sb = new StringBuilder();
     for (FocusType dt : values()) {
        if (sb.length() > 0) {
           sb.append( ", "); 
        }
        sb.append(dt.tag);
     }
     return sb.toString();
      }
      
      public static FocusType lookup(String tag) {
     for (FocusType focus : values()) {
        if (focus.tag.equals(tag)) {
           return focus;
        }
     }
     return null;
      }

   }

   public void setFocus(String focus)
   {
      setFocus(focus, false);
   }
   
   /**
    * Null is accepted and stored, and the match is exact and case-sensitive. An unknown value is
    * reported with the list "all, group" and is not stored, so the previous focus stays.
    */
   public void setFocus(String focus, boolean lenient)
   {
      if (focus != null && ! FocusType.matchesKey(focus))
      {
         ReportElement.reportInvalidArgument("bireport.models.firstOrLast.focus.fmt", focus, FocusType.list(), lenient);
      }
      else
      {
         this.focus = focus;
      }
   }
   
   
}
