/*
 * Sets the common contract for every visual element state and tells Jackson how to choose the
 * concrete class when reading: the "@element" property carries a type name, and the @JsonSubTypes
 * table maps each name to its class. A new state class needs its own entry in this table before it
 * can be read through this interface.
 */
package com.ralnoro.bireport.models.rom.history.state;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonSubTypes;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.ralnoro.bireport.models.json.TypescriptReference;
import com.ralnoro.bireport.models.rom.RomVisualElement;
import com.ralnoro.bireport.models.rom.iface.RomReportElementInterface;

@JsonTypeInfo(
        use = JsonTypeInfo.Id.NAME
        , include = JsonTypeInfo.As.PROPERTY
        , property = "@element"
)
@JsonSubTypes({
    // Each name here must equal the subclass's own @JsonTypeName, as "WebContentState" does for
    // RomWebContentState.
    @JsonSubTypes.Type(value = RomCrosstabState.class, name = "CrosstabState"),
    @JsonSubTypes.Type(value = RomGraphState.class, name = "GraphState"),
    @JsonSubTypes.Type(value = RomTableState.class, name = "TableState"),
    @JsonSubTypes.Type(value = RomImageState.class, name = "ImageState"),
    @JsonSubTypes.Type(value = RomKPIState.class, name = "KPIState"),
    @JsonSubTypes.Type(value = RomPromptState.class, name = "PromptState"),
    @JsonSubTypes.Type(value = RomWebContentState.class, name = "WebContentState")
})
public interface RomVisualElementStateInterface extends RomReportElementInterface {

    @TypescriptReference(by = "byObject", relation = "element")
    RomVisualElement getElementObject();

    @JsonIgnore
    String getElement();

    void setElement(String element);

    RomSelections getSelections();

    void setSelections(RomSelections selections);

}
