/*
 * Models a table cell as rich text plus an optional CellVisuals child, and extends each inherited
 * operation (visiting, conversion to and from Rom beans, deep copying) so that the visuals follow
 * the cell. Each override runs the superclass step first and only then handles the visuals, while
 * setCellVisuals keeps the visuals' parent link pointing at the cell that owns them.
 */
package com.ralnoro.bireport.models.table;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.ReportElementFactory;
import com.ralnoro.bireport.models.ReportElementInterface;
import com.ralnoro.bireport.models.names.BeanElementDictionary;
import com.ralnoro.bireport.models.names.ReportElementDictionary;
import com.ralnoro.bireport.models.rom.iface.RomReportElementInterface;
import com.ralnoro.bireport.models.rom.table.RomCell;
import com.ralnoro.bireport.models.rom.table.RomCellVisuals;
import com.ralnoro.bireport.models.text.RichText;
import com.ralnoro.bireport.models.util.DeepCopyArtifacts;
import com.ralnoro.bireport.models.util.ReportDeepCopyException;
import com.ralnoro.bireport.models.util.ReportElementVisitorInterface;

public class Cell extends RichText
{
	private CellVisuals cellVisuals;

	/**
	 * The <code>Cell</code> has no unique flattening information, so it is ignored
	 * by the flattening process.
	 */
	@Override
	public void flatten()
	{

	}

	/**
	 * Make a bean representation of the model. If the key is already in the
	 * dictionary, return the existing bean.
	 */
	public RomReportElementInterface makeRomBean(BeanElementDictionary dictionary)
	{
		// A cell already converted under the same key returns its existing bean, so a cell reached
		// twice maps to one RomCell.
		if (dictionary.containsKey(getKey()))
		{
			return dictionary.get(getKey());
		}

		final RomCell newCellBean = new RomCell();
		fillRomBean(newCellBean, dictionary);

		return newCellBean;
	}

	/**
	 * Visits this cell and then its cell visuals, if any.
	 */
	public ReportElementVisitorInterface.Continuation welcome(ReportElementVisitorInterface visitor)
	{
		// treat self...
		ReportElementVisitorInterface.Continuation c = super.welcome(visitor);
		// Any result other than next from visiting the cell itself is returned as is, so the
		// visuals are not visited.
		if (c != ReportElementVisitorInterface.Continuation.next)
		{
			return c;
		}

		// chase down into the cell visuals...
		if (cellVisuals != null && ReportElementVisitorInterface.Continuation.stop == visitor.down(cellVisuals))
		{
			return ReportElementVisitorInterface.Continuation.stop;
		}

		// Any result from visiting the visuals other than stop is treated as next.
		return ReportElementVisitorInterface.Continuation.next;
	}

	public void fillRomBean(RomReportElementInterface createdBean, BeanElementDictionary dictionary)
	{
		final RomCell bean = (RomCell) createdBean;

		// The superclass fills the rich-text state before the visuals are attached to the bean.
		super.fillRomBean(createdBean, dictionary);

		if (cellVisuals != null)
		{
			// The same dictionary is passed down, so visuals that were already converted reuse
			// their bean.
			bean.setCellVisuals((RomCellVisuals) cellVisuals.makeRomBean(dictionary));
		}
	}

	/**
	 * Deep copy creation and fill.
	 */
	public ReportElement deepElementCopy(DeepCopyArtifacts copyArtifacts) throws ReportDeepCopyException
	{
		final Cell duplicate = new Cell();
		return fillDeepCopy(copyArtifacts, duplicate);
	}

	public ReportElement fillDeepCopy(DeepCopyArtifacts copyArtifacts, ReportElement duplicateElement)
			throws ReportDeepCopyException
	{
		// The superclass fills the inherited state into the given duplicate, which is then cast
		// back to a Cell to receive the visuals.
		final Cell duplicate = (Cell) super.fillDeepCopy(copyArtifacts, duplicateElement);
		if (cellVisuals != null)
		{
			// The visuals are copied with the same copyArtifacts as the cell, so the copy is made
			// within one deep-copy pass.
			duplicate.setCellVisuals((CellVisuals) cellVisuals.deepCopy(copyArtifacts));
		}
		return duplicate;
	}

	@Override
	public ReportElementInterface loadFromRomBean(RomReportElementInterface romBean, ReportElementDictionary beanToElementMap)
	{
		super.loadFromRomBean(romBean, beanToElementMap);

		final RomCell bean = (RomCell) romBean;

		RomCellVisuals beanCellVisuals = bean.getCellVisuals();
		// When the bean carries no visuals, any visuals this cell already holds are left as they
		// are.
		if (beanCellVisuals != null)
		{
			setCellVisuals((CellVisuals) ReportElementFactory.makeReportElement(beanCellVisuals, beanToElementMap));
		}

		return this;
	}

	public CellVisuals getCellVisuals()
	{
		return cellVisuals;
	}

	public void setCellVisuals(CellVisuals cellVisuals)
	{
		// The old visuals are detached before the swap so they no longer name this cell as their
		// parent.
		if (this.cellVisuals != null)
		{
			this.cellVisuals.setParent(null);
		}
		this.cellVisuals = cellVisuals;
		if (this.cellVisuals != null)
		{
			this.cellVisuals.setParent(this);
		}
	}

}
