/*
 * Holds a table of strings as one element: a format string, a values string and an optional row
 * count. The row count is kept as an Integer so an unset count stays null. The three fields go to
 * and from a RomStringTable bean and into deep copies, each time after the
 * AbstractObjectLevelElement step, in the order format, row count, values.
 */
package com.ralnoro.bireport.models.data.result;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.ReportElementInterface;
import com.ralnoro.bireport.models.names.BeanElementDictionary;
import com.ralnoro.bireport.models.names.ReportElementDictionary;
import com.ralnoro.bireport.models.rom.data.result.RomStringTable;
import com.ralnoro.bireport.models.rom.iface.RomReportElementInterface;
import com.ralnoro.bireport.models.util.DeepCopyArtifacts;
import com.ralnoro.bireport.models.util.ReportDeepCopyException;

/** StringTable */
public class StringTable 
 extends AbstractObjectLevelElement
{
	/** format */
	private String format = null;

	/** rowCount */
	private Integer rowCount;

	/** values */
	private String values = null;

	
	/**
	 * Passes the stored count through coerce for callers that need a primitive; bean transfer and
	 * copying use getRowCountAsInteger so a null count is carried over as null.
	 */
	public int getRowCount() {
		return coerce(rowCount);
	}
	
	public Integer getRowCountAsInteger() {
		return rowCount;
	}
	
	public void setRowCount(Integer rowCount) {
		this.rowCount = rowCount;
	}
	
	/**
	 * Boxes the primitive, so after this call getRowCountAsInteger returns a non-null value.
	 */
	public void setRowCount(int rowCount) {
		this.rowCount = rowCount;
	}

	
	public StringTable() {
		super();
	}

	
	/**
	 * An element whose key is already in the dictionary returns the recorded bean instead of a
	 * second RomStringTable.
	 */
	@Override public RomReportElementInterface makeRomBean(BeanElementDictionary dictionary) {
		if (dictionary.containsKey(getKey()))
			return dictionary.get(getKey());
		RomStringTable bean = new RomStringTable();
		fillRomBean(bean, dictionary);
		return bean;
	}
	
	@Override public void fillRomBean(RomReportElementInterface createdBean, BeanElementDictionary dictionary) {
		super.fillRomBean(createdBean, dictionary);
		RomStringTable bean = (RomStringTable)createdBean;
		bean.setFormat(getFormat());
		bean.setRowCount(getRowCountAsInteger());
		bean.setValues(getValues());
	}

	@Override public ReportElementInterface loadFromRomBean(RomReportElementInterface romBean, ReportElementDictionary beanToElementMap) {
		super.loadFromRomBean(romBean, beanToElementMap);
		RomStringTable bean = (RomStringTable)romBean;
		setFormat(bean.getFormat());
		setRowCount(bean.getRowCountAsInteger());
		setValues(bean.getValues());
		return this;
	}

	@Override public ReportElement deepElementCopy(DeepCopyArtifacts copyArtifacts) throws ReportDeepCopyException {
		StringTable duplicate = new StringTable();
		return fillDeepCopy(copyArtifacts, duplicate);
	}
	
	@Override public ReportElement fillDeepCopy(DeepCopyArtifacts copyArtifacts, ReportElement duplicateElement) throws ReportDeepCopyException {
		// The duplicate first receives whatever the superclass copy fills in, then takes the same
		// format, count and values; Java strings are immutable, so sharing them is enough.
		StringTable duplicate = (StringTable)super.fillDeepCopy(copyArtifacts, duplicateElement);
		duplicate.setFormat(getFormat());
		duplicate.setRowCount(getRowCountAsInteger());
		duplicate.setValues(getValues());
		return duplicate;
	}

	
	public String getFormat() {
		return format;
	}

	public void setFormat(String format) {
		this.format = format;
	}

	public String getValues() {
		return values;
	}

	public void setValues(String values) {
		this.values = values;
	}


	
}
