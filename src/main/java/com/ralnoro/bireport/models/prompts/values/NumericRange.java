/*
 * Describes a numeric range prompt value whose bounds are held either as a Long pair or a Double
 * pair, chosen by a type tag where "int" selects the Long pair and any other tag, null included,
 * selects the Double pair. Each bound also has an inclusive flag and an optional dynamic keyword
 * checked against a one-tag enum. The type must be set before the bounds in fillRomBean,
 * loadFromRomBean and fillDeepCopy, since it decides which pair is carried and the other pair is
 * dropped. collectSemanticValidationFailures warns when the lower bound exceeds the upper.
 */
package com.ralnoro.bireport.models.prompts.values;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.ReportElementInterface;
import com.ralnoro.bireport.models.names.BeanElementDictionary;
import com.ralnoro.bireport.models.names.ReportElementDictionary;
import com.ralnoro.bireport.models.rom.iface.RomReportElementInterface;
import com.ralnoro.bireport.models.rom.prompts.values.RomNumericRange;
import com.ralnoro.bireport.models.semantics.SemanticValidationFailures;
import com.ralnoro.bireport.models.semantics.SemanticValidationInterface;
import com.ralnoro.bireport.models.util.DeepCopyArtifacts;
import com.ralnoro.bireport.models.util.ReportDeepCopyException;

/**
 * &lt;xs:complexType name="NumericRange"&gt;
 * &lt;xs:complexContent&gt;
 * &lt;xs:extension base="impl:Range"&gt;
 * &lt;xs:attribute name="fixedMinValue" type="xs:long"&gt; &lt;/xs:attribute&gt;
 * &lt;xs:attribute name="fixedMaxValue" type="xs:long"&gt; &lt;/xs:attribute&gt;
 * &lt;xs:attribute name="doubleMinValue" type="xs:double"&gt; &lt;/xs:attribute&gt;
 * &lt;xs:attribute name="doubleMaxValue" type="xs:double"&gt; &lt;/xs:attribute&gt;
 * &lt;/xs:extension&gt;
 * &lt;/xs:complexContent&gt;
 * &lt;/xs:complexType&gt;
 */
