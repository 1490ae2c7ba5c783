package com.ralnoro.bireport.models.history.state;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.ReportElementInterface;
import com.ralnoro.bireport.models.names.BeanElementDictionary;
import com.ralnoro.bireport.models.names.ReportElementDictionary;
import com.ralnoro.bireport.models.rom.history.state.RomVisibleCells;
import com.ralnoro.bireport.models.rom.iface.RomReportElementInterface;
import com.ralnoro.bireport.models.util.DeepCopyArtifacts;
import com.ralnoro.bireport.models.util.ReportDeepCopyException;

/**
 * On-screen geometry information about visible cells of a table or crosstab
 * element.
 */
public class VisibleCells extends ReportElement
{
	/**
	 * These stay null when unset, which keeps "not given" apart from zero. The AsInteger getters
	 * and ROM export keep that null, and the int getters go through coerce.
	 */
	private Integer horizontalIndex;
	private Integer verticalIndex;
	private Integer horizontalCells;
	private Integer verticalCells;

	/** The column index of top-left most column for paged Business Reports.
	 * Leaving out this parameter on the report should have a valid output display.*/
	public int getHorizontalIndex() {
		// The int getter passes the null-able field through coerce. Callers needing to know
		// whether the value was set should use getHorizontalIndexAsInteger.
		return coerce(horizontalIndex);
	}
	
	/** The column index of top-left most column for paged Business Reports.
	 * Leaving out this parameter on the report should have a valid output display.*/
	public Integer getHorizontalIndexAsInteger() {
		return horizontalIndex;
	}
	
	/** The column index of top-left most column for paged Business Reports.
	 * Leaving out this parameter on the report should have a valid output display. */
	public void setHorizontalIndex(Integer horizontalIndex) {
		this.horizontalIndex = horizontalIndex;
	}
	
	/** The column index of top-left most column for paged Business Reports.
	 * Leaving out this parameter on the report should have a valid output display. */
	public void setHorizontalIndex(int horizontalIndex) {
		this.horizontalIndex = horizontalIndex;
	}
	
	/** The row index of top-most row for paged Business Reports.
	 * Leaving out this parameter on the report should have a valid output display.*/
	public int getVerticalIndex() {
		return coerce(verticalIndex);
	}
	
	/** The row index of top-most row for paged Business Reports.
	 * Leaving out this parameter on the report should have a valid output display.*/
	public Integer getVerticalIndexAsInteger() {
		return verticalIndex;
	}
	
	/** The row index of top-most row for paged Business Reports.
	 * Leaving out this parameter on the report should have a valid output display. */
	public void setVerticalIndex(Integer verticalIndex) {
		this.verticalIndex = verticalIndex;
	}
	
	/** The row index of top-most row for paged Business Reports.
	 * Leaving out this parameter on the report should have a valid output display. */
	public void setVerticalIndex(int verticalIndex) {
		this.verticalIndex = verticalIndex;
	}
	
	/** The number of visible columns for paged Business Reports. 
	 * Leaving out this parameter on the report should have a valid 
	 * output display.*/
	public int getHorizontalCells() {
		return coerce(horizontalCells);
	}
	
	/** The number of visible columns for paged Business Reports. 
	 * Leaving out this parameter on the report should have a valid 
	 * output display.*/
	public Integer getHorizontalCellsAsInteger() {
		return horizontalCells;
	}
	
	/** The number of visible columns for paged Business Reports. 
	 * Leaving out this parameter on the report should have a valid
	 * output display. */
	public void setHorizontalCells(Integer horizontalCells) {
		this.horizontalCells = horizontalCells;
	}
	
	/** The number of visible columns for paged Business Reports. 
	 * Leaving out this parameter on the report should have a valid
	 * output display. */
	public void setHorizontalCells(int horizontalCells) {
		this.horizontalCells = horizontalCells;
	}
	
