/*
 * Plain argument value holding a single string, with conversion to and from its bean form and deep
 * copying. It has no children and refers to no other element.
 */
package com.ralnoro.bireport.models.data.live.query;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.ReportElementInterface;
import com.ralnoro.bireport.models.names.BeanElementDictionary;
import com.ralnoro.bireport.models.names.ReportElementDictionary;
import com.ralnoro.bireport.models.rom.data.live.query.RomStringValue;
import com.ralnoro.bireport.models.rom.iface.RomReportElementInterface;
import com.ralnoro.bireport.models.util.DeepCopyArtifacts;
import com.ralnoro.bireport.models.util.ReportDeepCopyException;

public class StringValue extends ReportElement implements
		ArgumentValueInterface {

	// fields ---------------------------------------------

	private String value;

	// accessors ------------------------------------------

	public String getValue() {
		return value;
	}

	public void setValue(String containedValue) {
		this.value = containedValue;
	}

	// to/from bean -----------------------------------------

	public RomReportElementInterface makeRomBean(BeanElementDictionary u) {
		// Returns the bean already held in u under this element's key; otherwise a new
		// RomStringValue is created and filled.
		if (u.containsKey(getKey()))
			return (RomReportElementInterface) u.get(getKey());
		RomStringValue newStringValueBean = new RomStringValue();
		fillRomBean(newStringValueBean, u);
		return newStringValueBean;
	}

	public void fillRomBean(RomReportElementInterface createdBean,
			BeanElementDictionary u) {
		super.fillRomBean(createdBean, u);
		RomStringValue bean = (RomStringValue) createdBean;

		bean.setValue(getValue());
	}

	// loadFromRomBean -------------------

	public ReportElementInterface loadFromRomBean(
			RomReportElementInterface romBean, ReportElementDictionary m) {
		// Base state is loaded first, and romBean must be a RomStringValue or the cast fails. The
		// string, null included, is taken as is.
		super.loadFromRomBean(romBean, m);
		RomStringValue bean = (RomStringValue) romBean;

		setValue(bean.getValue());
		return this;
	}

	// deepCopy

	public ReportElement deepElementCopy(DeepCopyArtifacts copyArtifacts)
			throws ReportDeepCopyException {
		StringValue duplicate = new StringValue();
		return fillDeepCopy(copyArtifacts, duplicate);
	}

	public ReportElement fillDeepCopy(DeepCopyArtifacts copyArtifacts,
			ReportElement duplicateElement) throws ReportDeepCopyException {
		StringValue dup = (StringValue) super.fillDeepCopy(copyArtifacts,
				duplicateElement);
		// Strings are immutable, so the copy can share the same instance.
		dup.setValue(getValue());
		return dup;
	}

}