public class NumericRange extends ReportElement implements
		AbstractPromptValueInterface,
		DefaultValuePromptInterface,
		SemanticValidationInterface
{

	/**
	 * Each bound prefers its Double field and falls back to its Long one, so the two ends may come
	 * from different pairs. Example: doubleMin null, fixedMin 10, doubleMax 5.5 compares 10.0 with
	 * 5.5 and warns. If a bound has neither value the method returns with no warning, and equal
	 * bounds also pass.
	 */
	@Override
	public void collectSemanticValidationFailures(SemanticValidationFailures sve) {
		Double min = getDoubleMinValue();
		Double max = getDoubleMaxValue();
		if (min==null) {
			Long val = getFixedMinValue();
			if (val==null) {
				return;
			}
			min = val.doubleValue();
		}
		if (max==null) {
			Long val = getFixedMaxValue();
			if (val==null) {
				return;
			}
			max = val.doubleValue();
		}
		if (min!=null && max!=null) {
			double minValue = min;
			double maxValue = max;
			if (minValue>maxValue) {
				sve.warnFromResource(this,"semantics.NumericRange.minOverMax.txt");
			}
		}
	}

	private Long fixedMinValue;
	private Long fixedMaxValue;
	private Double doubleMinValue;
	private Double doubleMaxValue;
	private String type = "int";
	/**
	 * Null means unset; the boolean getters read an unset flag as inclusive.
	 */
	private Boolean minInclusive;
	private Boolean maxInclusive;
	private String dynamicMin;
	private String dynamicMax;
		
	/**
	 * Passes true to coerce as the fallback for an unset flag.
	 */
	public boolean isMinInclusive() {
		return coerce(minInclusive, true);
	}
	/**
	 * Raw flag, possibly null; beans and copies use this form so an unset flag stays unset instead
	 * of turning into true.
	 */
	public Boolean isMinInclusiveAsBoolean() {
		return minInclusive;
	}

	public void setMinInclusive(Boolean minInclusive) {
		this.minInclusive = minInclusive;
	}

	public boolean isMaxInclusive() {
		return coerce(maxInclusive,true);
	}
	public Boolean isMaxInclusiveAsBoolean() {
		return maxInclusive;
	}

	public void setMaxInclusive(Boolean maxInclusive) {
		this.maxInclusive = maxInclusive;
	}

	public String getDynamicMin() {
		return dynamicMin;
	}

	public void setDynamicMin(String dynamicMin) {
		setDynamicMin(dynamicMin,false);
	}

	/**
	 * Null clears the keyword; any text other than "min" leaves the old value and goes to
	 * reportInvalidArgument with the resource key, the allowed list and the lenient flag.
	 */
	public void setDynamicMin(String dynamicMin, boolean lenient) {
		if (dynamicMin!=null && !DynamicMin.matchesKey(dynamicMin)) {
			reportInvalidArgument("bireport.models.numericRange.dynamicMin.fmt", // NOI18N
					dynamicMin, 
					DynamicMin.list(),lenient);
		} else {
			this.dynamicMin = dynamicMin;
		}
	}

	/**
	 * Holds only "min", so list() returns just "min" and a lower bound cannot take the "max"
	 * keyword.
	 */
	public enum DynamicMin {
		DYNAMIC_MIN("min");//NOI18N
		
		private String tag;
		
		DynamicMin(String key) { tag = key;}			
		public String getTag() { return tag;}
		static public boolean matchesKey(String key) {
			return lookup(key)!=null;
		}
		static public String list() {
			StringBuilder sb = new StringBuilder();
			DynamicMin [] rep = DynamicMin.values();
			for (DynamicMin dt : rep) {
				if (sb.length() > 0) {
					sb.append(", "); //$NON-NLS-1$
				}
				sb.append(dt.tag);
			}
			return sb.toString();
		}

		static public DynamicMin lookup(String tag) {
			for (DynamicMin dynamicMin : DynamicMin.values()) {				
				if (dynamicMin.tag.equals(tag)) return dynamicMin;
			}
			return null;
		}
	}
	public String getDynamicMax() {
		return dynamicMax;
	}

	public void setDynamicMax(String dynamicMax) {
		setDynamicMax(dynamicMax,false);
	}

	/**
	 * Mirror of setDynamicMin, accepting only "max".
	 */
	public void setDynamicMax(String dynamicMax, boolean lenient) {
		if (dynamicMax!=null && 
				!DynamicMax.matchesKey(dynamicMax)) {
			reportInvalidArgument("bireport.models.numericRange.dynamicMax.fmt", // NOI18N
					dynamicMax,
					DynamicMax.list(),lenient);
		} else {
			this.dynamicMax = dynamicMax;
		}
	}
	public enum DynamicMax {
		DYNAMIC_MAX("max");//NOI18N
		
		private String tag;
		
		DynamicMax(String key) { tag = key;}			
		public String getTag() { return tag;}
		static public boolean matchesKey(String key) {
			return lookup(key)!=null;
		}
		static public String list() {
			StringBuilder sb = new StringBuilder();
			DynamicMax [] rep = DynamicMax.values();
			for (DynamicMax dt : rep) {
				if (sb.length() > 0) {
					sb.append(", "); //$NON-NLS-1$
				}
				sb.append(dt.tag);
			}
			return sb.toString();
		}

		static public DynamicMax lookup(String tag) {
			for (DynamicMax dynamicMax : DynamicMax.values()) {				
				if (dynamicMax.tag.equals(tag)) return dynamicMax;
			}
			return null;
		}
	}
	/**
	 * Returns the bean already recorded under this element's key when present, so the element maps
	 * to one bean; otherwise a new RomNumericRange is built and filled.
	 */
	@Override
	public RomReportElementInterface makeRomBean(BeanElementDictionary dictionary) {
		if (dictionary.containsKey(getKey())) {
			return dictionary.get(getKey());
		} else {
			RomNumericRange newNumericRangeBean = new RomNumericRange();
			fillRomBean(newNumericRangeBean, dictionary);
			return newNumericRangeBean;
		}
	}

	@Override
	public void fillRomBean(RomReportElementInterface createdBean, BeanElementDictionary dictionary) {
		super.fillRomBean(createdBean, dictionary);
		RomNumericRange bean = (RomNumericRange)createdBean;
		bean.setType(getType());
		bean.setMinInclusive(isMinInclusiveAsBoolean());
		bean.setMaxInclusive(isMaxInclusiveAsBoolean());
		bean.setDynamicMin(getDynamicMin());
		bean.setDynamicMax(getDynamicMax());
		// Exact, case-sensitive match on "int"; a range typed "double" with fixedMinValue 3 writes
		// only the Double pair, so the 3 is not carried into the bean.
		if ("int".equals(getType())) { //NOI18N
			bean.setFixedMaxValue(getFixedMaxValue());
			bean.setFixedMinValue(getFixedMinValue());
		} else {
			bean.setDoubleMaxValue(getDoubleMaxValue());
			bean.setDoubleMinValue(getDoubleMinValue());
		}
	}

	@Override
	public ReportElementInterface loadFromRomBean(RomReportElementInterface romBean,
			ReportElementDictionary beanToElementMap) {
		super.loadFromRomBean(romBean, beanToElementMap);
		RomNumericRange bean = (RomNumericRange)romBean;
		// Type is loaded first because the branch below reads it to decide which pair of bounds to
		// take from the bean.
		setType(bean.getType());
		setMinInclusive(bean.isMinInclusiveAsBoolean());
		setMaxInclusive(bean.isMaxInclusiveAsBoolean());
		// Strict setters here, so a keyword in the bean other than "min" or "max" respectively is
		// reported and the field keeps its previous value.
		setDynamicMin(bean.getDynamicMin());
		setDynamicMax(bean.getDynamicMax());
		if ("int".equals(getType())) { //NOI18N
			setFixedMaxValue(bean.getFixedMaxValue());
			setFixedMinValue(bean.getFixedMinValue());
		} else {
			setDoubleMaxValue(bean.getDoubleMaxValue());
			setDoubleMinValue(bean.getDoubleMinValue());	
		}
		return this;
	}

	@Override
	public ReportElement deepElementCopy(DeepCopyArtifacts copyArtifacts)
			throws ReportDeepCopyException {
		NumericRange duplicate = new NumericRange();
		return fillDeepCopy(copyArtifacts,duplicate);
	}

	@Override
	public ReportElement fillDeepCopy(DeepCopyArtifacts copyArtifacts,
			ReportElement duplicateElement) throws ReportDeepCopyException {
		NumericRange d = (NumericRange)super.fillDeepCopy(copyArtifacts, duplicateElement);
		d.setType(getType());
		d.setMinInclusive(isMinInclusiveAsBoolean());
		d.setMaxInclusive(isMaxInclusiveAsBoolean());
		d.setDynamicMin(getDynamicMin());
		d.setDynamicMax(getDynamicMax());
		// Same choice as fillRomBean: only the pair matching the type is copied, and the other
		// pair is not written to the duplicate.
		if ("int".equals(getType())) { //NOI18N
			d.setFixedMaxValue(getFixedMaxValue());
			d.setFixedMinValue(getFixedMinValue());
		} else {
			d.setDoubleMaxValue(getDoubleMaxValue());
			d.setDoubleMinValue(getDoubleMinValue());	
		}
		return d;
	}

	public Long getFixedMinValue() {
		return fixedMinValue;
	}

	public void setFixedMinValue(Long fixedMinValue) {
		this.fixedMinValue = fixedMinValue;
	}

	public Long getFixedMaxValue() {
		return fixedMaxValue;
	}

	public void setFixedMaxValue(Long fixedMaxValue) {
		this.fixedMaxValue = fixedMaxValue;
	}

	public Double getDoubleMinValue() {
		return doubleMinValue;
	}

	public void setDoubleMinValue(Double doubleMinValue) {
		this.doubleMinValue = doubleMinValue;
	}

	public Double getDoubleMaxValue() {
		return doubleMaxValue;
	}

	public void setDoubleMaxValue(Double doubleMaxValue) {
		this.doubleMaxValue = doubleMaxValue;
	}

	public String getType() {
		return type;
	}

	/**
	 * Stores without any lookup, so an unknown tag is kept and then handled as the Double case
	 * wherever the type is tested.
	 */
	public void setType(String type) {
		this.type = type;
	}

}
