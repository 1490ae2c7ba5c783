/*
 * Extends the basic data item with one extra string, purpose, and carries it through three element
 * round trips: building a ROM bean, loading back from one, and deep copying. Each override runs
 * the superclass step first so inherited state is handled before purpose is added, then casts the
 * bean or duplicate to the dynamic type.
 */
package com.ralnoro.bireport.models.data.live;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.ReportElementInterface;
import com.ralnoro.bireport.models.names.BeanElementDictionary;
import com.ralnoro.bireport.models.names.ReportElementDictionary;
import com.ralnoro.bireport.models.rom.data.live.RomDynamicDataItem;
import com.ralnoro.bireport.models.rom.iface.RomReportElementInterface;
import com.ralnoro.bireport.models.util.DeepCopyArtifacts;
import com.ralnoro.bireport.models.util.ReportDeepCopyException;

/**
 * Dynamic data item.
 */
public class DynamicDataItem extends BasicDataItem
   implements BusinessItemFolderContentInterface {

   /**
    * Report purpose
    */
   private String purpose;

   public String getPurpose() {
      return purpose;
   }

   public void setPurpose(String purpose) {
      this.purpose = purpose;
   }

   @Override
   public RomReportElementInterface makeRomBean(BeanElementDictionary dictionary) {

      // A bean already held in the dictionary under this element's key is returned as is, so no
      // second bean is built for that key.
      if (dictionary.containsKey(getKey())) {
         return dictionary.get(getKey());
      }

      RomDynamicDataItem newDynamicDataItemBean = new RomDynamicDataItem();
      fillRomBean(newDynamicDataItemBean, dictionary);
      return newDynamicDataItemBean;
   }

   @Override
   public void fillRomBean(RomReportElementInterface createdBean, BeanElementDictionary dictionary) {
      super.fillRomBean(createdBean, dictionary);
      // The cast expects a RomDynamicDataItem, as makeRomBean creates; another bean type fails
      // with ClassCastException.
      RomDynamicDataItem bean = (RomDynamicDataItem) createdBean;
      bean.setPurpose(getPurpose());
   }

   @Override
   public ReportElementInterface loadFromRomBean(RomReportElementInterface romBean, ReportElementDictionary beanToElementMap) {
      super.loadFromRomBean(romBean, beanToElementMap);
      RomDynamicDataItem bean = (RomDynamicDataItem) romBean;
      // Purpose is taken as stored in the bean, null included.
      setPurpose(bean.getPurpose());
      return this;
   }

   @Override
   public ReportElement deepElementCopy(DeepCopyArtifacts copyArtifacts) throws ReportDeepCopyException {
      // A fresh empty instance receives the copied state in fillDeepCopy.
      DynamicDataItem duplicate = new DynamicDataItem();
      return fillDeepCopy(copyArtifacts, duplicate);
   }

   @Override
   public ReportElement fillDeepCopy(DeepCopyArtifacts copyArtifacts, ReportElement duplicateElement) throws ReportDeepCopyException {
      // The cast expects the duplicate to be a DynamicDataItem.
      DynamicDataItem duplicate = (DynamicDataItem)super.fillDeepCopy(copyArtifacts, duplicateElement);

      duplicate.setPurpose(getPurpose());
      return duplicate;
   }

}
