/*
 * Holds the two properties every result column shares, a column name and a value encoding that
 * starts as "text", and carries them through the three transfers of the report model. fillRomBean
 * writes them onto a ROM bean, loadFromRomBean reads them back, and fillDeepCopy writes them onto
 * a duplicate. Each method first calls the ReportElement version, so inherited state is handled
 * before these two fields.
 */
package com.ralnoro.bireport.models.data.result;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.ReportElementInterface;
import com.ralnoro.bireport.models.names.BeanElementDictionary;
import com.ralnoro.bireport.models.names.ReportElementDictionary;
import com.ralnoro.bireport.models.rom.data.result.RomAbstractResultColumn;
import com.ralnoro.bireport.models.rom.iface.RomReportElementInterface;
import com.ralnoro.bireport.models.util.DeepCopyArtifacts;
import com.ralnoro.bireport.models.util.ReportDeepCopyException;

/**
 * Column of a table.
 */
public abstract class AbstractResultColumn extends ReportElement {

	/** Name of the column, expected to be unique within the containing column list. */
	private String						columnName			= null;

	/** Encoding of the column values; "text" by default. */
	private String						encoding			= "text";

	/**
	 * Default Constructor.
	 */
	public AbstractResultColumn() {
	}

	@Override
	public void fillRomBean(RomReportElementInterface createdBean, BeanElementDictionary dictionary) {
		super.fillRomBean(createdBean, dictionary);
		// The cast expects a RomAbstractResultColumn; any other bean type fails with a
		// ClassCastException.
		RomAbstractResultColumn bean = (RomAbstractResultColumn) createdBean;
		bean.setEncoding(getEncoding());
		bean.setColumnName(getColumnName());
	}

	@Override
	public ReportElementInterface loadFromRomBean(RomReportElementInterface romBean, ReportElementDictionary beanToElementMap) {
		super.loadFromRomBean(romBean, beanToElementMap);
		RomAbstractResultColumn bean = (RomAbstractResultColumn) romBean;
		// The bean's values are taken as they are, so a null encoding in the bean replaces the
		// "text" default.
		setEncoding(bean.getEncoding());
		setColumnName(bean.getColumnName());
		return this;
	}

	@Override
	public ReportElement fillDeepCopy(DeepCopyArtifacts copyArtifacts, ReportElement duplicateElement) throws ReportDeepCopyException {
		AbstractResultColumn duplicate = (AbstractResultColumn) super.fillDeepCopy(copyArtifacts, duplicateElement);
		duplicate.setEncoding(getEncoding());
		duplicate.setColumnName(getColumnName());

		return duplicate;
	}

	public String getColumnName() {
		return columnName;
	}

	public void setColumnName(String columnName) {
		this.columnName = columnName;
	}

	public String getEncoding() {
		return encoding;
	}

	public void setEncoding(String encoding) {
		this.encoding = encoding;
	}

}
