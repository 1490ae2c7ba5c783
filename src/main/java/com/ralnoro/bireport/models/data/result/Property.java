/*
 * Models a report element that carries a string key and a string value. It moves that pair to and
 * from a RomProperty bean and into deep copies. Every conversion and copy step runs the
 * ReportElement superclass step first and then adds the two strings, so shared element state is
 * handled by the parent and only the pair is handled here.
 */
package com.ralnoro.bireport.models.data.result;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.ReportElementInterface;
import com.ralnoro.bireport.models.names.BeanElementDictionary;
import com.ralnoro.bireport.models.names.ReportElementDictionary;
import com.ralnoro.bireport.models.rom.data.result.RomProperty;
import com.ralnoro.bireport.models.rom.iface.RomReportElementInterface;
import com.ralnoro.bireport.models.util.DeepCopyArtifacts;
import com.ralnoro.bireport.models.util.ReportDeepCopyException;

public class Property extends ReportElement {
    private String propertyKey;

   public String getPropertyKey() {
      return propertyKey;
   }

   public void setPropertyKey(String propertyKey) {
      this.propertyKey = propertyKey;
   }

   private String value;

   public String getValue() {
      return value;
   }

   public void setValue(String value) {
      this.value = value;
   }
   
   public Property() {
      super();
   }

	/**
	 * Returns the bean already recorded in the dictionary under this element's key, so an element
	 * reached twice maps to one bean; otherwise builds a new RomProperty and fills it.
	 */
	@Override public RomReportElementInterface makeRomBean(BeanElementDictionary dictionary) {
		if (dictionary.containsKey(getKey()))
			return dictionary.get(getKey());
		RomProperty newPropertyBean = new RomProperty();
		fillRomBean(newPropertyBean, dictionary);
		return newPropertyBean;
	}

	@Override public void fillRomBean(RomReportElementInterface createdBean, BeanElementDictionary dictionary) {
		super.fillRomBean(createdBean, dictionary);
		// The cast expects a RomProperty, as makeRomBean supplies; any other bean type throws
		// ClassCastException.
		RomProperty bean = (RomProperty)createdBean;
		bean.setPropertyKey(getPropertyKey());
		bean.setValue(getValue());
	}

	@Override public ReportElementInterface loadFromRomBean(RomReportElementInterface romBean, ReportElementDictionary beanToElementMap) {
		super.loadFromRomBean(romBean, beanToElementMap);
		RomProperty bean = (RomProperty)romBean;
		setPropertyKey(bean.getPropertyKey());
		setValue(bean.getValue());
		return this;
	}

	@Override public ReportElement deepElementCopy(DeepCopyArtifacts copyArtifacts) throws ReportDeepCopyException {
		// deepElementCopy only supplies the empty instance and fillDeepCopy fills it, so the
		// filling step can be reused on an instance made elsewhere.
		Property duplicate = new Property();
		return fillDeepCopy(copyArtifacts, duplicate);
	}
	
	@Override public ReportElement fillDeepCopy(DeepCopyArtifacts copyArtifacts, ReportElement duplicateElement)  throws ReportDeepCopyException {
		Property dup = (Property)super.fillDeepCopy(copyArtifacts, duplicateElement);
		dup.setPropertyKey(getPropertyKey());
		dup.setValue(getValue());
		return dup;
	}


}
