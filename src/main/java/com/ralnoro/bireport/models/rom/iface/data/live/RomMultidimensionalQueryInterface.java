/*
 * Extends the abstract query with settings for a multidimensional query: row and column subtotals
 * and totals, row and column sort items, row, column and multidimensional rank items, reference
 * lines, and items left out of totals or subtotals. Each on/off setting has three members: a
 * primitive reader, a boxed reader and a boxed setter. Both omit lists come twice, as strings and
 * as relational data items.
 */
package com.ralnoro.bireport.models.rom.iface.data.live;

import com.ralnoro.bireport.models.rom.data.live.RomReferenceLines;
import com.ralnoro.bireport.models.rom.data.live.RomSortItems;
import com.ralnoro.bireport.models.rom.data.live.definition.RomColumnRankItems;
import com.ralnoro.bireport.models.rom.data.live.definition.RomMultidimensionalRankItems;
import com.ralnoro.bireport.models.rom.data.live.definition.RomRelationalDataItem;
import com.ralnoro.bireport.models.rom.data.live.definition.RomRowRankItems;

import java.util.List;

public interface RomMultidimensionalQueryInterface
  extends RomAbstractQueryInterface {
  /**
   * The setter takes a Boolean, so the stored value can be null; isRowSubtotalsAsBoolean can
   * report that, while this primitive reader must return true or false.
   */
  public boolean isRowSubtotals();

  public Boolean isRowSubtotalsAsBoolean();

  public void setRowSubtotals(Boolean rowSubtotals);

  public boolean isColumnSubtotals();

  public Boolean isColumnSubtotalsAsBoolean();

  public void setColumnSubtotals(Boolean columnSubtotals);

  public boolean isRowTotals();

  public Boolean isRowTotalsAsBoolean();

  public void setRowTotals(Boolean rowTotals);

  public boolean isColumnTotals();

  public Boolean isColumnTotalsAsBoolean();

  public void setColumnTotals(Boolean columnTotals);

  /**
   * Rows and columns are sorted separately, each through its own RomSortItems holder.
   */
  public RomSortItems getRowSortItems();

  public void setRowSortItems(RomSortItems rowSortItems);

  public RomSortItems getColumnSortItems();

  public void setColumnSortItems(RomSortItems columnSortItems);

  /**
   * Three rank holders sit side by side, for rows, columns and multidimensional ranking; this
   * interface sets no rule on which of them apply together.
   */
  public RomRowRankItems getRowRankItems();

  public void setRowRankItems(RomRowRankItems rowRankItems);

  public RomColumnRankItems getColumnRankItems();

  public void setColumnRankItems(RomColumnRankItems columnRankItems);

  public RomMultidimensionalRankItems getMultidimensionalRankItems();

  public void setMultidimensionalRankItems(
    RomMultidimensionalRankItems multidimensionalRankItems);

  public RomReferenceLines getReferenceLines();

  public void setReferenceLines(RomReferenceLines referenceLines);

  /**
   * Names of items to leave out of totals; the object list below holds items for the same role,
   * and nothing here keeps the two lists matched.
   */
  public List<String> getOmitTotalItemsList();

  public void setOmitTotalItemsList(List<String> omitTotalItemsList);

  public List<RomRelationalDataItem> getOmitTotalItemsObjectList();

  public void setOmitTotalItemsObjectList(List<RomRelationalDataItem> omitTotalItemsObjectList);

  /**
   * Same string and object pair as above, but for subtotals rather than totals.
   */
  public List<String> getOmitSubtotalItemsList();

  public void setOmitSubtotalItemsList(List<String> omitSubtotalItemsList);

  public List<RomRelationalDataItem> getOmitSubtotalItemsObjectList();

  public void setOmitSubtotalItemsObjectList(List<RomRelationalDataItem> omitSubtotalItemsObjectList);
}
