/*
 * Describes a result column with an optional maximum length, stored as an Integer so an unset
 * length stays null, and carries it to and from a RomStringColumn bean and into deep copies after
 * the AbstractResultColumn steps.
 */
package com.ralnoro.bireport.models.data.result;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.ReportElementInterface;
import com.ralnoro.bireport.models.names.BeanElementDictionary;
import com.ralnoro.bireport.models.names.ReportElementDictionary;
import com.ralnoro.bireport.models.rom.data.result.RomStringColumn;
import com.ralnoro.bireport.models.rom.iface.RomReportElementInterface;
import com.ralnoro.bireport.models.util.DeepCopyArtifacts;
import com.ralnoro.bireport.models.util.ReportDeepCopyException;

public class StringColumn extends AbstractResultColumn {
	/** maxLength */
	private Integer maxLength;
	
	/**
	 * The int getter passes the stored value through coerce; callers that must tell an unset
	 * length apart use getMaxLengthAsInteger.
	 */
	public int getMaxLength() {
		return coerce(maxLength);
	}
	
	public Integer getMaxLengthAsInteger() {
		return maxLength;
	}
	
	public void setMaxLength(Integer maxLength) {
		this.maxLength = maxLength;
	}
	
	/**
	 * Autoboxes the primitive into the Integer field, so after this call the length is not null.
	 */
	public void setMaxLength(int maxLength) {
		this.maxLength = maxLength;
	}
	
	public StringColumn() {
		super();
	}
	
	
	/**
	 * Reuses the bean the dictionary already holds for this key; otherwise builds a
	 * RomStringColumn and fills it.
	 */
	@Override public RomReportElementInterface makeRomBean(BeanElementDictionary dictionary) {
		if (dictionary.containsKey(getKey()))
			return dictionary.get(getKey());
		RomStringColumn newStringColumnBean = new RomStringColumn();
		fillRomBean(newStringColumnBean, dictionary);
		return newStringColumnBean;
	}
	
	@Override public void fillRomBean(RomReportElementInterface createdBean, BeanElementDictionary dictionary) {
		super.fillRomBean(createdBean, dictionary);
		RomStringColumn bean = (RomStringColumn)createdBean;
		// The Integer form is passed here, as in loading and copying, so a null length stays null
		// instead of going through coerce.
		bean.setMaxLength(getMaxLengthAsInteger());
	}
	
	@Override public ReportElementInterface loadFromRomBean(RomReportElementInterface romBean, ReportElementDictionary beanToElementMap) {
		super.loadFromRomBean(romBean, beanToElementMap);
		RomStringColumn bean = (RomStringColumn)romBean;
		setMaxLength(bean.getMaxLengthAsInteger());
		return this;
	}

	@Override public ReportElement deepElementCopy(DeepCopyArtifacts copyArtifacts) throws ReportDeepCopyException {
		StringColumn duplicate = new StringColumn();
		return fillDeepCopy(copyArtifacts, duplicate);
	}
	
	@Override public ReportElement fillDeepCopy(DeepCopyArtifacts copyArtifacts, ReportElement duplicateElement) throws ReportDeepCopyException {
		StringColumn duplicate = (StringColumn)super.fillDeepCopy(copyArtifacts, duplicateElement);
		duplicate.setMaxLength(getMaxLengthAsInteger());
		return duplicate;
	}
	
}
