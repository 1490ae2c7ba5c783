/*
 * Describes a visible window of cells as a starting horizontal and vertical index plus a count of
 * horizontal and vertical cells, tagged "VisibleCells" in JSON. Each of the four values is stored
 * as a nullable Integer and has two faces. Jackson uses the AsInteger getter and the Integer
 * setter, and ignores the int getter and the int setter. The int getters pass the field through
 * the inherited coerce, so callers work with a primitive while the stored field can still be null.
 */
package com.ralnoro.bireport.models.rom.history.state;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.annotation.JsonTypeName;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.iface.history.state.RomVisibleCellsInterface;

/**
 * JSON element with key 'VisibleCells'.
 */
@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, include = JsonTypeInfo.As.PROPERTY, property = "@element")
@JsonTypeName("VisibleCells")
public class RomVisibleCells extends RomReportElement implements RomVisibleCellsInterface {
    public static final String ElementName = "VisibleCells";

    /**
     * Left null when absent from JSON, since this class sets no default for any of the four
     * fields.
     */
    @JsonProperty("horizontalIndex")
    private Integer horizontalIndex;

    @JsonProperty("verticalIndex")
    private Integer verticalIndex;

    @JsonProperty("horizontalCells")
    private Integer horizontalCells;

    @JsonProperty("verticalCells")
    private Integer verticalCells;

    @JsonIgnore @Override
    public int getHorizontalIndex() {
        // Delegates to coerce from the superclass; what an unset index turns into is decided
        // there, not here.
        return coerce(horizontalIndex);
    }

    /**
     * Returns the raw field, so serialization keeps null distinct from any number.
     */
    @JsonProperty("horizontalIndex") @Override
    public Integer getHorizontalIndexAsInteger() {
        return horizontalIndex;
    }

    @JsonProperty("horizontalIndex") @Override
    public void setHorizontalIndex(Integer horizontalIndex) {
        this.horizontalIndex = horizontalIndex;
    }

    @JsonIgnore @Override
    public void setHorizontalIndex(int horizontalIndex) {
        this.horizontalIndex = horizontalIndex;
    }

    @JsonIgnore @Override
    public int getVerticalIndex() {
        return coerce(verticalIndex);
    }

    @JsonProperty("verticalIndex") @Override
    public Integer getVerticalIndexAsInteger() {
        return verticalIndex;
    }

    @JsonProperty("verticalIndex") @Override
    public void setVerticalIndex(Integer verticalIndex) {
        this.verticalIndex = verticalIndex;
    }

    @JsonIgnore @Override
    public void setVerticalIndex(int verticalIndex) {
        this.verticalIndex = verticalIndex;
    }

    @JsonIgnore @Override
    public int getHorizontalCells() {
        return coerce(horizontalCells);
    }

    @JsonProperty("horizontalCells") @Override
    public Integer getHorizontalCellsAsInteger() {
        return horizontalCells;
    }

    @JsonProperty("horizontalCells") @Override
    public void setHorizontalCells(Integer horizontalCells) {
        this.horizontalCells = horizontalCells;
    }

    @JsonIgnore @Override
    public void setHorizontalCells(int horizontalCells) {
        this.horizontalCells = horizontalCells;
    }

    @JsonIgnore @Override
    public int getVerticalCells() {
        return coerce(verticalCells);
    }

    @JsonProperty("verticalCells") @Override
    public Integer getVerticalCellsAsInteger() {
        return verticalCells;
    }

    @JsonProperty("verticalCells") @Override
    public void setVerticalCells(Integer verticalCells) {
        this.verticalCells = verticalCells;
    }

    @JsonIgnore @Override
    public void setVerticalCells(int verticalCells) {
        this.verticalCells = verticalCells;
    }
}
