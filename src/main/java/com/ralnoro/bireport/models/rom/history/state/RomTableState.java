/*
 * Extends the visual-element state with table-specific settings, tagged "TableState" in JSON: a
 * frozen column count, a column list and the visible cell window. Columns are kept in a RomColumns
 * wrapper that Jackson ignores. The JSON "columns" array instead passes through getColumnList and
 * setColumnList, which unwrap and wrap that list.
 */
package com.ralnoro.bireport.models.rom.history.state;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.annotation.JsonTypeName;
import com.ralnoro.bireport.models.json.TypescriptIgnore;
import com.ralnoro.bireport.models.rom.RomInternallyReferringInterface;
import com.ralnoro.bireport.models.rom.iface.history.state.RomTableStateInterface;
import com.ralnoro.bireport.models.rom.table.RomTable;

import java.util.List;

/**
 * JSON element with key 'TableState'.
 */
@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, include = JsonTypeInfo.As.PROPERTY, property = "@element")
@JsonTypeName("TableState")
public class RomTableState extends RomVisualElementState implements RomTableStateInterface, RomVisualElementStateInterface, RomInternallyReferringInterface {
    public static final String ElementName = "TableState";

    /** Coerce 'elementObject' to 'RomTable' */
    @JsonIgnore @TypescriptIgnore @Override
    public RomTable getElementObject() {
        // A plain cast: null passes through as null, and an element that is not a RomTable throws
        // ClassCastException.
        return (RomTable)elementObject;
    }

    @JsonProperty("frozenColumnCount")
    private Integer frozenColumnCount;

    @JsonIgnore
    private RomColumns columns;

    @JsonProperty
    private RomVisibleCells visibleCells;

    /**
     * Exposes the boxed value to Jackson, so JSON sees null when no count was set; the int getter
     * below goes through the inherited coerce instead.
     */
    @JsonProperty("frozenColumnCount") @Override
    public Integer getFrozenColumnCountAsInteger() {
        return frozenColumnCount;
    }

    @JsonProperty("frozenColumnCount") @Override
    public void setFrozenColumnCount(Integer frozenColumnCount) {
        this.frozenColumnCount = frozenColumnCount;
    }

    @JsonIgnore @Override
    public int getFrozenColumnCount() {
        return coerce(frozenColumnCount);
    }

    @JsonIgnore @Override
    public void setFrozenColumnCount(int frozenColumnCount) {
        this.frozenColumnCount = frozenColumnCount;
    }

    @JsonIgnore @Override
    public RomColumns getColumns() {
        return columns;
    }

    @JsonIgnore @Override
    public void setColumns(RomColumns columns) {
        this.columns = columns;
    }

    @JsonProperty("columns")
    public List<RomColumn> getColumnList() {
        // Returns null, not an empty list, when no wrapper exists, so having no columns stays
        // distinct from having an empty column list.
        if (columns != null) {
            return columns.getColumnList();
        }
        else {
            return null;
        }
    }

    @JsonProperty("columns")
    public void setColumnList(List<RomColumn> columns) {
        // Creates the wrapper lazily, so after JSON with a "columns" property is read, getColumns
        // is non-null even if the array itself was null.
        if (this.columns == null) {
            this.columns = new RomColumns();
        }
        this.columns.setColumnList(columns);
    }

    @JsonProperty @Override
    public RomVisibleCells getVisibleCells() {
        return visibleCells;
    }

    @JsonProperty @Override
    public void setVisibleCells(RomVisibleCells visibleCells) {
        this.visibleCells = visibleCells;
    }
}
