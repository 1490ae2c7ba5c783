/*
 * Describes settings for a relational query: excluding duplicates, column totals, rank settings
 * and items left out of totals. Unlike the multidimensional query, it declares no supertype.
 */
package com.ralnoro.bireport.models.rom.iface.data.live;

import com.ralnoro.bireport.models.rom.data.live.definition.RomRankItem;
import com.ralnoro.bireport.models.rom.data.live.definition.RomRankItems;
import com.ralnoro.bireport.models.rom.data.live.definition.RomRelationalDataItem;

import java.util.List;

public interface RomRelationalQueryInterface {
  /**
   * The boxed and primitive readers share one Boolean setter; only the boxed reader can report a
   * stored null.
   */
  public Boolean isExcludeDuplicatesAsBoolean();

  public boolean isExcludeDuplicates();

  public void setExcludeDuplicates(Boolean excludeDuplicates);

  public Boolean isColumnTotalsAsBoolean();

  public boolean isColumnTotals();

  public void setColumnTotals(Boolean columnTotals);

  /**
   * Both a single rank item and a rank items holder are offered; this interface sets no rule on
   * which one takes effect.
   */
  public RomRankItem getRankItem();

  public void setRankItem(RomRankItem rankItem);

  public RomRankItems getRankItems();

  public void setRankItems(RomRankItems rankItems);

  /**
   * Names of items left out of totals, kept beside the matching object list below.
   */
  public List<String> getOmitTotalItemsList();

  public void setOmitTotalItemsList(List<String> omitTotalItemsList);

  public List<RomRelationalDataItem> getOmitTotalItemsObjectList();

  public void setOmitTotalItemsObjectList(List<RomRelationalDataItem> omitTotalItemsObjectList);
}
