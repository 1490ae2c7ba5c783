/*
 * Groups table columns into an ordered list of column children. It also holds an order string, a
 * label, and flags for stacking, hidden headers and disabled sorting.
 */
package com.ralnoro.bireport.models.rom.iface.table;

import com.ralnoro.bireport.models.rom.iface.RomViewElementInterface;
import com.ralnoro.bireport.models.rom.table.RomLabel;

import java.util.List;

public interface RomColumnsInterface extends RomViewElementInterface {

    public List<RomColumnChildInterface> getColumnsList();

    public String getOrder();

    public RomLabel getLabel();

    public void setColumnsList(List<RomColumnChildInterface> v);

    public void setOrder(String v);

    public void setLabel(RomLabel v);

    /**
     * These flags follow the boxed/primitive pair pattern, and only the boxed getter can report an
     * unset value as null.
     */
    public boolean isStacked();

    public Boolean isStackedAsBoolean();

    public void setStacked(Boolean v);

    public boolean isHeadersHidden();

    public Boolean isHeadersHiddenAsBoolean();

    public void setHeadersHidden(Boolean v);

    public boolean isSortDisabled();

    public Boolean isSortDisabledAsBoolean();

    public void setSortDisabled(Boolean v);

}
