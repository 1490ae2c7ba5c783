/*
 * Describes one data column of a table: the data item it shows (as a name and as a resolved
 * object), its label and cell, and its display conditions. It also holds flags for compact format,
 * disabled and visible state, plus a setting for merging repeated cells.
 */
package com.ralnoro.bireport.models.rom.iface.table;

import com.ralnoro.bireport.models.rom.conditions.RomVisualElementConditions;
import com.ralnoro.bireport.models.rom.iface.RomDataViewElementInterface;
import com.ralnoro.bireport.models.rom.iface.data.RomBusinessItemOrResultItemInterface;
import com.ralnoro.bireport.models.rom.table.RomCell;
import com.ralnoro.bireport.models.rom.table.RomLabel;

public interface RomColumnInterface extends RomDataViewElementInterface {

    public RomBusinessItemOrResultItemInterface getVariableObject();

    public void setVariableObject(RomBusinessItemOrResultItemInterface v);

    public RomVisualElementConditions getConditions();

    public void setConditions(RomVisualElementConditions v);

    /**
     * Each flag has a boxed getter that can report an unset value as null, a primitive getter and
     * a boxed setter. Implementations decide what the primitive getter answers for an unset flag.
     */
    public Boolean isCompactFormatAsBoolean();

    public boolean isCompactFormat();

    public void setCompactFormat(Boolean v);

    public Boolean isDisabledAsBoolean();

    public boolean isDisabled();

    public void setDisabled(Boolean v);

    public RomLabel getLabel();

    public void setLabel(RomLabel v);

    public RomCell getCell();

    public void setCell(RomCell v);

    /**
     * The variable name string and variableObject are independent properties, so setting one does
     * not update the other here.
     */
    public String getVariable();

    public void setVariable(String v);

    public boolean isVisible();

    public Boolean isVisibleAsBoolean();

    public void setVisible(Boolean v);

    public String getMergeRepeatedCells();

    public void setMergeRepeatedCells(String v);

}
