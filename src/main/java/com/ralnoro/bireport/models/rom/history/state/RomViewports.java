/*
 * Holds a list of graph-state viewport entries, typed only by their interface, under the JSON
 * property "graphStateViewportsList", with "@element": "Viewports" as its type tag.
 */
package com.ralnoro.bireport.models.rom.history.state;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.annotation.JsonTypeName;
import com.ralnoro.bireport.models.json.JsonNoListCollapse;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.iface.history.state.RomViewportsInterface;

import java.util.ArrayList;
import java.util.List;

@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, include = JsonTypeInfo.As.PROPERTY, property = "@element")
@JsonTypeName("Viewports")
@JsonNoListCollapse
public class RomViewports extends RomReportElement implements RomViewportsInterface {
    public static final String ElementName = "Viewports";

    /**
     * Elements are declared as RomGraphStateViewportsInterface, so Jackson needs type information
     * or a custom deserializer to rebuild concrete objects for them.
     */
    @JsonProperty("graphStateViewportsList")
    private List<RomGraphStateViewportsInterface> graphStateViewportsInterfaceList;

    @Override
    @JsonProperty("graphStateViewportsList")
    public List<RomGraphStateViewportsInterface> getGraphStateViewportsInterfaceList()
    {
        return graphStateViewportsInterfaceList;
    }

    @Override
    @JsonProperty("graphStateViewportsList")
    public void setGraphStateViewportsInterfaceList(List<RomGraphStateViewportsInterface> graphStateViewportsInterfaceList)
    {
        this.graphStateViewportsInterfaceList = graphStateViewportsInterfaceList;
    }

    @Override
    public void init() {
        super.init();
        // Swaps a null list for an empty ArrayList once the inherited init has run; a list that is
        // already present is left alone.
        if (graphStateViewportsInterfaceList == null) {
            graphStateViewportsInterfaceList = new ArrayList<>();
        }
    }
}
