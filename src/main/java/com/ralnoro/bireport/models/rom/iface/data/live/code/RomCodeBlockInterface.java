/*
 * Describes one code block through plain string properties (name, type, score code numbers, model
 * data source) plus its generated and referenced column groups. The model data source is exposed
 * twice, as a string and as a RomModelDataSource object, with separate setters for each.
 */
package com.ralnoro.bireport.models.rom.iface.data.live.code;

import com.ralnoro.bireport.models.rom.data.live.RomModelDataSource;
import com.ralnoro.bireport.models.rom.data.live.code.RomGeneratedColumns;
import com.ralnoro.bireport.models.rom.data.live.code.RomReferencedColumns;

/**
 * &lt;block&gt;
 * <p>A block of code.</p>
 *
 *
 */
public interface RomCodeBlockInterface {

    String getName();

    void setName(final String name);

    String getType();

    void setType(final String type);

    String getScoreCodeNumbers();

    void setScoreCodeNumbers(final String scoreCodeNumbers);

    String getModelDataSource();

    void setModelDataSource(final String modelDataSource);

    /**
     * Gets the object property value for {@link #getModelDataSource()}
     */
    RomModelDataSource getModelDataSourceObject();

    /**
     * Setting the object does not, by this interface, set the string, and setting the string does
     * not set the object, so a caller changing one should keep the other consistent.
     */
    void setModelDataSourceObject(final RomModelDataSource modelDataSourceObject);

    RomGeneratedColumns getGeneratedColumns();

    void setGeneratedColumns(final RomGeneratedColumns generatedColumns);

    RomReferencedColumns getReferencedColumns();

    void setReferencedColumns(final RomReferencedColumns referencedColumns);
}
