/*
 * Holds the visual state of a table: an optional frozen column count, an optional Columns child
 * and an optional VisibleCells child. It carries this state through visitor walks, conversion to
 * and from RomTableState, and deep copies. The child setters detach the old child by clearing its
 * parent and attach the new one by setting its parent to this element. The frozen count is kept as
 * a nullable Integer so that an unset value stays unset when converted or copied, while the int
 * getter passes it through coerce.
 */
package com.ralnoro.bireport.models.history.state;

import com.ralnoro.bireport.models.InternallyReferringInterface;
import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.ReportElementFactory;
import com.ralnoro.bireport.models.ReportElementInterface;
import com.ralnoro.bireport.models.names.BeanElementDictionary;
import com.ralnoro.bireport.models.names.ReportElementDictionary;
import com.ralnoro.bireport.models.rom.history.state.RomColumns;
import com.ralnoro.bireport.models.rom.history.state.RomTableState;
import com.ralnoro.bireport.models.rom.history.state.RomVisibleCells;
import com.ralnoro.bireport.models.rom.iface.RomReportElementInterface;
import com.ralnoro.bireport.models.table.Table;
import com.ralnoro.bireport.models.util.DeepCopyArtifacts;
import com.ralnoro.bireport.models.util.ReportDeepCopyException;
import com.ralnoro.bireport.models.util.ReportElementVisitorInterface;

public class TableState	extends VisualElementState implements InternallyReferringInterface, VisualElementStateInterface
{
	/**
	 * Casts the inherited elementObject to Table, so it throws ClassCastException when that field
	 * holds another type.
	 */
	@Override public Table getElementObject()
	{
		return (Table)elementObject;
	}

  private Integer frozenColumnCount;

	public Integer getFrozenColumnCountAsInteger()
	{
		return frozenColumnCount;
	}
  public int getFrozenColumnCount()
	{
		// Passes the nullable field through coerce so callers get a primitive int even when no
		// count was set.
		return coerce(frozenColumnCount);
	}

  public void setFrozenColumnCount(Integer frozenColumnCount)
	{
		this.frozenColumnCount=frozenColumnCount;
	}
  /**
   * The int overload autoboxes, so after this call the Integer getter no longer returns null.
   */
  public void setFrozenColumnCount(int frozenColumnCount)
	{
		this.frozenColumnCount=frozenColumnCount;
	}
	// Implementation of 'columns':
  private Columns columns;
	public Columns getColumns()
	{
		return columns;
	}
  public void setColumns(Columns columns)
	{
		// The old child is detached before the replacement so it no longer names this element as
		// its parent. Passing the current child again clears its parent and then sets it back.
		if(this.columns!=null)
			this.columns.setParent(null);
    this.columns=columns;
		if(this.columns!=null)
			this.columns.setParent(this);
	}

	// Implementation of 'visibleCells':
  private VisibleCells visibleCells;
	public VisibleCells getVisibleCells()
	{
		return visibleCells;
	}
  public void setVisibleCells(VisibleCells visibleCells)
	{
		// Follows the same detach-then-attach order as setColumns.
		if(this.visibleCells!=null)
			this.visibleCells.setParent(null);
    this.visibleCells=visibleCells;
		if(this.visibleCells!=null)
			this.visibleCells.setParent(this);
	}

	/**
	 * @see com.ralnoro.bireport.models.ReportElement#welcome(com.ralnoro.bireport.models.util.ReportElementVisitorInterface)
	 */
	@Override
	public ReportElementVisitorInterface.Continuation welcome(ReportElementVisitorInterface visitor)
	{
		ReportElementVisitorInterface.Continuation c = super.welcome(visitor);
		if (c != ReportElementVisitorInterface.Continuation.next)
		{
			return c;
		}
		// visibleCells is visited before columns, and a null child is skipped. A stop from
		// visibleCells means columns is never visited.
		if (null != visibleCells
			&& ReportElementVisitorInterface.Continuation.stop == visitor.down(visibleCells))
		{
			return ReportElementVisitorInterface.Continuation.stop;
		}
		if (null != columns
			&& ReportElementVisitorInterface.Continuation.stop == visitor.down(columns))
		{
			return ReportElementVisitorInterface.Continuation.stop;
		}
		return ReportElementVisitorInterface.Continuation.next;
	}

	@Override public RomReportElementInterface makeRomBean(BeanElementDictionary dictionary)
	{
		if(dictionary.containsKey(getKey()))
			return dictionary.get(getKey());

		RomTableState newTableStateBean = new RomTableState();
		fillRomBean(newTableStateBean, dictionary);
		return newTableStateBean;
	}


	@Override public void fillRomBean(RomReportElementInterface createdBean, BeanElementDictionary dictionary)
	{
		super.fillRomBean(createdBean, dictionary);

		RomTableState bean = (RomTableState)createdBean;

		// The Integer form is passed so that an unset count stays null in the bean instead of
		// being coerced to an int.
		bean.setFrozenColumnCount(getFrozenColumnCountAsInteger());

		if(visibleCells!=null)
			bean.setVisibleCells((RomVisibleCells)visibleCells.makeRomBean(dictionary));
		if(columns!=null)
			bean.setColumns((RomColumns)columns.makeRomBean(dictionary));
	}

	@Override public ReportElementInterface loadFromRomBean(RomReportElementInterface romBean, ReportElementDictionary beanToElementMap)
	{
		super.loadFromRomBean(romBean, beanToElementMap);

		RomTableState bean = (RomTableState)romBean;

		// A null count in the bean leaves the field null. Children are set only when the bean has
		// them, so existing children stay if the bean lacks them.
		setFrozenColumnCount(bean.getFrozenColumnCountAsInteger());

		RomVisibleCells beanVisibleCells = bean.getVisibleCells();
		if(beanVisibleCells!=null)
			setVisibleCells((VisibleCells)ReportElementFactory.makeReportElement(beanVisibleCells,beanToElementMap));
		RomColumns beanColumns = bean.getColumns();
		if(beanColumns!=null)
			setColumns((Columns)ReportElementFactory.makeReportElement(beanColumns,beanToElementMap));

		return this;
	}

	@Override public ReportElement deepElementCopy(DeepCopyArtifacts copyArtifacts) throws ReportDeepCopyException
	{
		TableState duplicate = new TableState();
		return fillDeepCopy(copyArtifacts, duplicate);
	}

	@Override public ReportElement fillDeepCopy(DeepCopyArtifacts copyArtifacts, ReportElement duplicateElement) throws ReportDeepCopyException
	{
		// The count is copied as an Integer, and each present child is deep-copied. The setters
		// make the duplicate the parent of each copied child.
		TableState dup=(TableState) super.fillDeepCopy(copyArtifacts, duplicateElement);
		dup.setFrozenColumnCount(getFrozenColumnCountAsInteger());
		if(visibleCells!=null)
			dup.setVisibleCells((VisibleCells)visibleCells.deepCopy(copyArtifacts));
		if(columns!=null)
			dup.setColumns((Columns)columns.deepCopy(copyArtifacts));
		return dup;
	}

}
