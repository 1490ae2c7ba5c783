/*
 * Holds an argument value that refers to another element, either by a name string alone or, once
 * resolved, through a direct link to the element. While linked, the value is read from the linked
 * object's getReference, so the stored string matters only while no link exists. Loading from the
 * bean form links at once through the name dictionary when it can, and otherwise queues a resolver
 * to link later. The reference methods let integrity tracking find, list and redirect that link.
 */
package com.ralnoro.bireport.models.data.live.query;

import com.ralnoro.bireport.models.InternallyReferringInterface;
import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.ReportElementFactory;
import com.ralnoro.bireport.models.ReportElementInterface;
import com.ralnoro.bireport.models.Utils;
import com.ralnoro.bireport.models.data.BusinessItemReferentInterface;
import com.ralnoro.bireport.models.data.ReferenceValueContentsInterface;
import com.ralnoro.bireport.models.names.BeanElementDictionary;
import com.ralnoro.bireport.models.names.NamedElementInterface;
import com.ralnoro.bireport.models.names.PostponedNameResolver;
import com.ralnoro.bireport.models.names.ReferenceByName;
import com.ralnoro.bireport.models.names.ReportElementDictionary;
import com.ralnoro.bireport.models.names.UniquelyNamedElementInterface;
import com.ralnoro.bireport.models.rom.data.live.query.RomReferenceValue;
import com.ralnoro.bireport.models.rom.iface.RomReportElementInterface;
import com.ralnoro.bireport.models.rom.iface.data.RomReferenceValueContentsInterface;
import com.ralnoro.bireport.models.util.DeepCopyArtifacts;
import com.ralnoro.bireport.models.util.ReportDeepCopyException;

import java.util.List;
import java.util.Map;

