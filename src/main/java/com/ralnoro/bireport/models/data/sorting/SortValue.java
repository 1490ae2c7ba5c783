/*
 * Leaf element of a custom sort that holds one string value, which is not validated and may be
 * null. The value goes into and out of a RomSortValue bean and into deep copies, each time after
 * the ReportElement base fields are handled. It has no children, so a visitor goes no further than
 * this element.
 */
package com.ralnoro.bireport.models.data.sorting;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.ReportElementInterface;
import com.ralnoro.bireport.models.names.BeanElementDictionary;
import com.ralnoro.bireport.models.names.ReportElementDictionary;
import com.ralnoro.bireport.models.rom.data.sorting.RomSortValue;
import com.ralnoro.bireport.models.rom.iface.RomReportElementInterface;
import com.ralnoro.bireport.models.util.DeepCopyArtifacts;
import com.ralnoro.bireport.models.util.ReportDeepCopyException;
import com.ralnoro.bireport.models.util.ReportElementVisitorInterface;

public class SortValue extends ReportElement {
	/**
	 * Null until set; null passes through bean conversion and copying unchanged.
	 */
	private String value = null;

	@Override
	public ReportElementVisitorInterface.Continuation welcome(ReportElementVisitorInterface visitor) {
		ReportElementVisitorInterface.Continuation c = super.welcome(visitor);
		// With no children to visit, the result equals the base visit's result on either branch.
		if (c != ReportElementVisitorInterface.Continuation.next)
			return c;
		return ReportElementVisitorInterface.Continuation.next;
	}

	@Override
	public RomReportElementInterface makeRomBean(BeanElementDictionary dictionary) {
		// Reuses a bean already stored under this element's key instead of building a second one.
		if (dictionary.containsKey(this.getKey())) {
			return dictionary.get(this.getKey());
		} else {
			RomSortValue newSortValueBean = new RomSortValue();
			fillRomBean(newSortValueBean, dictionary);
			return newSortValueBean;
		}
	}

	@Override
	public void fillRomBean(RomReportElementInterface createdBean, BeanElementDictionary dictionary) {
		super.fillRomBean(createdBean, dictionary);

		RomSortValue bean = (RomSortValue) createdBean;

		bean.setValue(this.getValue());
	}

	@Override
	public ReportElementInterface loadFromRomBean(RomReportElementInterface romBean,
			ReportElementDictionary beanToElementMap) {
		super.loadFromRomBean(romBean, beanToElementMap);
		RomSortValue bean = (RomSortValue) romBean;

		// Only the value is read from the bean; a null value in the bean clears this element's
		// value.
		this.setValue(bean.getValue());

		return this;
	}

	@Override
	public ReportElement deepElementCopy(DeepCopyArtifacts copyArtifacts) throws ReportDeepCopyException {
		SortValue duplicate = new SortValue();
		return fillDeepCopy(copyArtifacts, duplicate);
	}

	@Override
	public ReportElement fillDeepCopy(DeepCopyArtifacts copyArtifacts, ReportElement duplicateElement)
			throws ReportDeepCopyException {
		SortValue duplicate = (SortValue) super.fillDeepCopy(copyArtifacts, duplicateElement);

		// Sharing the string reference is enough for a deep copy because strings are immutable.
		duplicate.setValue(this.getValue());

		return duplicate;
	}

	/**
	 * @return the value
	 */
	public String getValue() {
		return value;
	}

	/**
	 * @param value
	 *            the value to set
	 */
	public void setValue(String value) {
		this.value = value;
	}
}
