package com.ralnoro.bireport.models.conditions.range;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.ReportElementInterface;
import com.ralnoro.bireport.models.conditions.AlertableClauseInterface;
import com.ralnoro.bireport.models.names.BeanElementDictionary;
import com.ralnoro.bireport.models.names.LabeledElementInterface;
import com.ralnoro.bireport.models.names.ReportElementDictionary;
import com.ralnoro.bireport.models.names.UniquelyNamedElementInterface;
import com.ralnoro.bireport.models.rom.conditions.range.RomAttrRange;
import com.ralnoro.bireport.models.rom.iface.RomReportElementInterface;
import com.ralnoro.bireport.models.semantics.SemanticValidationFailures;
import com.ralnoro.bireport.models.semantics.SemanticValidationInterface;
import com.ralnoro.bireport.models.util.DeepCopyArtifacts;
import com.ralnoro.bireport.models.util.ReportDeepCopyException;

/**
 * com.ralnoro.bireport.models.conditions.range.AttrRange
 * <br/>
 * <div style="width:600px; font-size: x-large;">
 * <p>
 * A range of values (minValue, maxValue) with its label, color and classification.
 * </p>
 * </div>
 * <br/>
 * <div style="font-size: large; margin-bottom:5px;"><b>Java Class Summary</b></div> <table border=1>
 * <tr><td colspan=4><div style="font-size: large; margin-bottom:5px;"><b>ROM RomAttrRange
 * Property Summary</b></div></td></tr> <tr><td><b>JSON Property Name</b></td><td><b>Java
 * Property</b></td> <td><b>ROM RomAttrRange Type</b></td><td><b>Cardinality</b></td></tr> <tr>
 * <td>color</td><td>String</td><td>String</td><td>Single</td></tr>
 * <tr><td>label</td><td>String</td><td>String</td><td>Single</td></tr>
 * <tr><td>maxExclude</td><td>Boolean</td> <td>Boolean</td><td>Single</td></tr>
 * <tr><td>maxValue</td><td>String</td><td>String</td><td>Single</td></tr>
 * <tr><td>minExclude</td><td>Boolean</td> <td>Boolean</td><td>Single</td></tr>
 * <tr><td>minValue</td><td>String</td><td>String</td><td>Single</td></tr>
 * <tr><td>classificationCode</td><td>String</td><td>String</td><td>Single</td></tr>
 * <tr><td>name</td><td>String</td><td>String</td><td>Single</td></tr>
 * </table>
 */
