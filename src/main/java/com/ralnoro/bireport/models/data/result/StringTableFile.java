/*
 * Describes a string table kept in a file: a format, a file string and a row count, carried to and
 * from a RomStringTableFile bean and into deep copies after the AbstractObjectLevelElement steps.
 * Unlike StringTable, the row count here is a primitive int that starts at 0, so there is no unset
 * state and an element never given a count reports 0.
 */
package com.ralnoro.bireport.models.data.result;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.ReportElementInterface;
import com.ralnoro.bireport.models.names.BeanElementDictionary;
import com.ralnoro.bireport.models.names.ReportElementDictionary;
import com.ralnoro.bireport.models.rom.data.result.RomStringTableFile;
import com.ralnoro.bireport.models.rom.iface.RomReportElementInterface;
import com.ralnoro.bireport.models.util.DeepCopyArtifacts;
import com.ralnoro.bireport.models.util.ReportDeepCopyException;

public class StringTableFile extends AbstractObjectLevelElement {
	/** format */
	private String format = null;

	/** rowCount */
	private int rowCount = 0;

	/** file */
	private String file = null;

	
	public StringTableFile() {
		super();
	}

	
	/**
	 * Returns the bean the dictionary already holds for this key, so one element maps to one bean;
	 * otherwise builds and fills a new RomStringTableFile.
	 */
	@Override public RomReportElementInterface makeRomBean(BeanElementDictionary dictionary) {
		if (dictionary.containsKey(getKey()))
			return dictionary.get(getKey());
		RomStringTableFile bean = new RomStringTableFile();
		fillRomBean(bean, dictionary);
		return bean;
	}
	
	@Override public void fillRomBean(RomReportElementInterface createdBean, BeanElementDictionary dictionary) {
		super.fillRomBean(createdBean, dictionary);
		// createdBean must be a RomStringTableFile, as makeRomBean supplies; the cast throws for
		// any other bean type.
		RomStringTableFile bean = (RomStringTableFile)createdBean;
		bean.setFormat(getFormat());
		bean.setRowCount(getRowCount());
		bean.setFile(getFile());
	}

	@Override public ReportElementInterface loadFromRomBean(RomReportElementInterface romBean, ReportElementDictionary beanToElementMap) {
		super.loadFromRomBean(romBean, beanToElementMap);
		RomStringTableFile bean = (RomStringTableFile)romBean;
		setFormat(bean.getFormat());
		setRowCount(bean.getRowCount());
		setFile(bean.getFile());
		return this;
	}

	@Override public ReportElement deepElementCopy(DeepCopyArtifacts copyArtifacts) throws ReportDeepCopyException {
		// A fresh instance is made here and filled by fillDeepCopy, where the superclass copies
		// shared state before the three fields are set.
		StringTableFile duplicate = new StringTableFile();
		return fillDeepCopy(copyArtifacts, duplicate);
	}
	
	@Override public ReportElement fillDeepCopy(DeepCopyArtifacts copyArtifacts, ReportElement duplicateElement) throws ReportDeepCopyException {
		StringTableFile duplicate = (StringTableFile)super.fillDeepCopy(copyArtifacts, duplicateElement);
		duplicate.setFormat(getFormat());
		duplicate.setRowCount(getRowCount());
		duplicate.setFile(getFile());
		return duplicate;
	}

	
	public String getFormat() {
		return format;
	}

	public void setFormat(String format) {
		this.format = format;
	}

	public int getRowCount() {
		return rowCount;
	}

	public void setRowCount(int rowCount) {
		this.rowCount = rowCount;
	}

	public String getFile() {
		return file;
	}

	public void setFile(String file) {
		this.file = file;
	}


	
}
