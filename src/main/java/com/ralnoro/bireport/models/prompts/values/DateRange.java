/*
 * A prompt value for a range whose bounds are free-form min and max strings, with an optional SAS
 * date type and bin unit. Those two are validated against the enums nested in DateValue. Bean
 * conversion and deep copying both move all four properties with plain getter and setter calls.
 */
package com.ralnoro.bireport.models.prompts.values;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.ReportElementInterface;
import com.ralnoro.bireport.models.names.BeanElementDictionary;
import com.ralnoro.bireport.models.names.ReportElementDictionary;
import com.ralnoro.bireport.models.rom.iface.RomReportElementInterface;
import com.ralnoro.bireport.models.rom.prompts.values.RomDateRange;
import com.ralnoro.bireport.models.util.DeepCopyArtifacts;
import com.ralnoro.bireport.models.util.ReportDeepCopyException;

public class DateRange
        extends    ReportElement 
        implements AbstractPromptValueInterface 
{
   
   /**
    * Holds null or a SASDateType key such as "sasDate"; the enum constant name "date" is not an
    * accepted key.
    */
   private String sasDateType = null;
   public String getSasDateType() { return sasDateType; }
   public void setSasDateType(String sasDateType) { setSasDateType(sasDateType, false); }
   /**
    * A rejected key leaves the stored value unchanged and is passed to reportInvalidArgument with
    * the lenient flag and the list of valid keys.
    */
   public void setSasDateType(String sasDateType, boolean lenient) { 
      if (null == sasDateType ||
            DateValue.SASDateType.lookup(sasDateType) != null)
         this.sasDateType = sasDateType;
      else
         reportInvalidArgument("bireport.models.prompts.values.dateType.fmt", sasDateType, DateValue.SASDateType.list(), lenient);
   }
   
   private String binUnit = null;
   public String getBinUnit() { return binUnit; }
   public void setBinUnit(String binUnit) {setBinUnit(binUnit, false);}
   /**
    * Accepts null or a BinUnit key, so "weekOfMonth" is stored but the constant name "wom" is
    * rejected the same way as any unknown key.
    */
   public void setBinUnit(String binUnit, boolean lenient) { 
      if (null == binUnit ||
            DateValue.BinUnit.lookup(binUnit) != null)
         this.binUnit = binUnit;
      else
         reportInvalidArgument("bireport.models.prompts.values.binUnit.fmt", binUnit, DateValue.BinUnit.list(), lenient);
   }
   
   @Override
   public RomReportElementInterface makeRomBean(BeanElementDictionary dictionary) {
      // The bean already recorded under this key is returned, so this element is not converted a
      // second time.
      if (dictionary.containsKey(getKey()))
         return dictionary.get(getKey());
      RomDateRange newDateRangeBean = new RomDateRange();
      fillRomBean(newDateRangeBean, dictionary);
      return newDateRangeBean;
   }
   
   @Override
   public void fillRomBean(RomReportElementInterface createdBean, BeanElementDictionary dictionary) {
      super.fillRomBean(createdBean, dictionary);
      // Copy the bean properties.
      RomDateRange bean = (RomDateRange) createdBean;
      bean.setMin(getMin());
      bean.setMax(getMax());
      bean.setSasDateType(getSasDateType());
      bean.setBinUnit(getBinUnit());
   }
   
   @Override
   public ReportElementInterface loadFromRomBean(RomReportElementInterface romBean, ReportElementDictionary beanToElementMap) {
      super.loadFromRomBean(romBean, beanToElementMap);
      RomDateRange bean = (RomDateRange) romBean;
      setMin(bean.getMin());
      setMax(bean.getMax());
      // The one-argument setters are strict, so an unrecognized key in the bean reaches
      // reportInvalidArgument with lenient set to false.
      setSasDateType(bean.getSasDateType());
      setBinUnit(bean.getBinUnit());
      return this;
   }

   @Override
   public ReportElement deepElementCopy(DeepCopyArtifacts copyArtifacts) throws ReportDeepCopyException {
      DateRange duplicate = new DateRange();
      return fillDeepCopy(copyArtifacts, duplicate);
   }

   @Override
   public ReportElement fillDeepCopy(DeepCopyArtifacts copyArtifacts,
         ReportElement duplicateElement) throws ReportDeepCopyException {
      // Base element properties are copied first; the string properties are then shared, since
      // strings cannot be changed.
      DateRange duplicate = (DateRange) super.fillDeepCopy(copyArtifacts, duplicateElement);
         // Copy the bean properties.
      duplicate.setMin(getMin());
      duplicate.setMax(getMax());
      // These values already passed validation when set on this element, so the strict setters
      // accept them on the duplicate.
      duplicate.setBinUnit(getBinUnit());
      duplicate.setSasDateType(getSasDateType());

      return duplicate;
   }

   /**
    * The min and max bounds are stored as given; no format or ordering between them is checked.
    */
   private String min;
   public String getMin() { return min; }
   public void   setMin(String min) { this.min = min; }
   private String max;
   public String getMax() { return max; }
   public void   setMax(String max) { this.max = max; }

}
