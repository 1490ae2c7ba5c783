/*
 * Models a total setting for a table, holding two optional flags: whether the total row is visible
 * and whether aggregation labels are hidden. It converts to and from a RomTotal bean and
 * deep-copies itself, and each path delegates to the superclass before handling the two flags.
 * Both flags stay nullable so conversion and copying keep "unset" distinct, while isRowVisible and
 * isHideAggregationLabels return the coerced primitive.
 */
package com.ralnoro.bireport.models.table;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.ReportElementInterface;
import com.ralnoro.bireport.models.ViewElement;
import com.ralnoro.bireport.models.names.BeanElementDictionary;
import com.ralnoro.bireport.models.names.ReportElementDictionary;
import com.ralnoro.bireport.models.rom.iface.RomReportElementInterface;
import com.ralnoro.bireport.models.rom.table.RomTotal;
import com.ralnoro.bireport.models.util.DeepCopyArtifacts;
import com.ralnoro.bireport.models.util.ReportDeepCopyException;
import com.ralnoro.bireport.models.util.ReportElementVisitorInterface;

public class Total extends ViewElement {
	private Boolean rowVisible;

	public boolean isRowVisible() {
		return coerce(this.rowVisible);
	}

	public Boolean isRowVisibleAsBoolean() {
		return this.rowVisible;
	}

	public void setRowVisible(Boolean rowVisible) {
		this.rowVisible = rowVisible;
	}

	private Boolean hideAggregationLabels;

	public boolean isHideAggregationLabels() {
		return coerce(this.hideAggregationLabels);
	}

	public Boolean isHideAggregationLabelsAsBoolean() {
		return this.hideAggregationLabels;
	}

	public void setHideAggregationLabels(Boolean hideAggregationLabels) {
		this.hideAggregationLabels = hideAggregationLabels;
	}

	/**
	 * The visit adds nothing beyond the superclass, because this element has no children of its
	 * own; any result other than next is passed straight back.
	 */
	public ReportElementVisitorInterface.Continuation welcome(ReportElementVisitorInterface visitor) {
		ReportElementVisitorInterface.Continuation c = super.welcome(visitor);
		if (c != ReportElementVisitorInterface.Continuation.next) {
			return c;
		}

		return ReportElementVisitorInterface.Continuation.next;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.ralnoro.bireport.models.ReportElementInterface#makeRomBean(com.ralnoro.bireport
	 * .models.names.BeanElementDictionary)
	 */
	public RomReportElementInterface makeRomBean(BeanElementDictionary dictionary) {

		// if the bean was previously created, just return it
		// instead of creating a new one
		if (dictionary.containsKey(getKey()))
			return dictionary.get(getKey());

		RomTotal newTotalBean = new RomTotal();

		// Builds a new bean only when the dictionary has no entry for this key; the filling is
		// left to fillRomBean.
		fillRomBean(newTotalBean, dictionary);
		return newTotalBean;
	}

	public void fillRomBean(RomReportElementInterface createdBean,
			BeanElementDictionary dictionary) {
		super.fillRomBean(createdBean, dictionary);
		RomTotal bean = (RomTotal) createdBean;

		// Copies the nullable forms so an unset flag stays null in the bean.
		bean.setRowVisible(this.isRowVisibleAsBoolean());
		bean.setHideAggregationLabels(this.isHideAggregationLabelsAsBoolean());

	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.ralnoro.bireport.models.ReportElementInterface#loadFromRomBean(com.ralnoro
	 * .bireport.models.rom.iface.RomReportElementInterface,
	 * com.ralnoro.bireport.models.names.ReportElementDictionary)
	 */
	public ReportElementInterface loadFromRomBean(
			RomReportElementInterface romBean,
			ReportElementDictionary beanToElementMap) {

		super.loadFromRomBean(romBean, beanToElementMap);

		RomTotal bean = (RomTotal) romBean;

		// Reads the bean's nullable forms, so a flag missing from the bean stays null here rather
		// than becoming false.
		this.setRowVisible(bean.isRowVisibleAsBoolean());
		this.setHideAggregationLabels(bean.isHideAggregationLabelsAsBoolean());

		return this;
	}

	public ReportElement deepElementCopy(DeepCopyArtifacts copyArtifacts)
			throws ReportDeepCopyException {
		// Creates the instance and leaves the filling to fillDeepCopy, which also accepts a
		// duplicate supplied by the caller.
		Total duplicate = new Total();
		return fillDeepCopy(copyArtifacts, duplicate);
	}

	public ReportElement fillDeepCopy(DeepCopyArtifacts copyArtifacts,
			ReportElement duplicateElement) throws ReportDeepCopyException {
		Total duplicate = (Total) super.fillDeepCopy(copyArtifacts,
				duplicateElement);

		// Copies the raw Boolean values so the duplicate keeps the same set or unset state as the
		// original.
		duplicate.setRowVisible(this.isRowVisibleAsBoolean());
		duplicate.setHideAggregationLabels(this.isHideAggregationLabelsAsBoolean());
		return duplicate;
	}

}
