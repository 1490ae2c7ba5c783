/*
 * Describes a totals element with two flags, row visibility and hiding aggregation labels. Each
 * flag comes as a boxed getter, a primitive getter and a boxed setter.
 */
package com.ralnoro.bireport.models.rom.iface.table;

import com.ralnoro.bireport.models.rom.iface.RomViewElementInterface;

public interface RomTotalInterface extends RomViewElementInterface {

    public boolean isRowVisible();

    public Boolean isRowVisibleAsBoolean();

    public void setRowVisible(Boolean v);

    public boolean isHideAggregationLabels();

    public Boolean isHideAggregationLabelsAsBoolean();

    public void setHideAggregationLabels(Boolean v);

}
