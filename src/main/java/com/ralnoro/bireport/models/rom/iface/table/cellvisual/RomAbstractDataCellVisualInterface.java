/*
 * Base contract for data-driven cell visuals. It holds a response item and a list of result
 * definitions, each kept both as names and as resolved objects, plus deprecated data accessors. It
 * also takes in the report-element and unique-name contracts.
 */
package com.ralnoro.bireport.models.rom.iface.table.cellvisual;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.ralnoro.bireport.models.json.TypescriptReference;
import com.ralnoro.bireport.models.json.TypescriptReferenceList;
import com.ralnoro.bireport.models.rom.data.live.RomBusinessItem;
import com.ralnoro.bireport.models.rom.data.live.RomDataDefinition;
import com.ralnoro.bireport.models.rom.data.live.definition.RomResultDefinition;
import com.ralnoro.bireport.models.rom.iface.RomReportElementInterface;
import com.ralnoro.bireport.models.rom.iface.RomUniquelyNamedElementInterface;

import java.util.List;

public interface RomAbstractDataCellVisualInterface extends RomReportElementInterface, RomUniquelyNamedElementInterface {

    /**
     * This setter is deprecated and has no matching getter, so the data string can be set but not
     * read through this interface. It is also kept out of JSON.
     */
    @JsonIgnore
    @Deprecated
    public void setData(String v);

    @JsonIgnore
    @Deprecated
    public RomDataDefinition getDataObject();

    @Deprecated
    public void setDataObject(RomDataDefinition v);

    /**
     * Jackson ignores the name strings, while the matching object getters carry TypeScript
     * reference annotations. JSON therefore keeps the object properties and drops the names.
     */
    @JsonIgnore
    public String getResponse();

    public void setResponse(String v);

    @TypescriptReference(by = "byObject", relation = "response")
    public RomBusinessItem getResponseObject();

    public void setResponseObject(RomBusinessItem v);

    /**
     * The definition objects are marked as a by-objects reference for purpose Result, while the
     * name list below is hidden from JSON. Nothing here keeps the two lists the same length or in
     * the same order.
     */
    @TypescriptReferenceList(bys = "byObjects", relation = "resultDefinitionList", purpose = "Result")
    public List<RomResultDefinition> getResultDefinitionObjectList();

    public void setResultDefinitionObjectList(List<RomResultDefinition> v);

    @JsonIgnore
    public List<String> getResultDefinitionList();

    public void setResultDefinitionList(List<String> v);

}
