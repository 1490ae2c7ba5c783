/*
 * Wraps one optional prompt default value and owns it as a child. setValue unlinks the old value's
 * parent and points the new value's parent at this element. The visitor, bean conversion, loading
 * and deep copy each skip the value when it is null. Loading rebuilds the value through
 * ReportElementFactory from the RomDefaultValue bean.
 */
package com.ralnoro.bireport.models.prompts.values;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.ReportElementFactory;
import com.ralnoro.bireport.models.ReportElementInterface;
import com.ralnoro.bireport.models.names.BeanElementDictionary;
import com.ralnoro.bireport.models.names.ReportElementDictionary;
import com.ralnoro.bireport.models.rom.iface.RomReportElementInterface;
import com.ralnoro.bireport.models.rom.iface.prompts.values.RomDefaultValuePromptValueInterface;
import com.ralnoro.bireport.models.rom.prompts.values.RomDefaultValue;
import com.ralnoro.bireport.models.util.DeepCopyArtifacts;
import com.ralnoro.bireport.models.util.ReportDeepCopyException;
import com.ralnoro.bireport.models.util.ReportElementVisitorInterface;
import com.ralnoro.bireport.models.util.ReportElementVisitorInterface.Continuation;

/**
 * Holds a single default value of a prompt.
 */
public class DefaultValue 
   extends ReportElement 
{
   @Override
   public RomReportElementInterface makeRomBean(BeanElementDictionary dictionary) {
      if (dictionary.containsKey(getKey()))
         return dictionary.get(getKey());
      RomDefaultValue newDefaultValueBean = new RomDefaultValue();
      fillRomBean(newDefaultValueBean, dictionary);
      return newDefaultValueBean;
   }
   
   @Override
   public Continuation welcome(ReportElementVisitorInterface visitor) {
      Continuation c = super.welcome(visitor);
      if (c != Continuation.next) return c;
      // The visitor goes down into the value only when one is set; the value must be a
      // ReportElement for this cast to succeed.
      if (null != value &&
            Continuation.stop == visitor.down((ReportElement) value))
         return Continuation.stop;
      
      return Continuation.next;
   }
   
   @Override
   public void fillRomBean(RomReportElementInterface createdBean, BeanElementDictionary dictionary) {
      super.fillRomBean(createdBean, dictionary);
      RomDefaultValue bean = (RomDefaultValue) createdBean;
      DefaultValuePromptInterface currentValue = getValue();
      // With no value, the bean's value is left unset rather than explicitly set to null.
      if (currentValue != null) {
         bean.setValue((RomDefaultValuePromptValueInterface) currentValue.makeRomBean(dictionary));
      }
   }
   
   @Override
   @SuppressWarnings("unchecked")
   public ReportElementInterface loadFromRomBean(RomReportElementInterface romBean, ReportElementDictionary beanToElementMap) {
      super.loadFromRomBean(romBean, beanToElementMap);
      RomDefaultValue bean = (RomDefaultValue) romBean;
      RomDefaultValuePromptValueInterface romValue = bean.getValue();
      // A bean without a value leaves any value already held here in place instead of clearing it.
      if (romValue != null) {
         setValue((DefaultValuePromptInterface) ReportElementFactory.makeReportElement(romValue, beanToElementMap));
      }
      return this;
   }

   @Override
   public ReportElement deepElementCopy(DeepCopyArtifacts copyArtifacts) throws ReportDeepCopyException {
      DefaultValue duplicate = new DefaultValue();
      return fillDeepCopy(copyArtifacts, duplicate);
   }

   @Override
   public ReportElement fillDeepCopy(DeepCopyArtifacts copyArtifacts,
         ReportElement duplicateElement) throws ReportDeepCopyException {
      DefaultValue duplicate = (DefaultValue) super.fillDeepCopy(copyArtifacts, duplicateElement);
      // The copied value goes through setValue, so its parent becomes the duplicate and not this
      // element.
      if (null != getValue())
         duplicate.setValue((DefaultValuePromptInterface) getValue().deepCopy(copyArtifacts));
      return duplicate;
   }

   private DefaultValuePromptInterface value;
   public DefaultValuePromptInterface getValue() { return value; }
   public void setValue(DefaultValuePromptInterface value) {
      // The outgoing value is unlinked first so it no longer names this element as its parent.
      if (this.value != null) {
         this.value.setParent(null);
      }
      this.value = value;
      // A null argument just clears the field; otherwise the new value's parent is set to this
      // element.
      if (this.value != null) {
         this.value.setParent(this);
      }
   }

}