public class AttrRange extends ReportElement
	implements UniquelyNamedElementInterface, AlertableClauseInterface,
	LabeledElementInterface, SemanticValidationInterface {

	@Override
	public void collectSemanticValidationFailures(SemanticValidationFailures sve) {
		// A bound of "MIN" or "MAX" is open, so there is nothing to compare and both numeric
		// checks are skipped.
		if ( ! "MIN".equals(getMinValue()) && ! "MAX".equals(getMaxValue()) ) {
			double min;
			try {
				// Only a single "MIN" or "MAX" disables the whole check, so the other bound is
				// parsed as a number. A null bound here makes parseDouble throw a
				// NullPointerException, which is caught below along with NumberFormatException.
				min = Double.parseDouble(getMinValue());
			}
			catch ( NumberFormatException | NullPointerException ex ) {
				// Stops at the first unparsable bound, so a bad min hides a bad max from the same
				// pass.
				sve.errorFromResource(this, "semantics.AttrRange.minValue.txt");
				return;
			}
			double max;
			try {
				max = Double.parseDouble(getMaxValue());
			}
			catch ( NumberFormatException | NullPointerException ex ) {
				sve.errorFromResource(this, "semantics.AttrRange.maxValue.txt");
				return;
			}

			// An inverted range such as min 10, max 5 is only a warning, not an error. Equal
			// bounds, such as 5 and 5, raise nothing.
			if ( min > max ) sve.warnFromResource(this, "semantics.AttrRange.exceed.txt");
		}
	}

	/**
	 * Whether this range excludes its max value.
	 *
	 * Java Property: <b>maxExclude</b> ROM RomAttrRange Property Name: <b>maxExclude</b>
	 * ROM RomAttrRange Type <b>boolean</b>
	 */
	private Boolean maxExclude;

	/**
	 * A null flag reads as not excluded, following coerce. The AsBoolean variant keeps null so it
	 * survives copying and serialization.
	 */
	public boolean isMaxExclude() { return coerce(this.maxExclude); }

	public Boolean isMaxExcludeAsBoolean() { return this.maxExclude; }

	public void setMaxExclude(Boolean maxExclude) {
		this.maxExclude = maxExclude;
	}

	/**
	 * Whether this range excludes its min value.
	 *
	 * Java Property: <b>minExclude</b> ROM RomAttrRange Property Name: <b>minExclude</b>
	 * ROM RomAttrRange Type <b>boolean</b>
	 */
	private Boolean minExclude;

	public boolean isMinExclude() { return coerce(this.minExclude); }

	public Boolean isMinExcludeAsBoolean() { return this.minExclude; }

	public void setMinExclude(Boolean minExclude) {
		this.minExclude = minExclude;
	}

	/**
	 * Minimum value of this range, a number or "MIN".
	 *
	 * Java Property: <b>minValue</b> ROM RomAttrRange Property Name: <b>minValue</b>
	 * ROM RomAttrRange Type <b>string</b>
	 */
	private String minValue;

	/**
	 * Maximum value of this range, a number or "MAX".
	 *
	 * Java Property: <b>maxValue</b> ROM RomAttrRange Property Name: <b>maxValue</b>
	 * ROM RomAttrRange Type <b>string</b>
	 */
	private String maxValue;

	/**
	 * Java Property: <b>label</b> ROM RomAttrRange Property Name: <b>label</b> ROM
	 * RomAttrRange Type <b>string</b>
	 */
	private String label;

	@Override public void setLabelAttribute(String attr) { setLabel(attr); }
	@Override public String getLabelAttribute() { return getLabel(); }


	/**
	 * Java Property: <b>color</b> ROM RomAttrRange Property Name: <b>color</b> ROM
	 * RomAttrRange Type <b>string</b>
	 */
	private String color;

	/**
	 * One of the tags of {@link Classification}, or null.
	 *
	 * Java Property: <b>classificationCode</b> ROM RomAttrRange Property Name:
	 * <b>classificationCode</b> ROM RomAttrRange Type <b>string</b>
	 */
	private String classificationCode;

	/**
	 * Classification of a range: aboveTarget, onTarget or belowTarget.
	 */
	public enum Classification {
		above("aboveTarget"), ok("onTarget"), below("belowTarget");

		private String _tag;
		public String getTag() {return _tag;}
		Classification(String tag) { _tag = tag; }
		/**
		 * Builds the comma-separated list of tags for the error message, for example "aboveTarget,
		 * onTarget, belowTarget".
		 */
		public static String list() {
			StringBuilder sb = new StringBuilder();
			for ( Classification dt : values() ) {
				if ( sb.length() > 0 ) sb.append(", ");
				sb.append(dt._tag);
			}
			return sb.toString();
		}
		/**
		 * Matches on the tag, not the constant name, and returns null when nothing matches,
		 * including for a null tag.
		 */
		public static Classification lookup(String tag) {
			for ( Classification classification : values() ) {
				if ( classification.getTag().equals(tag) ) return classification;
			}
			return null;
		}
	}

	/**
	 * Java Property: <b>name</b> ROM RomAttrRange Property Name: <b>name</b> ROM
	 * RomAttrRange Type <b>string</b>
	 */
	private String name;

	@Override
	public RomReportElementInterface makeRomBean(BeanElementDictionary dictionary) {
		// Returns the bean already made for this key, so an element reached twice maps to one
		// bean.
		if ( dictionary.containsKey(getKey()) ) {
			return dictionary.get(getKey());
		}
		RomAttrRange newAttrRangeBean = new RomAttrRange();
		fillRomBean(newAttrRangeBean, dictionary);
		return newAttrRangeBean;
	}

	@Override
	public void fillRomBean(RomReportElementInterface createdBean, BeanElementDictionary dictionary) {
		super.fillRomBean(createdBean, dictionary);
		RomAttrRange bean = (RomAttrRange)createdBean;
		bean.setMinValue(getMinValue());
		bean.setMaxValue(getMaxValue());
		// Passes the raw Boolean, not the coerced value, so an unset flag stays unset in the bean.
		bean.setMinExclude(isMinExcludeAsBoolean());
		bean.setMaxExclude(isMaxExcludeAsBoolean());
		bean.setLabel(getLabel());
		bean.setColor(getColor());
		bean.setClassificationCode(getClassificationCode());
		bean.setName(getName());
	}

	@Override
	public ReportElementInterface loadFromRomBean(RomReportElementInterface romBean, ReportElementDictionary beanToElementMap) {
		super.loadFromRomBean(romBean, beanToElementMap);
		RomAttrRange bean = (RomAttrRange)romBean;
		setMinValue(bean.getMinValue());
		setMaxValue(bean.getMaxValue());
		setMinExclude(bean.isMinExcludeAsBoolean());
		setMaxExclude(bean.isMaxExcludeAsBoolean());
		setLabel(bean.getLabel());
		setColor(bean.getColor());
		setClassificationCode(bean.getClassificationCode());
		setName(bean.getName());
		return this;
	}

	@Override
	public ReportElement deepElementCopy(DeepCopyArtifacts copyArtifacts) throws ReportDeepCopyException {
		AttrRange duplicate = new AttrRange();
		return fillDeepCopy(copyArtifacts, duplicate);
	}

	@Override
	public ReportElement fillDeepCopy(DeepCopyArtifacts copyArtifacts, ReportElement duplicateElement) throws ReportDeepCopyException {
		AttrRange d = (AttrRange) super.fillDeepCopy(copyArtifacts, duplicateElement);
		d.setMinValue(getMinValue());
		d.setMaxValue(getMaxValue());
		d.setMinExclude(isMinExcludeAsBoolean());
		d.setMaxExclude(isMaxExcludeAsBoolean());
		d.setLabel(getLabel());
		d.setColor(getColor());
		d.setClassificationCode(getClassificationCode());
		d.setName(getName());
		return d;
	}

	public String getMinValue() {
		return minValue;
	}

	public void setMinValue(String minValue) {
		this.minValue = minValue;
	}

	public String getMaxValue() {
		return maxValue;
	}

	public void setMaxValue(String maxValue) {
		this.maxValue = maxValue;
	}

	public String getLabel() {
		return label;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	public String getColor() {
		return color;
	}

	public void setColor(String color) {
		this.color = color;
	}

	public String getClassificationCode() {
		return classificationCode;
	}

	public void setClassificationCode(String classificationCode) {
		// The strict form, so an unknown code is reported rather than accepted.
		setClassificationCode(classificationCode, false);
	}

	/**
	 * Sets the classification code; a code that is not a known classification tag
	 * is reported as an invalid argument and not stored.
	 * @param classificationCode
	 * @param lenient
	 */
	public void setClassificationCode(String classificationCode, boolean lenient) {
		// Null is always accepted and clears the code. A non-null code must match a tag exactly
		// and case-sensitively, for example "onTarget", not the enum name "ok". An invalid code
		// leaves the previous value in place.
		if ( null != classificationCode && Classification.lookup(classificationCode) == null ) {
			reportInvalidArgument("bireport.models.conditions.range.bad.classification.fmt", classificationCode,  Classification.list(), lenient);
		}
		else {
			this.classificationCode = classificationCode;
		}
	}

	@Override
	public String getName() {
		return name;
	}

	@Override
	public void setName(String name) {
		this.name = name;
	}


}
