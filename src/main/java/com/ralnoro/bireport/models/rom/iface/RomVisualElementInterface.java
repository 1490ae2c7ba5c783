package com.ralnoro.bireport.models.rom.iface;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.ralnoro.bireport.models.json.TypescriptReference;
import com.ralnoro.bireport.models.json.TypescriptReferenceList;
import com.ralnoro.bireport.models.rom.conditions.RomVisualElementConditions;
import com.ralnoro.bireport.models.rom.editor.RomEditorProperties;
import com.ralnoro.bireport.models.rom.iface.data.RomBusinessItemReferentInterface;
import com.ralnoro.bireport.models.rom.text.RomTitle;

import java.util.List;

/**
 * A visual element renders content of the report.
 *
 */
public interface RomVisualElementInterface extends RomDataViewElementInterface {

    /**
     * The title of the visual element.
     *
     */
    @TypescriptReference(
            by = "byObject",
            relation = "title"
    )
    public RomTitle getTitle();

    /**
     * Set the title
     *
     * @see #getTitle()
     */
    public void setTitle(RomTitle title);

    /**
     * A description for the visual.
     *
     */
    public String getDescription();

    /**
     * Set the description.
     *
     * @see #getDescription()
     */
    public void setDescription(String description);

    /**
     * The conditions of this visual element.
     *
     */
    public RomVisualElementConditions getConditions();

    /**
     * Set the conditions.
     *
     * @see #getConditions()
     */
    public void setConditions(RomVisualElementConditions condition);

    /**
     * Whether selection is disabled in this visual.
     *
     */
    public String getSelectionDisabled();

    /**
     * Set the selection disabled property.
     *
     * @see #getSelectionDisabled()
     */
    public void setSelectionDisabled(String isSelectionDisabled);

    /**
     * Accesses the editor properties.
     *
     */
    public RomEditorProperties getEditorProperties();

    /**
     * Set the editor properties.
     *
     * @see #getEditorProperties()
     */
    public void setEditorProperties(RomEditorProperties editor);

    /**
     * The names of the source interaction variables.
     *
     */
    @JsonIgnore
    public List<String> getSourceInteractionVariablesList();

    /**
     * Set the sourceInteraction list.
     *
     * @see #getSourceInteractionVariablesList
     */
    public void setSourceInteractionVariablesList(List<String> variableList);

    /**
     * The objects referred to by the source interaction variables list.
     *
     * @see #getSourceInteractionVariablesList()
     *
     */
    @TypescriptReferenceList(
            bys = "byObjects",
            relation = "sourceInteractionVariableList"
    )
    public List<RomBusinessItemReferentInterface> getSourceInteractionVariablesObjectList();

    /**
     * Set the source interaction variables object list.
     *
     * @see #getSourceInteractionVariablesObjectList()
     */
    public void setSourceInteractionVariablesObjectList(List<RomBusinessItemReferentInterface> sourceVariableObjectList);

    /**
     * Whether the visual element applies dynamic filters.
     *
     */
    public String getApplyDynamicFilters();

    /**
     * Set apply dynamic filters.
     *
     * @see #getApplyDynamicFilters
     */
    public void setApplyDynamicFilters(String filteringMode);

    /**
     * Whether the visual element applies dynamic brushes.
     *
     */
    public String getApplyDynamicBrushes();

    /**
     * Set apply dynamic brushes
     *
     * @see #getApplyDynamicBrushes()
     */
    public void setApplyDynamicBrushes(String applyDynamicBrushes);

}
