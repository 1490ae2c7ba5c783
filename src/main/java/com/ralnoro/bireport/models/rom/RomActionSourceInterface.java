/*
 * Contract for report beans that can carry an action, both as a resolved RomAbstractAction object
 * and as an action name. Jackson picks the concrete bean class from the "@element" property, and
 * the name accessor is marked ignored so only the object form takes part in JSON through this
 * interface.
 */
package com.ralnoro.bireport.models.rom;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonSubTypes;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.ralnoro.bireport.models.json.TypescriptReference;
import com.ralnoro.bireport.models.rom.actions.RomAbstractAction;
import com.ralnoro.bireport.models.rom.crosstab.RomCell;
import com.ralnoro.bireport.models.rom.crosstab.RomCrosstab;
import com.ralnoro.bireport.models.rom.graph.RomGraph;
import com.ralnoro.bireport.models.rom.graph.RomKPI;
import com.ralnoro.bireport.models.rom.interaction.RomInteraction;
import com.ralnoro.bireport.models.rom.prompts.visual.RomPrompt;
import com.ralnoro.bireport.models.rom.table.RomTable;
import com.ralnoro.bireport.models.rom.table.cellvisual.RomSparkKPI;
import com.ralnoro.bireport.models.rom.text.RomSpan;
import com.ralnoro.bireport.models.rom.text.RomText;

@JsonTypeInfo(use=JsonTypeInfo.Id.NAME, include=JsonTypeInfo.As.PROPERTY, property="@element")
@JsonSubTypes({
    // Two classes share the simple name RomCell, so the crosstab one is registered as
    // "Crosstab_Cell" and the fully qualified table one as "Cell"; each needs its own type name.
    @JsonSubTypes.Type(value = RomInteraction.class, name = "Interaction"),
    @JsonSubTypes.Type(value = RomGraph.class, name = "Graph"),
    @JsonSubTypes.Type(value = RomTable.class, name = "Table"),
    @JsonSubTypes.Type(value = RomImage.class, name = "Image"),
    @JsonSubTypes.Type(value = RomKPI.class, name = "KPI"),
    @JsonSubTypes.Type(value = RomCrosstab.class, name = "Crosstab"),
    @JsonSubTypes.Type(value = RomText.class, name = "Text"),
    @JsonSubTypes.Type(value = RomPrompt.class, name = "Prompt"),
    @JsonSubTypes.Type(value = RomVisualContainer.class, name = "VisualContainer"),
    @JsonSubTypes.Type(value = RomCompositeContainer.class, name = "CompositeContainer"),
    @JsonSubTypes.Type(value = RomVisualPromptContainer.class, name = "VisualPromptContainer"),
    @JsonSubTypes.Type(value = RomSASProcessContainer.class, name = "SASProcessContainer"),
    @JsonSubTypes.Type(value = RomSparkKPI.class, name = "SparkKPI"),
    @JsonSubTypes.Type(value = RomCell.class, name = "Crosstab_Cell"),
    @JsonSubTypes.Type(value = com.ralnoro.bireport.models.rom.table.RomCell.class, name = "Cell"),
    @JsonSubTypes.Type(value = RomSpan.class, name = "Span"),
})
public interface RomActionSourceInterface {

    // Object side of the action reference, tagged "byObject" under relation "action" to pair it
    // with the name side below.
    @TypescriptReference(by="byObject", relation="action")
    public RomAbstractAction getActionObject();
    public void setActionObject(RomAbstractAction action);
    
    // Name side of the same action; Jackson ignores it, so the name is not written through this
    // getter.
    @JsonIgnore
    public String getAction();
    public void setAction(String actionName);
}
