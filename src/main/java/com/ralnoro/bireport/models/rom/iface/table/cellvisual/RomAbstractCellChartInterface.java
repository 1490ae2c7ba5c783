/*
 * Adds a category item, a numeric baseline and a set of data mappings to data cell visuals. It is
 * the shared base of cell charts such as RomSparkLineInterface.
 */
package com.ralnoro.bireport.models.rom.iface.table.cellvisual;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.ralnoro.bireport.models.json.TypescriptReference;
import com.ralnoro.bireport.models.rom.data.live.RomBusinessItem;
import com.ralnoro.bireport.models.rom.table.cellvisual.RomDataMappings;

public interface RomAbstractCellChartInterface extends RomAbstractDataCellVisualInterface {

    /**
     * The category name is excluded from Jackson JSON, so the category travels as the
     * RomBusinessItem object reference instead.
     */
    @JsonIgnore
    public String getCategory();

    public void setCategory(String v);

    @TypescriptReference(by = "byObject", relation = "category")
    public RomBusinessItem getCategoryObject();

    public void setCategoryObject(RomBusinessItem v);

    /**
     * The baseline comes in double and Double forms, and only the boxed getter can report an unset
     * baseline as null.
     */
    public double getBaseline();

    public Double getBaselineAsDouble();

    public void setBaseline(Double v);

    public void setBaseline(double v);

    public RomDataMappings getDataMappings();

    public void setDataMappings(RomDataMappings v);

}
