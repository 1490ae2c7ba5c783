/*
 * Describes a query expression by its type, data stage and contained value, all held as strings.
 */
package com.ralnoro.bireport.models.rom.iface.history.state.query;

public interface RomexpressionInterface {
    String getType();

    void setType(String type);

    String getDataStage();

    void setDataStage(String dataStage);

    String getContainedValue();

    void setContainedValue(String containedValue);
}
