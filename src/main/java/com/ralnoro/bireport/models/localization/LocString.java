package com.ralnoro.bireport.models.localization;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.ReportElementInterface;
import com.ralnoro.bireport.models.names.BeanElementDictionary;
import com.ralnoro.bireport.models.names.ReportElementDictionary;
import com.ralnoro.bireport.models.rom.iface.RomReportElementInterface;
import com.ralnoro.bireport.models.rom.localization.RomLocString;
import com.ralnoro.bireport.models.util.DeepCopyArtifacts;
import com.ralnoro.bireport.models.util.ReportDeepCopyException;

/**
 * <p>Model class representing a single localized item within the report.
 * 
 * <p>Corresponding ROM bean class is com.ralnoro.bireport.models.rom.localization.RomLocString.
 * 
 * <p>A LocString may be flagged as modified for bookkeeping when the strings of a locale are replaced.
 * 
 * @see com.ralnoro.bireport.models.localization.Locale
 *
 */
public class LocString extends ReportElement {
	public boolean isModified() {
		return coerce(modified);
	}
	/**
	 * Returns the raw Boolean, null included, so ROM beans and copies keep "unset" apart from
	 * false.
	 */
	public Boolean isModifiedAsBoolean() {
		return modified;
	}
	public void setModified(Boolean modified) {
		this.modified = modified;
	}
	private Boolean modified;
	
	public LocString() { }
	
	/**
	 * Reconstitutes a LocString from a String in the form "target.part.attribute = value".
	 * 
	 * The target is the text before the first period, the attribute the text after the second period
	 * up to the equals sign, and the value the text after the equals sign.
	 * If the String does not have this form, then isValid() will return false.
	 * 
	 * @param locString String from which to make the LocString
	 */
	public LocString(String locString) {
		// A null string leaves target empty, so isValid() reports false.
		if (locString==null) {
			return;
		}
		int firstPeriodPos = locString.indexOf('.');
		if (firstPeriodPos < 0) {
			// locString is invalid
			return;
		}
		int secondPeriodPos = locString.indexOf('.', firstPeriodPos+1);
		if (secondPeriodPos < 0) {
			// locString is invalid
			return;
		}
		// The first equals sign is used, so the value itself may contain '='. A missing '=' gives
		// -1, which is below secondPeriodPos and so rejected like an '=' inside the target or
		// part.
		int equalsPos = locString.indexOf('=');
		if (equalsPos < secondPeriodPos) {
			// locString is invalid
			return;
		}
		// For "a.b.c = d": firstPeriodPos 1, secondPeriodPos 3, equalsPos 6, so target "a", the
		// part "b" is skipped, attribute "c" and value "d". Only one space is dropped on each side
		// of '='.
		this.target = locString.substring(0, firstPeriodPos);
		// a single space before the equals sign is optional
		int attributeEnd = equalsPos;
		// The check against secondPeriodPos+1 keeps attributeEnd from moving back past the
		// attribute's start.
		if (attributeEnd > secondPeriodPos+1 && locString.charAt(attributeEnd-1) == ' ') {
			attributeEnd--;
		}
		this.attribute = locString.substring(secondPeriodPos+1, attributeEnd);
		this.value = locString.substring(equalsPos+1);
		if (value.length() > 0 && value.charAt(0) == ' ') {
			value = value.substring(1);
		}
	}
	
	/**
	 * An empty target means either parsing failed or the text began with a period, as in ".x.y=z".
	 */
	public boolean isValid() {
		return target.length() > 0;
	}
	
	/**
	 * Parses a throwaway instance, so this follows exactly the same rules as the constructor.
	 */
	public static boolean isValid(String locString) {
		LocString ls = new LocString(locString);
		return ls.target.length() > 0;
	}
	
	/**
	 * Name of the target component to which this object's string applies.
	 */
	private String target = "";
	
	/**
	 * Attribute of the target object to which the localization applies.
	 */
	private String attribute = "";
	
	/**
	 * Value of the string in the locale for which it applies.
	 */
	private String value = "";
	
	public String getTarget() {
		return target;
	}
	public void setTarget(String target) {
		this.target = target;
	}
	
	public String getAttribute() {
		return attribute;
	}
	public void setAttribute(String attribute) {
		this.attribute = attribute;
	}
	
	public String getValue() {
		return value;
	}
	public void setValue(String value) {
		this.value = value;
	}
	
	@Override
	public RomReportElementInterface makeRomBean(BeanElementDictionary dictionary) {
		// An element already turned into a bean under this key gets that same bean back instead of
		// a second one.
		if (dictionary.containsKey(getKey())) {
			return dictionary.get(getKey());
		}
		RomLocString newLocStringBean = new RomLocString();
		fillRomBean(newLocStringBean, dictionary);
		return newLocStringBean;
	}
	
	@Override
	public void fillRomBean(RomReportElementInterface createdBean, BeanElementDictionary dictionary) {
		super.fillRomBean(createdBean, dictionary);
		RomLocString bean = (RomLocString)createdBean;
		bean.setTarget(getTarget());
		bean.setAttribute(getAttribute());
		bean.setValue(getValue());
		// The raw Boolean is passed so a null flag stays null in the bean.
		bean.setModified(isModifiedAsBoolean());
	}
	@Override
	public ReportElementInterface loadFromRomBean(
			RomReportElementInterface romBean,
			ReportElementDictionary beanToElementMap) {
		super.loadFromRomBean(romBean, beanToElementMap);
		RomLocString bean = (RomLocString)romBean;
		setTarget(bean.getTarget());
		setAttribute(bean.getAttribute());
		setValue(bean.getValue());
		setModified(bean.isModifiedAsBoolean());
		return this;
	}

	@Override
	public ReportElement deepElementCopy(DeepCopyArtifacts copyArtifacts)
			throws ReportDeepCopyException {
		LocString duplicate = new LocString();
		return fillDeepCopy(copyArtifacts, duplicate);
	}

	@Override
	public ReportElement fillDeepCopy(DeepCopyArtifacts copyArtifacts,
			ReportElement duplicateElement) throws ReportDeepCopyException {
		LocString dup = (LocString)super.fillDeepCopy(copyArtifacts, duplicateElement);
		dup.setTarget(getTarget());
		dup.setAttribute(getAttribute());
		dup.setValue(getValue());
		dup.setModified(isModifiedAsBoolean());
		return dup;
	}

}
