/*
 * Describes a data table: state and style settings, column sizing and frozen columns, and cell
 * spacing and padding as RomLength values. It also holds its labels, the root RomColumns group, a
 * default data type and a summary. It builds on RomMultipleDataVisualElementInterface for its data
 * binding.
 */
package com.ralnoro.bireport.models.rom.iface.table;

import com.ralnoro.bireport.models.rom.iface.RomMultipleDataVisualElementInterface;
import com.ralnoro.bireport.models.rom.misc.RomLength;
import com.ralnoro.bireport.models.rom.table.RomColumns;
import com.ralnoro.bireport.models.rom.table.RomLabel;
import com.ralnoro.bireport.models.rom.table.RomSummary;

import java.util.List;

public interface RomTableInterface extends RomMultipleDataVisualElementInterface {

    public Boolean isDisabledAsBoolean();

    public boolean isDisabled();

    public void setDisabled(Boolean v);

    public String getReplicate();

    public void setReplicate(String v);

    public String getStylePrecedence();

    public void setStylePrecedence(String v);

    public String getPresentation();

    public void setPresentation(String v);

    public String getColumnSizing();

    public void setColumnSizing(String v);

    /**
     * The boxed getter lets an unset count read as null. The setters accept either the boxed or
     * the primitive form.
     */
    public Integer getFrozenColumnCountAsInteger();

    public int getFrozenColumnCount();

    public void setFrozenColumnCount(Integer v);

    public void setFrozenColumnCount(int v);

    public RomLength getCellSpacing();

    public void setCellSpacing(RomLength v);

    public RomLength getCellPadding();

    public void setCellPadding(RomLength v);

    /**
     * Tables take a list of labels, whereas a column or column group holds a single RomLabel.
     */
    public List<RomLabel> getLabels();

    public void setLabels(List<RomLabel> v);

    /**
     * A single RomColumns root holds the column tree, and nested groups and columns hang off its
     * columns list.
     */
    public RomColumns getColumns();

    public void setColumns(RomColumns v);

    public String getDefaultDataType();

    public void setDefaultDataType(String v);

    public RomSummary getSummary();

    public void setSummary(RomSummary v);

}
