/*
 * Extends the general visual-element state with settings specific to tables: a frozen column
 * count, the visible cell window and the column state.
 */
package com.ralnoro.bireport.models.rom.iface.history.state;

import com.ralnoro.bireport.models.rom.history.state.RomColumns;
import com.ralnoro.bireport.models.rom.history.state.RomVisibleCells;
import com.ralnoro.bireport.models.rom.history.state.RomVisualElementStateInterface;
import com.ralnoro.bireport.models.rom.table.RomTable;

public interface RomTableStateInterface extends RomVisualElementStateInterface {
    /**
     * A covariant override that narrows the element object to RomTable, so callers get a table
     * without casting.
     */
    @Override
    RomTable getElementObject();

    /**
     * The Integer form can report null, which the int form cannot express; how an unset count
     * becomes an int is left to implementations.
     */
    Integer getFrozenColumnCountAsInteger();
    int getFrozenColumnCount();
    void setFrozenColumnCount(Integer frozenColumnCount);
    void setFrozenColumnCount(int frozenColumnCount);

    RomVisibleCells getVisibleCells();
    void setVisibleCells(RomVisibleCells visibleCells);

    RomColumns getColumns();
    void setColumns(RomColumns columns);
}
