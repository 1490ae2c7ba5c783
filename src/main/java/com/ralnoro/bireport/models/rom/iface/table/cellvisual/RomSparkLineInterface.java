/*
 * Adds a fill flag, with both boxed and primitive getters, and a fill type string to the cell
 * chart contract.
 */
package com.ralnoro.bireport.models.rom.iface.table.cellvisual;

public interface RomSparkLineInterface extends RomAbstractCellChartInterface {

    public boolean isFill();

    public Boolean isFillAsBoolean();

    public void setFill(Boolean v);

    public String getFillType();

    public void setFillType(String v);

}
