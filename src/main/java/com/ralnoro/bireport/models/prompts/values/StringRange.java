/*
 * Holds a range of two text bounds, min and max, and moves them out to a RomStringRange bean, back
 * in from one, and into a deep copy, after the base-class fields handled by ReportElement. Neither
 * bound is validated or compared, so null values and any ordering are kept as given.
 */
package com.ralnoro.bireport.models.prompts.values;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.ReportElementInterface;
import com.ralnoro.bireport.models.names.BeanElementDictionary;
import com.ralnoro.bireport.models.names.ReportElementDictionary;
import com.ralnoro.bireport.models.rom.iface.RomReportElementInterface;
import com.ralnoro.bireport.models.rom.prompts.values.RomStringRange;
import com.ralnoro.bireport.models.util.DeepCopyArtifacts;
import com.ralnoro.bireport.models.util.ReportDeepCopyException;

/**
 * &lt;xs:complexType name="StringRange"&gt;
 * &lt;xs:complexContent&gt;
 * &lt;xs:extension base="impl:PromptElement"&gt;
 * &lt;xs:attribute name="min" type="xs:string" use="required"&gt; &lt;/xs:attribute&gt;
 * &lt;xs:attribute name="max" type="xs:string" use="required"&gt; &lt;/xs:attribute&gt;
 * &lt;/xs:extension&gt;
 * &lt;/xs:complexContent&gt;
 * &lt;/xs:complexType&gt;
 */
public class StringRange extends ReportElement implements
		AbstractPromptValueInterface,
		DefaultValuePromptInterface
{

	private String min;
	private String max;

	/**
	 * Reuses the bean already recorded under this element's key when present; otherwise builds a
	 * RomStringRange and fills it.
	 */
	@Override
	public RomReportElementInterface makeRomBean(BeanElementDictionary dictionary) {
		if (dictionary.containsKey(getKey())) {
			return dictionary.get(getKey());
		} else {
			RomStringRange newStringRangeBean = new RomStringRange();
			fillRomBean(newStringRangeBean, dictionary);
			return newStringRangeBean;
		}
	}

	@Override
	public void fillRomBean(RomReportElementInterface createdBean, BeanElementDictionary dictionary) {
		super.fillRomBean(createdBean, dictionary);
		RomStringRange bean = (RomStringRange)createdBean;
		bean.setMin(getMin());
		bean.setMax(getMax());
	}

	@Override
	public ReportElementInterface loadFromRomBean(RomReportElementInterface romBean,
			ReportElementDictionary beanToElementMap) {
		// Base-class fields load first, then the two bounds are copied as is.
		super.loadFromRomBean(romBean, beanToElementMap);
		RomStringRange bean = (RomStringRange)romBean;
		setMin(bean.getMin());
		setMax(bean.getMax());
		return this;
	}

	@Override
	public ReportElement deepElementCopy(DeepCopyArtifacts copyArtifacts)
			throws ReportDeepCopyException {
		StringRange duplicate = new StringRange();
		return fillDeepCopy(copyArtifacts,duplicate);
	}

	@Override
	public ReportElement fillDeepCopy(DeepCopyArtifacts copyArtifacts,
			ReportElement duplicateElement) throws ReportDeepCopyException {
		// super.fillDeepCopy fills the shared fields and returns the duplicate, cast back here;
		// Strings are immutable, so the copy shares them, and setting max before min has no effect
		// on the result.
		StringRange duplicate = (StringRange)super.fillDeepCopy(copyArtifacts, duplicateElement);
		duplicate.setMax(getMax());
		duplicate.setMin(getMin());
		return duplicate;
	}

	public String getMin() {
		return min;
	}

	public void setMin(String min) {
		this.min = min;
	}

	public String getMax() {
		return max;
	}

	public void setMax(String max) {
		this.max = max;
	}
}
