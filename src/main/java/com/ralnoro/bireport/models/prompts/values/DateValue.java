/*
 * A prompt value for a single date, usable on its own or as a Collection member. It holds a value
 * string, a Date kept as a private copy, a deprecated type string, and an optional SAS date type
 * and bin unit. Nested enums map constants to string keys; each offers a lookup by exact key and a
 * comma-joined list of keys that goes into reportInvalidArgument when a key is rejected. Bean
 * conversion carries type, value, bin unit and SAS date type, while deep copying also carries the
 * Date.
 */
package com.ralnoro.bireport.models.prompts.values;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.ReportElementInterface;
import com.ralnoro.bireport.models.names.BeanElementDictionary;
import com.ralnoro.bireport.models.names.ReportElementDictionary;
import com.ralnoro.bireport.models.rom.iface.RomReportElementInterface;
import com.ralnoro.bireport.models.rom.prompts.values.RomDateValue;
import com.ralnoro.bireport.models.util.DeepCopyArtifacts;
import com.ralnoro.bireport.models.util.ReportDeepCopyException;

import java.util.Date;

public class DateValue 
   extends    ReportElement 
   implements AbstractPromptValueInterface,
              CollectionMemberInterface 
{
   /**
    * Deprecated set of keys for the type property; setType stores its argument without checking it
    * against this enum.
    */
   @Deprecated
   public static enum DateType {    
      date("date"),
      month("month"),
      quarter("quarter"),
      time("time"),
      timestamp("timestamp"),
      week("week"),
      year("year");
      
      private String _key;
      public String getKey() { return _key; }
      private DateType(String key) {
         _key = key;
      }
      /**
       * Joins the keys in declaration order with ", ", giving "date, month, quarter, time,
       * timestamp, week, year".
       */
      public static String list() {
         StringBuilder sb = new StringBuilder();
         for (DateType dt : DateType.values()) {
            if (sb.length() > 0) sb.append(", ");
            sb.append(dt._key);
         }
         return sb.toString();
      }
      /**
       * Compares each key with equals, so matching is case-sensitive; a null or unknown key
       * returns null.
       */
      public static DateType lookup(String key) {
         for (DateType dtype : DateType.values()) {
            if (dtype.getKey().equals(key))
               return dtype;
         }
         return null;
      }
   }
   
   /**
    * sasDateType can be one of:
    * sasDate
    * sasTime
    * sasDatetime
    * isoString
    */
   public static enum SASDateType {
      /**
       * Constant names differ from the keys; setters and lookup work only with the keys, for
       * example "sasDatetime" for datetime.
       */
      date("sasDate"), 
      time("sasTime"),
      datetime("sasDatetime"),
      iso("isoString");
      
      private String _key;
      public String getKey() { return _key; }
      private SASDateType(String key) {
         _key = key;
      }
      public static String list() {
         StringBuilder sb = new StringBuilder();
         for (SASDateType dt : SASDateType.values()) {
            if (sb.length() > 0) sb.append(", ");
            sb.append(dt._key);
         }
         return sb.toString();
      }
      public static SASDateType lookup(String key) {
         for (SASDateType dtype : SASDateType.values()) {
            if (dtype.getKey().equals(key))
               return dtype;
         }
         return null;
      }
   }
   
   /**
    * Stores the key string rather than the enum constant; null means not set.
    */
   private String sasDateType = null;
   /**
    * @return null or one of the SASDateType keys
    */
   public String getSasDateType() { return sasDateType; }
   /** @param sasDateType null or one of the SASDateType keys 
    *  setSasDateType() is not lenient */
   public void setSasDateType(String sasDateType) { 
      setSasDateType(sasDateType, false);
   }
   /** @param sasDateType null or one of the SASDateType keys 
    *  An unrecognized sasDateType is reported as an invalid argument. */
   public void setSasDateType(String sasDateType, boolean lenient) { 
      // null clears the value; an unknown key leaves the previous value in place and is reported,
      // with lenient deciding how reportInvalidArgument treats it.
      if (null == sasDateType ||
            SASDateType.lookup(sasDateType) != null)
         this.sasDateType = sasDateType;
      else
         reportInvalidArgument("bireport.models.prompts.values.daterange.type.fmt", sasDateType, SASDateType.list(), lenient);
   }

   /**
    * Keys accepted as binUnit.
    */
   public static enum BinUnit {
      day("day"),
      month("month"),
      week("week"),
      quarter("quarter"),
      year("year"),
      hour("hour"),
      minute("minute"),
      second("second"),
      /**
       * The abbreviated constants from here on have spelled-out keys, for example wom has the key
       * "weekOfMonth" and tod has "timeOfDay".
       */
      wom("weekOfMonth"),
      woy("weekOfYear"),
      doy("dayOfYear"),
      dom("dayOfMonth"),
      dow("dayOfWeek"),
      tod("timeOfDay"); 
      
      private String _key;
      public String getKey() { return _key; }
      private BinUnit(String key) {
         _key = key;
      }
      public static String list() {
         StringBuilder sb = new StringBuilder();
         for (BinUnit dt : BinUnit.values()) {
            if (sb.length() > 0) sb.append(", ");
            sb.append(dt._key);
         }
         return sb.toString();
      }
      public static BinUnit lookup(String key) {
         for (BinUnit dtype : BinUnit.values()) {
            if (dtype.getKey().equals(key))
               return dtype;
         }
         return null;
      }
   }
   
   private String binUnit = null;
   public String getBinUnit() { return binUnit; }
   /** setBinUnit() is not lenient */
   public void setBinUnit(String binUnit) {setBinUnit(binUnit, false);}
   public void setBinUnit(String binUnit, boolean lenient) { 
      // Same pattern as the SAS date type: null or a known key is stored, and anything else is
      // reported and not stored.
      if (null == binUnit ||
            BinUnit.lookup(binUnit) != null)
         this.binUnit = binUnit;
      else
         reportInvalidArgument("bireport.models.prompts.values.binUnit.fmt", binUnit, BinUnit.list(), lenient);
   }
   
   
   /**
    * Date is mutable, so the getter and setter each clone it and no caller ever holds the stored
    * instance.
    */
   private Date date = null;
   /**
    * A date value.  May be null. Returned and stored as a copy.
    */
   public Date getDate() { return (Date) (date != null ? date.clone() : null); }
   public void setDate(Date date) { this.date = (date != null ? (Date) date.clone() : null); }

   /**
    * Deprecated free-form type string, stored without validation.
    */
   private String type;
   
   @Override
   public RomReportElementInterface makeRomBean(BeanElementDictionary dictionary) {
      if (dictionary.containsKey(getKey()))
         return dictionary.get(getKey());
      RomDateValue newDateValueBean = new RomDateValue();
      fillRomBean(newDateValueBean, dictionary);
      return newDateValueBean;
   }
   
   public static String getValueDefault() { return null; }
   
   /**
    * "date" matches the key of DateType.date.
    */
   public static String getTypeDefault() { return "date"; }
   
   @Override
   public void fillRomBean(RomReportElementInterface createdBean, BeanElementDictionary dictionary) {
      super.fillRomBean(createdBean, dictionary);
      RomDateValue bean = (RomDateValue) createdBean;
      bean.setType(getType());
      // Only the value string goes into the bean; the Date field has no counterpart in it.
      bean.setValue(getValue());
      bean.setBinUnit(getBinUnit());
      bean.setSasDateType(getSasDateType());
   }
   
   @Override
   public ReportElementInterface loadFromRomBean(RomReportElementInterface romBean, ReportElementDictionary beanToElementMap) {
      super.loadFromRomBean(romBean, beanToElementMap);
      RomDateValue bean = (RomDateValue) romBean;
      setType(bean.getType());
      setValue(bean.getValue());
      // The strict setters are used, so unknown keys coming from a bean are reported with lenient
      // set to false.
      setBinUnit(bean.getBinUnit());
      setSasDateType(bean.getSasDateType());
      return this;
   }
   
   @Override
   public ReportElement deepElementCopy(DeepCopyArtifacts copyArtifacts) throws ReportDeepCopyException {
      DateValue d = new DateValue();
      return fillDeepCopy(copyArtifacts, d);
   }

   @Override
   public ReportElement fillDeepCopy(DeepCopyArtifacts copyArtifacts,
         ReportElement duplicateElement) throws ReportDeepCopyException {
      DateValue d = (DateValue) super.fillDeepCopy(copyArtifacts, duplicateElement);
      // getDate and setDate each clone, so the duplicate ends up with its own Date instance.
      d.setDate(getDate());
      d.setValue(getValue());
      d.setType(getType());
      d.setBinUnit(getBinUnit());
      d.setSasDateType(getSasDateType());
      return d;
   }

   @Deprecated
   public String getType() { return type; }
   @Deprecated
   public void setType(String type) { this.type = type; }

   private String value;
   public String getValue() { return value; }
   public void setValue(String value) { this.value = value; }
}
