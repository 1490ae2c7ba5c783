package com.ralnoro.bireport.models.rom.iface;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.ralnoro.bireport.models.json.TypescriptReferenceList;
import com.ralnoro.bireport.models.rom.RomMultipleDataConsumerInterface;
import com.ralnoro.bireport.models.rom.data.live.definition.RomResultDefinition;

import java.util.List;

/**
 * A visual element that consumes multiple data definitions.
 *
 */
public interface RomMultipleDataVisualElementInterface extends RomMultipleDataConsumerInterface {

    /**
     * The names of the result definitions used by this visual element.
     */
    @JsonIgnore
    public List<String> getResultDefinitionList();

    /**
     * Set the result definition list property.
     * Like the data name, this property holds the names of other objects.
     *
     * @see #getResultDefinitionList
     */
    public void setResultDefinitionList(List<String> resultDefinitionListString);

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
     *
     * @see #getResultDefinitionObjectList
     */
    public void setResultDefinitionObjectList(List<RomResultDefinition> dataResultList);

}
