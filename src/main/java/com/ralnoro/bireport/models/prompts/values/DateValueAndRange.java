/*
 * Abstract element base that adds a dataType property limited to null or the keys of DataType
 * ("date", "time" and "datetime"). Validation follows the pattern of the other date properties: an
 * unknown key goes to reportInvalidArgument with the lenient flag and leaves the stored value
 * unchanged.
 */
package com.ralnoro.bireport.models.prompts.values;

import com.ralnoro.bireport.models.ReportElement;

/**
 * Abstract base holding the dataType property of date values and ranges.
 */
public abstract class DateValueAndRange extends ReportElement {
   public static enum DataType {    
      date("date"),
      time("time"),
      datetime("datetime");
      
      private String _key;
      public String getKey() { return _key; }
      private DataType(String key) {
         _key = key;
      }
      /**
       * Produces "date, time, datetime", which is passed as the list of valid keys when a value is
       * rejected.
       */
      public static String list() {
         StringBuilder sb = new StringBuilder();
         for (DataType dt : DataType.values()) {
            if (sb.length() > 0) sb.append(", ");
            sb.append(dt._key);
         }
         return sb.toString();
      }
      /**
       * Exact, case-sensitive key match; an unknown or null key yields null.
       */
      public static DataType lookup(String key) {
         for (DataType dtype : DataType.values()) {
            if (dtype.getKey().equals(key))
               return dtype;
         }
         return null;
      }
   }
   
   private String dataType = null;
   public String getDataType() { return dataType; }
   public void   setDataType(String dataType) { setDataType(dataType, false); }
   /**
    * The one-argument form passes lenient as false; this overload lets the caller choose how a bad
    * key is handled.
    */
   public void   setDataType(String dataType, boolean lenient) {
      if (null == dataType ||
            DataType.lookup(dataType) != null)
         this.dataType = dataType;
      else
         reportInvalidArgument("bireport.models.prompts.values.dataType.fmt", dataType, DataType.list(), lenient);
   }
}
