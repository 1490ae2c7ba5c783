package com.ralnoro.bireport.models.data.result.message;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.ReportElementInterface;
import com.ralnoro.bireport.models.names.BeanElementDictionary;
import com.ralnoro.bireport.models.names.ReportElementDictionary;
import com.ralnoro.bireport.models.rom.data.result.message.RomMessageParameter;
import com.ralnoro.bireport.models.rom.iface.RomReportElementInterface;
import com.ralnoro.bireport.models.util.DeepCopyArtifacts;
import com.ralnoro.bireport.models.util.ReportDeepCopyException;

/**
 * A key/value parameter of a result message.
 */

public class MessageParameter extends ReportElement {
	private String parameterKey;

	/**
	 * Gets the value of the parameterKey property.
	 *
	 * @return
	 *        possible object is
	 *        {@link String }
	 *
	 */
	public String getParameterKey() {
		return parameterKey;
	}

	/**
	 * Sets the value of the parameterKey property.
	 *
	 * @param parameterKey
	 *        allowed object is
	 *        {@link String }
	 *
	 */
	public void setParameterKey(String parameterKey) {
		this.parameterKey = parameterKey;
	}


	private String value;

	/**
	 * Gets the value of the value property.
	 *
	 * @return
	 *        possible object is
	 *        {@link String }
	 *
	 */
	public String getValue() {
		return value;
	}

	/**
	 * Sets the value of the value property.
	 *
	 * @param value
	 *        allowed object is
	 *        {@link String }
	 *
	 */
	public void setValue(String value) {
		this.value = value;
	}

	@Override
	public RomReportElementInterface makeRomBean(BeanElementDictionary dictionary) {
		// reuse the bean already made for this element
		if (dictionary.containsKey(getKey())) {
			// The bean already recorded for this element is returned, so a parameter reached twice
			// yields one bean.
			return dictionary.get(getKey());
		}
		RomMessageParameter newParameterBean = new RomMessageParameter();
		fillRomBean(newParameterBean, dictionary);
		return newParameterBean;
	}

	@Override
	public void fillRomBean(RomReportElementInterface createdBean, BeanElementDictionary dictionary) {
		super.fillRomBean(createdBean, dictionary);
		RomMessageParameter bean = (RomMessageParameter)createdBean;
		// Key and value are copied unchanged, nulls included.
		bean.setParameterKey(getParameterKey());
		bean.setValue(getValue());
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public ReportElementInterface loadFromRomBean(RomReportElementInterface romBean, ReportElementDictionary beanToElementMap) {
		super.loadFromRomBean(romBean, beanToElementMap);
		RomMessageParameter bean = (RomMessageParameter)romBean;
		// Both strings are taken from the bean as they are. A missing key or value stays null.
		setParameterKey(bean.getParameterKey());
		setValue(bean.getValue());
		return this;
	}

	@Override
	public ReportElement deepElementCopy(DeepCopyArtifacts copyArtifacts) throws ReportDeepCopyException{
		MessageParameter duplicate = new MessageParameter();
		return fillDeepCopy(copyArtifacts, duplicate);
	}

	@Override
	public ReportElement fillDeepCopy(DeepCopyArtifacts copyArtifacts, ReportElement duplicateElement) throws ReportDeepCopyException{
		MessageParameter dup = (MessageParameter)super.fillDeepCopy(copyArtifacts, duplicateElement);
		// The copy shares the two strings, which is enough since strings are immutable.
		dup.setParameterKey(getParameterKey());
		dup.setValue(getValue());
		return dup;
	}
}
