/*
 * Describes a window of visible gauges for a KPI: starting indices and gauge counts in each
 * direction.
 */
package com.ralnoro.bireport.models.rom.iface.history.state;

import com.ralnoro.bireport.models.rom.graph.RomKPI;
import com.ralnoro.bireport.models.rom.history.state.RomVisibleGauges;

public interface RomVisibleGaugesInterface {

    /**
     * The KPI is held as a string key and as a RomKPI object; callers keep the two consistent.
     */
    String getKpi();
    void setKpi(String kpi);

    RomKPI getKpiObject();
    void setKpiObject(RomKPI kpiObject);

    /**
     * Like the visible-cells contract, each index and count has boxed and primitive accessors, and
     * only the boxed forms can express an unset value.
     */
    int getHorizontalIndex();

    Integer getHorizontalIndexAsInteger();

    void setHorizontalIndex(Integer horizontalIndex);

    void setHorizontalIndex(int horizontalIndex);

    int getVerticalIndex();

    Integer getVerticalIndexAsInteger();

    void setVerticalIndex(Integer verticalIndex);

    void setVerticalIndex(int verticalIndex);

    int getHorizontalGauges();

    Integer getHorizontalGaugesAsInteger();

    void setHorizontalGauges(Integer horizontalGauges);

    void setHorizontalGauges(int horizontalGauges);

    int getVerticalGauges();

    Integer getVerticalGaugesAsInteger();

    void setVerticalGauges(Integer verticalGauges);

    void setVerticalGauges(int verticalGauges);
    /**
     * Also exposes a nested RomVisibleGauges value.
     */
    RomVisibleGauges getVisibleGauges();
    void setVisibleGauges(RomVisibleGauges visibleGauges);
}
