/*
 * Describes a crosstab subtotal through two nullable visibility flags, one for rows and one for
 * columns. Each flag has a primitive getter through the inherited coerce and an As-Boolean getter
 * that keeps null. Bean conversion, bean loading and deep copying all move the raw Boolean values,
 * so an unset flag stays unset.
 */
package com.ralnoro.bireport.models.crosstab;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.ReportElementInterface;
import com.ralnoro.bireport.models.ViewElement;
import com.ralnoro.bireport.models.names.BeanElementDictionary;
import com.ralnoro.bireport.models.names.ReportElementDictionary;
import com.ralnoro.bireport.models.rom.crosstab.RomSubtotal;
import com.ralnoro.bireport.models.rom.iface.RomReportElementInterface;
import com.ralnoro.bireport.models.util.DeepCopyArtifacts;
import com.ralnoro.bireport.models.util.ReportDeepCopyException;
import com.ralnoro.bireport.models.util.ReportElementVisitorInterface;

public class Subtotal extends ViewElement { 


	/* rowVisible */
	private Boolean rowVisible; 
	/**
	 * The primitive view goes through the inherited coerce; the As-Boolean getter below returns
	 * the stored value unchanged.
	 */
	public boolean isRowVisible() { return  coerce(rowVisible); }
	public Boolean isRowVisibleAsBoolean() {return rowVisible; }
	public void setRowVisible(Boolean rowVisible) { this.rowVisible = rowVisible; }

	/* columnVisible */
	private Boolean columnVisible; 
	public boolean isColumnVisible() { return  coerce(columnVisible); }
	public Boolean isColumnVisibleAsBoolean() {return columnVisible; }
	public void setColumnVisible(Boolean columnVisible) { this.columnVisible = columnVisible; }


	@Override
	public ReportElementVisitorInterface.Continuation welcome(ReportElementVisitorInterface visitor) {
		// A subtotal has no children to visit, so the result is the inherited visit's outcome:
		// anything other than next is returned as is, otherwise next.
		ReportElementVisitorInterface.Continuation c = super.welcome(visitor);
		if (c != ReportElementVisitorInterface.Continuation.next) { return c; }
		return ReportElementVisitorInterface.Continuation.next;
	}

	@Override
	public RomReportElementInterface makeRomBean(BeanElementDictionary dictionary) {
		// The bean already registered under this element's key is reused instead of creating a
		// second one.
		if (dictionary.containsKey(this.getKey())) { return dictionary.get(this.getKey()); }
		// create the return bean
		RomSubtotal newSubtotalBean = new RomSubtotal();
		fillRomBean(newSubtotalBean, dictionary);
		return newSubtotalBean;
	}
	
	@Override
	public void fillRomBean(RomReportElementInterface createdBean,	BeanElementDictionary dictionary) {
		super.fillRomBean(createdBean, dictionary);
		RomSubtotal bean = (RomSubtotal)createdBean;
		// Both flags are written as raw Booleans, keeping null in the bean.
		bean.setColumnVisible(this.isColumnVisibleAsBoolean());
		bean.setRowVisible(this.isRowVisibleAsBoolean());
	}
	
	@Override
	public ReportElementInterface loadFromRomBean(RomReportElementInterface romBean, ReportElementDictionary beanToElementMap) {
		super.loadFromRomBean(romBean, beanToElementMap);
		RomSubtotal bean = (RomSubtotal)romBean;
		// Loading overwrites both flags, with null when the bean has none set.
		this.setColumnVisible(bean.isColumnVisibleAsBoolean());
		this.setRowVisible(bean.isRowVisibleAsBoolean());
		return this;
	}
	
	@Override
	public ReportElement deepElementCopy(DeepCopyArtifacts copyArtifacts) throws ReportDeepCopyException {
		Subtotal duplicate = new Subtotal();
		return fillDeepCopy(copyArtifacts, duplicate);
	}
	
	@Override
	public ReportElement fillDeepCopy(DeepCopyArtifacts copyArtifacts, ReportElement duplicateElement) throws ReportDeepCopyException {
		// The superclass copies inherited state before both flags are copied onto the duplicate.
		Subtotal duplicate = (Subtotal)super.fillDeepCopy(copyArtifacts, duplicateElement);
		duplicate.setColumnVisible(isColumnVisibleAsBoolean());
		duplicate.setRowVisible(isRowVisibleAsBoolean());
		return duplicate;
	}

}
