/*
 * Describes a window of visible table cells: starting horizontal and vertical indices and
 * horizontal and vertical cell counts.
 */
package com.ralnoro.bireport.models.rom.iface.history.state;

public interface RomVisibleCellsInterface {
    /**
     * Each of the four values has an int and an Integer getter and setter; the Integer forms can
     * carry null where the int forms cannot.
     */
    int getHorizontalIndex();
    Integer getHorizontalIndexAsInteger();
    void setHorizontalIndex(Integer horizontalIndex);
    void setHorizontalIndex(int horizontalIndex);

    int getVerticalIndex();
    Integer getVerticalIndexAsInteger();
    void setVerticalIndex(Integer verticalIndex);
    void setVerticalIndex(int verticalIndex);

    int getHorizontalCells();
    Integer getHorizontalCellsAsInteger();
    void setHorizontalCells(Integer horizontalCells);
    void setHorizontalCells(int horizontalCells);

    int getVerticalCells();
    Integer getVerticalCellsAsInteger();
    void setVerticalCells(Integer verticalCells);
    void setVerticalCells(int verticalCells);
}