public class ReferenceValue extends ReportElement implements
		ArgumentValueInterface, InternallyReferringInterface {

	// fields ---------------------------------------------

	private String value;
	/**
	 * Linked target; while non-null it takes precedence over value in getValue.
	 */
	private ReferenceValueContentsInterface valueObject;

	// constants -----------------------------------------

	protected static final int REFERENCE_ROLE_Value = 1;

	// accessors ------------------------------------------

	public String getValue() {
		if (valueObject != null)
			return valueObject.getReference();
		return value;
	}

	/**
	 * The link is dropped only for a non-empty string that differs from the current value.
	 * Example: the link reports A; setValue(A) keeps the link, setValue(B) drops it, and a null or
	 * empty argument keeps it, so getValue still answers A.
	 */
	public void setValue(String value) {
		if (Utils.isNotEmpty(value) && !value.equals(getValue()))
			valueObject = null;
		this.value = value;
	}

	public ReferenceValueContentsInterface getValueObject() {
		return valueObject;
	}

	/**
	 * Setting a link clears the string so the two cannot disagree. Passing null keeps the string,
	 * which is null if a link had been set before.
	 */
	public void setValueObject(ReferenceValueContentsInterface valueObject) {
		if (valueObject != null)
			value = null;
		this.valueObject = valueObject;
	}

	// referential integrity management-------------------

	public boolean hasReferenceTo(NamedElementInterface element) {
		// True when element is the linked object itself or its name equals the current value. The
		// element must not be null.
		return element == getValueObject()
				|| element.getName().equals(getValue());
	}

	public boolean hasReferenceTo(String elementName) {
		return elementName.equals(getValue());
	}

	/**
	 * Redirects the link to toElement when fromElement is a business item referent whose name
	 * equals the current value; purpose is not checked here. toElement must implement
	 * ReferenceValueContentsInterface or the cast fails.
	 */
	public void changeReferences(ReportElement fromElement,
			ReportElement toElement, int purpose) {
		if (fromElement instanceof BusinessItemReferentInterface
				&& ((NamedElementInterface) fromElement).getName().equals(
						getValue()))
			setValueObject((ReferenceValueContentsInterface) toElement);
	}

	/**
	 * Reports one name reference with role REFERENCE_ROLE_Value, passing the linked object, or
	 * null when only the name is known. Nothing is added when there is no value.
	 */
	public void collectReferences(List<ReferenceByName> collected) {
		if (getValue() != null)
			collected.add(new ReferenceByName(this,
					(NamedElementInterface) getValueObject(), getValue(),
					REFERENCE_ROLE_Value));
	}

	// to/from bean -----------------------------------------

	public RomReportElementInterface makeRomBean(BeanElementDictionary u) {
		// Returns the bean already held in u under this key; otherwise a new RomReferenceValue is
		// created and filled.
		if (u.containsKey(getKey()))
			return (RomReportElementInterface) u.get(getKey());
		RomReferenceValue newReferenceValueBean = new RomReferenceValue();
		fillRomBean(newReferenceValueBean, u);
		return newReferenceValueBean;
	}

	public void fillRomBean(RomReportElementInterface createdBean,
			BeanElementDictionary u) {
		super.fillRomBean(createdBean, u);
		RomReferenceValue bean = (RomReferenceValue) createdBean;

		// Writes the effective value, which is the link's reference when linked, and when linked
		// also converts the target, so the bean carries both forms.
		bean.setValue(getValue());
		if (valueObject != null)
			bean.setValueObject((RomReferenceValueContentsInterface) valueObject
					.makeRomBean(u));
	}

	// loadFromRomBean -------------------

	public ReportElementInterface loadFromRomBean(
			RomReportElementInterface romBean, ReportElementDictionary m) {
		super.loadFromRomBean(romBean, m);
		RomReferenceValue bean = (RomReferenceValue) romBean;

		// The name is set before any link, because setValueObject clears the string and has to run
		// last to leave a consistent state.
		setValue(bean.getValue());
		RomReferenceValueContentsInterface valueObject = bean.getValueObject();
		// A target embedded in the bean takes priority over looking the name up.
		if (valueObject != null) {
			setValueObject((ReferenceValueContentsInterface) ReportElementFactory
					.makeReportElement(
							(RomReportElementInterface) valueObject, m));
		} else {
			String valueName = getValue();
			if (Utils.isNotEmpty(valueName)) {
				// Looks for an element already loaded under this name; an entry of another type
				// fails the cast.
				ReferenceValueContentsInterface value = (ReferenceValueContentsInterface) ((UniquelyNamedElementInterface) m
						.get(valueName));
				if (value != null) {
					setValueObject(value);
				} else {
					// The target is not loaded yet, so a resolver is queued on m. When it later
					// runs with the full name map it links the target if found; otherwise the
					// value stays a bare name.
					m.getReferenceResolvers().add(
							new PostponedNameResolver(this, valueName) {
								@Override
								public void resolve(Map<String, ReportElement> names) {
									ReferenceValueContentsInterface value = (ReferenceValueContentsInterface) names
											.get(getReference());
									if (value != null) {
										((ReferenceValue) getReferringElement())
												.setValueObject(value);
									}
								}
							});
				}
			}
		}

		return this;
	}

	// deepCopy

	public ReportElement deepElementCopy(DeepCopyArtifacts copyArtifacts)
			throws ReportDeepCopyException {
		ReferenceValue duplicate = new ReferenceValue();
		return fillDeepCopy(copyArtifacts, duplicate);
	}

	public ReportElement fillDeepCopy(DeepCopyArtifacts copyArtifacts,
			ReportElement duplicateElement) throws ReportDeepCopyException {
		// Copies the effective value, then deep copies the linked target through copyArtifacts.
		// Setting the copy's link clears its string, just as in the original.
		ReferenceValue dup = (ReferenceValue) super.fillDeepCopy(copyArtifacts,
				duplicateElement);
		dup.setValue(getValue());
		if (valueObject != null)
			dup.setValueObject((ReferenceValueContentsInterface) valueObject
					.deepCopy(copyArtifacts));
		return dup;
	}

}
