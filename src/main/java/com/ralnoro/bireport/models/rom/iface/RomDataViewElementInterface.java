package com.ralnoro.bireport.models.rom.iface;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.ralnoro.bireport.models.json.TypescriptReference;
import com.ralnoro.bireport.models.rom.RomInternallyReferringInterface;
import com.ralnoro.bireport.models.rom.data.live.RomDataDefinition;

/**
 * An object that renders data from the report is associated with a
 * data definition.
 *
 */
public interface RomDataViewElementInterface extends RomViewElementInterface, RomInternallyReferringInterface {

    /**
     * Provides access to the name of the data, which identifies the
     * {@link #getDataDefinition() RomDataDefinition}.
     * <p>
     * It is an internal name that is used to refer to a definition within
     * this report.
     */
    @JsonIgnore
    public String getDataName();

    /**
     * Set the data name.
     *
     * @see #getDataName()
     */
    public void setDataName(String dataName);

    /**
     * The data definition that the {@link #getDataName() dataName} of this
     * interface refers to.
     *
     */
    @TypescriptReference(
            by = "byObject",
            relation = "data"
    )
    public RomDataDefinition getDataDefinition();

    /**
     * Set the data definition.
     *
     * @see #getDataDefinition()
     */
    public void setDataDefinition(RomDataDefinition dataElement);

}
