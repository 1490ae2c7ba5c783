package com.ralnoro.bireport.models.rom.iface;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.ralnoro.bireport.models.json.TypescriptReferenceList;
import com.ralnoro.bireport.models.rom.data.live.definition.RomResultDefinition;

import java.util.List;

/**
 * A visual element that has result definitions.
 *
 */
public interface RomVisualElementWithResultDefinitionsInterface extends RomVisualElementInterface {

    /**
     * The refresh attribute.
     *
     */
    String getRefresh();

    /**
     * Sets the refresh attribute.
     *
     * @param refresh the refresh attribute
     */
    void setRefresh(String refresh);

    /**
     * The refresh rate, or null if absent.
     */
    Integer getRefreshRateAsInteger();

    /**
     * The refresh rate as a primitive value.
     */
    int getRefreshRate();

    /**
     * Set the refresh rate.
     *
     * @see #getRefreshRateAsInteger()
     */
    void setRefreshRate(Integer refreshRate);

    /**
     * Set the refresh rate.
     *
     * @see #getRefreshRateAsInteger()
     */
    void setRefreshRate(int rate);

    /**
     * The names of the result definitions used by this visual element.
     */
    @JsonIgnore
    public List<String> getResultDefinitionList();

    /**
     * Set the result definition list.
     *
     * @see #getResultDefinitionList()
     */
    public void setResultDefinitionList(List<String> resultDefinitionList);

    /**
     * The result definitions referred to by {@link #getResultDefinitionList()}.
     */
    @TypescriptReferenceList(
            bys = "byObjects",
            relation = "resultDefinitionList"
    )
    public List<RomResultDefinition> getResultDefinitionObjectList();

    /**
     * Set the result definition object list.
     */
    public void setResultDefinitionObjectList(List<RomResultDefinition> definitionsObjectList);

}