	/** The number of visible rows for paged Business Reports. 
	 * Leaving out this parameter on the report should have a valid
	 * output display.*/
	public int getVerticalCells() {
		return coerce(verticalCells);
	}
	
	/** The number of visible rows for paged Business Reports. 
	 * Leaving out this parameter on the report should have a valid 
	 * output display.*/
	public Integer getVerticalCellsAsInteger() {
		return verticalCells;
	}
	
	/** The number of visible rows for paged Business Reports. 
	 * Leaving out this parameter on the report should have a valid 
	 * output display. */
	public void setVerticalCells(Integer verticalCells) {
		this.verticalCells = verticalCells;
	}
	
	/** The number of visible rows for paged Business Reports. 
	 * Leaving out this parameter on the report should have a valid 
	 * output display. */
	public void setVerticalCells(int verticalCells) {
		this.verticalCells = verticalCells;
	}
	
	@Override
	public RomReportElementInterface makeRomBean(BeanElementDictionary dictionary) {
		if (dictionary.containsKey(getKey()))
			return dictionary.get(getKey());
		
		RomVisibleCells newVisibleCellsBean = new RomVisibleCells();
		fillRomBean(newVisibleCellsBean, dictionary);
		return newVisibleCellsBean;
	}
	
	/** copy the state of this element into the bean called createdBean */
	@Override
	public void fillRomBean(RomReportElementInterface createdBean, BeanElementDictionary dictionary) {
		// The base class fills the shared state first, and then the four possibly-null values are
		// copied as Integer so an unset value stays unset in the bean.
		super.fillRomBean(createdBean, dictionary);
		RomVisibleCells bean = (RomVisibleCells)createdBean;

		bean.setHorizontalIndex(getHorizontalIndexAsInteger());
		bean.setVerticalIndex(getVerticalIndexAsInteger());
		bean.setHorizontalCells(getHorizontalCellsAsInteger());
		bean.setVerticalCells(getVerticalCellsAsInteger());
	}
	
    /** Create or update this element with information from the
     * semantic bean <b>romBean</b>.
     * Use the map <b>beanToElementMap</b> to resolve references. */
	@Override
	public ReportElementInterface loadFromRomBean(RomReportElementInterface romBean,
		ReportElementDictionary beanToElementMap) 
	{
		super.loadFromRomBean(romBean, beanToElementMap);
		RomVisibleCells bean = (RomVisibleCells)romBean;
		
		// The Integer overloads are used so a missing bean value clears the field to null instead
		// of becoming a number.
		setHorizontalIndex(bean.getHorizontalIndexAsInteger());
		setVerticalIndex(bean.getVerticalIndexAsInteger());
		setHorizontalCells(bean.getHorizontalCellsAsInteger());
		setVerticalCells(bean.getVerticalCellsAsInteger());
		
		return this;
	}
	
	/**
	 * Create a 'deep' copy of this element and all of its children.
	 */
	@Override
	public ReportElement deepElementCopy(DeepCopyArtifacts copyArtifacts) throws ReportDeepCopyException {
		VisibleCells duplicate = new VisibleCells();
		return fillDeepCopy(copyArtifacts, duplicate);
	}
	
	/**
	 * Copies the scalar attributes of this class into the duplicate.
	 */
	@Override
	public ReportElement fillDeepCopy(
			DeepCopyArtifacts copyArtifacts,
			ReportElement duplicateElement
		) throws ReportDeepCopyException 
	{
		VisibleCells duplicate = (VisibleCells) super.fillDeepCopy(copyArtifacts, duplicateElement);

		// The AsInteger getters are used so unset values stay null in the copy rather than turning
		// into coerced numbers.
		duplicate.setHorizontalIndex(getHorizontalIndexAsInteger());
		duplicate.setVerticalIndex(getVerticalIndexAsInteger());
		duplicate.setHorizontalCells(getHorizontalCellsAsInteger());
		duplicate.setVerticalCells(getVerticalCellsAsInteger());
		
		return duplicate;
	}	
}
