package com.ralnoro.bireport.models;

import com.ralnoro.bireport.models.names.BeanElementDictionary;
import com.ralnoro.bireport.models.names.ReportElementDictionary;
import com.ralnoro.bireport.models.rom.RomProperty;
import com.ralnoro.bireport.models.rom.iface.RomReportElementInterface;
import com.ralnoro.bireport.models.util.DeepCopyArtifacts;
import com.ralnoro.bireport.models.util.ReportDeepCopyException;

/**
 * A property for a report.
 */
public class Property
    extends ReportElement {
	/**
	 * @serial
	 */
	private String	_label;
	/**
	 * @serial
	 */
	private String	_propertyKey;
	/**
	 * @serial
	 */
	private String	_value;
	/**
	 * Creates a new Property.
	 */
	public Property() {
		// Nothing to do
	}

	/**
	 * Creates a new Property.
	 * @param key The property key.
	 * @param value The property value.
	 */
	public Property(String key, String value) {
		_propertyKey = key;
		_value = value;
		_label = null;
	}

	/**
	 * Creates a new Property.
	 * @param key The key.
	 * @param value The property value.
	 * @param label The property label.
	 */
	public Property(String key, String value, String label) {
		_propertyKey = key;
		_value = value;
		_label = label;
	}

	/**
	 * See {@link ReportElementInterface#makeRomBean}. Returns the bean already
	 * registered in the dictionary for this key, if any.
	 */
	public RomReportElementInterface makeRomBean(
			final BeanElementDictionary dictionary) {
		// both Property and Properties require this test.
		if (dictionary.containsKey(getKey()))
			return dictionary.get(getKey());
		// create new bean and fill it:
		RomProperty newPropertyBean = new RomProperty();
		fillRomBean(newPropertyBean, dictionary);
		return newPropertyBean;
	}

	/**
	 * See {@link #makeRomBean(BeanElementDictionary)}
	 * @param createdBean
	 * @param dictionary
	 */
	public void fillRomBean(final RomReportElementInterface createdBean,
			final BeanElementDictionary dictionary) {
		super.fillRomBean(createdBean, dictionary);
		// Key, label and value are the only fields this class adds to the bean; anything else
		// comes from the super call.
		RomProperty bean = (RomProperty) createdBean;
		bean.setPropertyKey(this.getPropertyKey());
		bean.setLabel(this.getLabel());
		bean.setValue(this.getValue());
	}

	/*
	 * (non-Javadoc)
	 * @see
	 * com.ralnoro.bireport.models.ReportElement#loadFromRomBean
	 * (com.ralnoro.bireport.models.rom.iface.RomReportElementInterface,
	 * com.ralnoro.bireport.models.names.ReportElementDictionary)
	 */
	public ReportElementInterface loadFromRomBean(final RomReportElementInterface romBean,
			final ReportElementDictionary beanToElementMap) {
		super.loadFromRomBean(romBean, beanToElementMap);
		RomProperty bean = (RomProperty) romBean;
		// These three fields mirror fillRomBean so that a save and reload round-trips them.
		this.setPropertyKey(bean.getPropertyKey());
		this.setLabel(bean.getLabel());
		this.setValue(bean.getValue());
		return this;
	}

	/*
	 * (non-Javadoc)
	 * @see com.ralnoro.bireport.models.ReportElement#deepElementCopy(com.ralnoro.bireport.models.util.DeepCopyArtifacts)
	 */
	public ReportElement deepElementCopy(final DeepCopyArtifacts copyArtifacts)
			throws ReportDeepCopyException {
		// A fresh empty Property is the target; fillDeepCopy supplies every field.
		Property duplicateProperty = new Property();
		return fillDeepCopy(copyArtifacts, duplicateProperty);
	}

	public ReportElement fillDeepCopy(final DeepCopyArtifacts copyArtifacts,
			final ReportElement duplicateElement) throws ReportDeepCopyException {
		Property duplicateProperty = (Property) super.fillDeepCopy(
				copyArtifacts, duplicateElement);
		// Strings are immutable, so copying the references is enough for a deep copy.
		duplicateProperty.setPropertyKey(getPropertyKey());
		duplicateProperty.setLabel(getLabel());
		duplicateProperty.setValue(getValue());
		return duplicateProperty;
	}
	// ----------------------------------------------------------------------------------------------------
	// Getters/Setters
	/**
	 * Set the label for this property.
	 * @param label The label for this property.
	 */
	public void setLabel(String label) {
		this._label = label;
	}

	/**
	 * Return the label for this property.
	 * @return The label for this property.
	 */
	public String getLabel() {
		return this._label;
	}

	/**
	 * Set the value for this property.
	 * @param value The value for this property.
	 */
	public void setValue(String value) {
		this._value = value;
	}

	/**
	 * Return the value for this property.
	 * @return The value for this property.
	 */
	public String getValue() {
		return this._value;
	}

	/**
	 * Get the property key.
	 */
	public String getPropertyKey() {
		return this._propertyKey;
	}

	/**
	 * Set the property key.
	 * @param propertyKey the property key to set.
	 */
	public void setPropertyKey(String propertyKey) {
		this._propertyKey = propertyKey;
	}
}
