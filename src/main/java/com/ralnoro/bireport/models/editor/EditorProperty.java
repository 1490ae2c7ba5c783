package com.ralnoro.bireport.models.editor;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.ReportElementInterface;
import com.ralnoro.bireport.models.names.BeanElementDictionary;
import com.ralnoro.bireport.models.names.ReportElementDictionary;
import com.ralnoro.bireport.models.rom.editor.RomEditorProperty;
import com.ralnoro.bireport.models.rom.iface.RomReportElementInterface;
import com.ralnoro.bireport.models.util.DeepCopyArtifacts;
import com.ralnoro.bireport.models.util.ReportDeepCopyException;
import com.ralnoro.bireport.models.util.ReportElementVisitorInterface;
import com.ralnoro.bireport.models.util.ReportElementVisitorInterface.Continuation;

/**
 * The EditorProperty object, a name=value property pair held in an
 * EditorProperties list.
 */
public class EditorProperty extends ReportElement {

	private String propertyKey;
	private String value;

	/**
	 * Key and value stay null until they are set or loaded.
	 */
	public EditorProperty() {
	}

	/**
	 * Neither argument is checked, and either may be null.
	 */
	public EditorProperty(String propertyKey, String value) {
		this.propertyKey = propertyKey;
		this.value = value;
	}

	/**
	 * get identifying key of this EditorProperty element.
	 * 
	 * @return propertyKey
	 */
	public String getPropertyKey() {
		return propertyKey;
	}

	/**
	 * set identifying key of this EditorProperty element.
	 * 
	 * @param propertyKey
	 */
	public void setPropertyKey(String propertyKey) {
		this.propertyKey = propertyKey;
	}

	/**
	 * get String value of this EditorProperty element.
	 * 
	 * @return value
	 */
	public String getValue() {
		return value;
	}

	/**
	 * set String value of this EditorProperty element.
	 * 
	 * @param value
	 */
	public void setValue(String value) {
		this.value = value;
	}

	// ========================Visitor pattern support================================
	/**
	 * Visitor pattern support.
	 * 
	 * @param visitor
	 *          the ReportElementVisitorInterface to welcome
	 * @return the direction to continue the walk if any, otherwise
	 *         continue
	 */
	@Override
	public Continuation welcome(ReportElementVisitorInterface visitor) {
		Continuation c;
		// This is a leaf element. After the base visit there is nothing below it, so next is
		// returned.
		if ((c = super.welcome(visitor)) != Continuation.next) {
			return c;
		}

		return Continuation.next;
	}

	// ------------------ rom and unrom

	@Override
	public RomReportElementInterface makeRomBean(BeanElementDictionary dictionary) {
		// A bean already made for this element is reused from the dictionary.
		if (dictionary.containsKey(getKey())) {
			return dictionary.get(getKey());
		}

		RomEditorProperty newEditorPropertyBean = new RomEditorProperty();
		fillRomBean(newEditorPropertyBean, dictionary);
		return newEditorPropertyBean;
	}

	@Override
	public void fillRomBean(RomReportElementInterface createdBean, BeanElementDictionary dictionary) {
		super.fillRomBean(createdBean, dictionary);
		RomEditorProperty bean = (RomEditorProperty) createdBean;

		// Key and value are copied as they are. No known set of keys is checked here.
		bean.setPropertyKey(getPropertyKey());
		bean.setValue(getValue());
	}

	@Override
	public ReportElementInterface loadFromRomBean(RomReportElementInterface romBean, ReportElementDictionary beanToElementMap) {
		super.loadFromRomBean(romBean, beanToElementMap);

		RomEditorProperty bean = (RomEditorProperty) romBean;
		// A null key or value in the bean is taken as it is.
		setPropertyKey(bean.getPropertyKey());
		setValue(bean.getValue());
		return this;
	}

	@Override
	public ReportElement deepElementCopy(DeepCopyArtifacts copyArtifacts) throws ReportDeepCopyException {
		EditorProperty duplicate = new EditorProperty();
		return fillDeepCopy(copyArtifacts, duplicate);
	}

	@Override
	public ReportElement fillDeepCopy(DeepCopyArtifacts copyArtifacts, ReportElement duplicateElement)
			throws ReportDeepCopyException {
		EditorProperty dup = (EditorProperty) super.fillDeepCopy(copyArtifacts, duplicateElement);
		// Strings are immutable, so copying the references gives an independent copy.
		dup.setPropertyKey(getPropertyKey());
		dup.setValue(getValue());
		return dup;
	}
}
