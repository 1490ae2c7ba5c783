package com.ralnoro.bireport.models.data.live.definition;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.ReportElementInterface;
import com.ralnoro.bireport.models.names.BeanElementDictionary;
import com.ralnoro.bireport.models.names.ReportElementDictionary;
import com.ralnoro.bireport.models.rom.data.live.definition.RomRelationalDataItem;
import com.ralnoro.bireport.models.rom.iface.RomReportElementInterface;
import com.ralnoro.bireport.models.util.DeepCopyArtifacts;
import com.ralnoro.bireport.models.util.ReportDeepCopyException;

/**
 * A relational query data item with bin options, cardinalities and an associated-columns flag.
 * Each one keeps null as "not set".
 */
public class RelationalDataItem extends QueryDataItem
{
   /**
    * Null means unset. The int getter goes through coerce, while the AsInteger getter keeps null
    * so it survives conversion and copy.
    */
   private Integer _fixedBinCardinality;
   /**
    * Returns the value currently set, coerced to a primitive value.
    * @return fixedBinCardinality
    */
   public int getFixedBinCardinality()
   {
      return coerce(_fixedBinCardinality);
   }
   /**
    * Returns the value currently set, or null if no value set.
    * @return the value currently set, or null if no value set.
    */
   public Integer getFixedBinCardinalityAsInteger()
   {
      return _fixedBinCardinality;
   }
   /**
    * Sets the value.
    * @param fixedBinCardinality Value to be set, may be null.
    */
   public void setFixedBinCardinality(Integer fixedBinCardinality)
   {
      this._fixedBinCardinality = fixedBinCardinality;
   }
   /**
    * Sets the value.
    * @param fixedBinCardinality Value to be set.
    */
   public void setFixedBinCardinality(int fixedBinCardinality)
   {
      this._fixedBinCardinality = fixedBinCardinality;
   }

   private Integer _maxCardinality;
   /**
    * Returns the value currently set, coerced to a primitive value.
    * @return maxCardinality
    */
   public int getMaxCardinality()
   {
      return coerce(_maxCardinality);
   }
   /**
    * Returns the value currently set, or null if no value set.
    * @return the value currently set, or null if no value set.
    */
   public Integer getMaxCardinalityAsInteger()
   {
      return _maxCardinality;
   }
   /**
    * Sets the value.
    * @param maxCardinality Value to be set, may be null.
    */
   public void setMaxCardinality(Integer maxCardinality)
   {
      this._maxCardinality = maxCardinality;
   }
   /**
    * Sets the value.
    * @param maxCardinality Value to be set.
    */
   public void setMaxCardinality(int maxCardinality)
   {
      this._maxCardinality = maxCardinality;
   }

   private Integer _minCardinality;
   /**
    * Returns the value currently set, coerced to a primitive value.
    * @return minCardinality
    */
   public int getMinCardinality()
   {
      return coerce(_minCardinality);
   }
   /**
    * Returns the value currently set, or null if no value set.
    * @return the value currently set, or null if no value set.
    */
   public Integer getMinCardinalityAsInteger()
   {
      return _minCardinality;
   }
   /**
    * Sets the value.
    * @param minCardinality Value to be set, may be null.
    */
   public void setMinCardinality(Integer minCardinality)
   {
      this._minCardinality = minCardinality;
   }
   /**
    * Sets the value.
    * @param minCardinality Value to be set.
    */
   public void setMinCardinality(int minCardinality)
   {
      this._minCardinality = minCardinality;
   }

   /**
    * Either null or one of the ItemBinOption keys, such as "formatBin". It is never an enum
    * constant name like "format".
    */
   private String binOption = null;
   private Boolean includeAssociatedColumns;

   public boolean isIncludeAssociatedColumns()
   {
      return coerce(includeAssociatedColumns);
   }

   public Boolean isIncludeAssociatedColumnsAsBoolean()
   {
      return includeAssociatedColumns;
   }

   public void setIncludeAssociatedColumns(Boolean includeAssociatedColumns)
   {
      this.includeAssociatedColumns = includeAssociatedColumns;
   }

   public enum ItemBinOption 
   {
      none("none"), format("formatBin"), calendar("calendar"), tsfb("timeSeriesFormatBin"), tsab("timeSeriesAutoBin"), fixed("fixedBinCardinality");

      /**
       * The key is the stored string and can differ from the constant name, for example tsab maps
       * to "timeSeriesAutoBin".
       */
      private ItemBinOption(String key) {this._key = key;}
      private String _key;
      /**
       * A comma-separated list of all keys, in declaration order, used in the invalid-argument
       * message.
       */
      public static String list()
      {
         StringBuilder sb = new StringBuilder();
         for(ItemBinOption dt : values())
         {
            if(sb.length() > 0)
               sb.append(", ");
            sb.append(dt._key);
         }
         return sb.toString();
      }
      static boolean matchesKey(String key)
      {
         for(ItemBinOption binOption : values())
         {
            if(binOption._key.equals(key))
               return true;
         }
         return false;
      }
   }

   public String getBinOption() { return binOption; }

   public void setBinOption(String binOption) { setBinOption(binOption, false); }

   public void setBinOption(String binOption, boolean lenient)
   {
      // An unknown key is passed to reportInvalidArgument, and the stored value is left unchanged.
      // Null is always accepted and clears the option.
      if(binOption != null && !ItemBinOption.matchesKey(binOption))
         reportInvalidArgument("bireport.models.data.live.definition.binoption.fmt", binOption, ItemBinOption.list(), lenient);
      else
         this.binOption = binOption;
   }

   public RomReportElementInterface makeRomBean(BeanElementDictionary dictionary)
   {
      if(dictionary.containsKey(getKey()))
         return dictionary.get(getKey());

      RomRelationalDataItem newMultidimensionalDataItemBean = new RomRelationalDataItem();

      fillRomBean(newMultidimensionalDataItemBean, dictionary);

      return newMultidimensionalDataItemBean;
   }
   
   public void fillRomBean(RomReportElementInterface createdBean, BeanElementDictionary dictionary)
   {
      super.fillRomBean(createdBean, dictionary);

      RomRelationalDataItem bean = (RomRelationalDataItem) createdBean;

      // The nullable getters are used throughout so that unset values stay unset in the bean,
      // instead of turning into coerced defaults.
      bean.setBinOption(getBinOption());
      bean.setFixedBinCardinality(getFixedBinCardinalityAsInteger());
      bean.setMaxCardinality(getMaxCardinalityAsInteger());
      bean.setMinCardinality(getMinCardinalityAsInteger());
      bean.setIncludeAssociatedColumns(isIncludeAssociatedColumnsAsBoolean());
   }

   public ReportElementInterface loadFromRomBean(RomReportElementInterface romBean, ReportElementDictionary beanToElementMap)
   {
      super.loadFromRomBean(romBean, beanToElementMap);
      
      RomRelationalDataItem bean = (RomRelationalDataItem) romBean;

      // Uses the strict setter, so an unrecognised bin option in a bean goes to
      // reportInvalidArgument with lenient false.
      setBinOption(bean.getBinOption());
      setFixedBinCardinality(bean.getFixedBinCardinalityAsInteger());
      setMaxCardinality(bean.getMaxCardinalityAsInteger());
      setMinCardinality(bean.getMinCardinalityAsInteger());
      setIncludeAssociatedColumns(bean.isIncludeAssociatedColumnsAsBoolean());

      return this;
   }
   
   public ReportElement deepElementCopy(DeepCopyArtifacts copyArtifacts) throws ReportDeepCopyException
   {
      RelationalDataItem duplicate = new RelationalDataItem();
      return fillDeepCopy(copyArtifacts, duplicate);
   }
   
   public ReportElement fillDeepCopy(DeepCopyArtifacts copyArtifacts, ReportElement duplicateElement) throws ReportDeepCopyException
   {
      RelationalDataItem duplicate = (RelationalDataItem) super.fillDeepCopy(copyArtifacts, duplicateElement);
      
      duplicate.setBinOption(getBinOption());
      duplicate.setFixedBinCardinality(getFixedBinCardinalityAsInteger());
      duplicate.setMaxCardinality(getMaxCardinalityAsInteger());
      duplicate.setMinCardinality(getMinCardinalityAsInteger());
      duplicate.setIncludeAssociatedColumns(isIncludeAssociatedColumnsAsBoolean());

      return duplicate;
   }

}
