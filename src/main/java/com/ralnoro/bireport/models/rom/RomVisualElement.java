/*
 * Defines the base for every visual element in a report and maps each "@element" type name to its
 * concrete class during JSON reading. It holds the common properties: name, label, description,
 * title, dynamic filter and brush flags, an external reference and a selection flag. Two
 * references, the action and the source interaction variables, are each stored as a JSON-visible
 * name form and a JSON-ignored object form that are not kept in step. Conditions and editor
 * properties live in holder objects, and JSON sees only their plain lists through adapter
 * accessors that create the holder when needed.
 */
package com.ralnoro.bireport.models.rom;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSubTypes;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.ralnoro.bireport.models.json.TypescriptIgnore;
import com.ralnoro.bireport.models.json.TypescriptReference;
import com.ralnoro.bireport.models.json.TypescriptReferenceList;
import com.ralnoro.bireport.models.rom.actions.RomAbstractAction;
import com.ralnoro.bireport.models.rom.conditions.RomVisualElementCondition;
import com.ralnoro.bireport.models.rom.conditions.RomVisualElementConditions;
import com.ralnoro.bireport.models.rom.crosstab.RomCrosstab;
import com.ralnoro.bireport.models.rom.editor.RomEditorProperties;
import com.ralnoro.bireport.models.rom.editor.RomEditorProperty;
import com.ralnoro.bireport.models.rom.graph.RomGraph;
import com.ralnoro.bireport.models.rom.graph.RomKPI;
import com.ralnoro.bireport.models.rom.iface.RomLabeledElementInterface;
import com.ralnoro.bireport.models.rom.iface.RomUniquelyNamedElementInterface;
import com.ralnoro.bireport.models.rom.iface.RomVisualElementInterface;
import com.ralnoro.bireport.models.rom.iface.data.RomBusinessItemReferentInterface;
import com.ralnoro.bireport.models.rom.prompts.visual.RomPrompt;
import com.ralnoro.bireport.models.rom.statgraph.CoreStatGraph;
import com.ralnoro.bireport.models.rom.table.RomTable;
import com.ralnoro.bireport.models.rom.text.RomText;
import com.ralnoro.bireport.models.rom.text.RomTitle;
import com.ralnoro.bireport.models.rom.web.RomWebContent;

import java.util.ArrayList;
import java.util.List;

@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, include = JsonTypeInfo.As.PROPERTY, property = "@element")
@JsonSubTypes({
        @JsonSubTypes.Type(value = RomTable.class, name = "Table"),
        @JsonSubTypes.Type(value = RomGraph.class, name = "Graph"),
        @JsonSubTypes.Type(value = RomKPI.class, name = "KPI"),
        @JsonSubTypes.Type(value = RomImage.class, name = "Image"),
        @JsonSubTypes.Type(value = RomPrompt.class, name = "Prompt"),
        @JsonSubTypes.Type(value = RomText.class, name = "Text"),
        @JsonSubTypes.Type(value = RomCrosstab.class, name = "Crosstab"),
        @JsonSubTypes.Type(value = RomVisualContainer.class, name = "VisualContainer"),
        @JsonSubTypes.Type(value = RomCompositeContainer.class, name = "CompositeContainer"),
        @JsonSubTypes.Type(value = RomVisualPromptContainer.class, name = "VisualPromptContainer"),
        @JsonSubTypes.Type(value = RomSASProcessContainer.class, name = "SASProcessContainer"),
        @JsonSubTypes.Type(value = RomWebContent.class, name = "WebContent"),
        @JsonSubTypes.Type(value = CoreStatGraph.class, name = "StatGraph")
})
@JsonIgnoreProperties({"actionObject"})
abstract public class RomVisualElement extends RomDataViewElement implements RomVisualElementInterface, RomUniquelyNamedElementInterface, RomActionSourceInterface, RomLabeledElementInterface {

    // These flags are kept as strings, not booleans, and are passed through without
    // interpretation.
    @JsonProperty("applyDynamicFilters")
    private String applyDynamicFilters;
    @JsonProperty("applyDynamicBrushes")
    private String applyDynamicBrushes;

    @JsonProperty
    private String name;
    @JsonProperty
    private String labelAttribute;
    @JsonProperty
    private String description;
    @JsonProperty
    private RomTitle title;
    // The holder itself is not serialized; JSON reads and writes its list under "conditions"
    // through the list accessors below.
    @JsonIgnore
    private RomVisualElementConditions conditions;
    @JsonProperty
    private String externalReference;
    @JsonProperty
    private String selectionDisabled;

    @Override
    @JsonProperty("applyDynamicFilters")
    public String getApplyDynamicFilters() {
        return applyDynamicFilters;
    }

    @Override
    @JsonProperty("applyDynamicFilters")
    public void setApplyDynamicFilters(String applyDynamicFilters) {
        this.applyDynamicFilters = applyDynamicFilters;
    }

    @Override
    @JsonProperty("applyDynamicBrushes")
    public String getApplyDynamicBrushes() {
        return applyDynamicBrushes;
    }

    @Override
    @JsonProperty("applyDynamicBrushes")
    public void setApplyDynamicBrushes(String applyDynamicBrushes) {
        this.applyDynamicBrushes = applyDynamicBrushes;
    }

    @JsonProperty
    public RomTitle getTitle() {
        return title;
    }

    @JsonProperty
    public void setTitle(RomTitle caption) {
        this.title = caption;
    }

    @Override
    @JsonProperty
    public String getName() {
        return name;
    }

    @Override
    @JsonProperty
    public void setName(String name) {
        this.name = name;
    }

    @JsonIgnore
    public RomVisualElementConditions getConditions() {
        return conditions;
    }

    @JsonIgnore
    public void setConditions(RomVisualElementConditions conditions) {
        this.conditions = conditions;
    }

    @JsonProperty("conditions")
    public List<RomVisualElementCondition> getVisualElementConditionList() {
        // Without a holder the getter returns null, not an empty list.
        if( conditions != null ) {
            return conditions.getConditionList();
        }
        return null;
    }

    @JsonProperty("conditions")
    public void setVisualElementConditionList(List<RomVisualElementCondition> conditionList) {
        // The holder is created only on first use.
        if( conditions == null ) {
            conditions = new RomVisualElementConditions();
        }
        // init() is run on the holder before its list is read, on every call.
        conditions.init();
        // Clearing first makes this setter replace rather than append: setting [a, b] and then [c]
        // leaves [c].
        conditions.getConditionList().clear();
        // A null argument leaves an empty list rather than null.
        if( conditionList != null ) {
            conditions.getConditionList().addAll(conditionList);
        }
    }

    @JsonIgnore
    @TypescriptIgnore
    public List<String> getSourceInteractionVariablesList() {
        // Returns the raw names as stored, without consulting the resolved object list.
        return itemsList;
    }

    // Prefers the names of the resolved objects; falls back to the raw name list
    @TypescriptReferenceList(bys="byNames", relation="sourceInteractionVariableList", purpose="Default")
    @JsonProperty("sourceInteractionVariableList")
    public List<String> getSourceInteractionVariablesNames() {
        List<RomBusinessItemReferentInterface> objectList = getSourceInteractionVariablesObjectList();
        // The fallback happens only when the object list is null; an empty object list yields an
        // empty name list.
        if( objectList != null ) {
            List<String> names = new ArrayList<>();
            for( RomBusinessItemReferentInterface object : objectList ) {
                String name = object.getName();
                // Objects with a null name are skipped, so objects named A, null and C give ["A",
                // "C"].
                if( name != null ) {
                    names.add(name);
                }
            }
            return names;
        }
        return getSourceInteractionVariablesList();
    }

    @JsonProperty("sourceInteractionVariableList")
    @TypescriptReferenceList(bys="byNames", relation="sourceInteractionVariableList")
    public void setSourceInteractionVariablesList(List<String> itemsList) {
        // Only the name list changes; if an object list is already set, the getter above keeps
        // returning the objects' names.
        this.itemsList = itemsList;
    }

    @JsonIgnore
    @TypescriptReferenceList(bys="byObjects", relation="sourceInteractionVariableList")
    public List<RomBusinessItemReferentInterface> getSourceInteractionVariablesObjectList() {
        return itemsObjectList;
    }

    @JsonIgnore
    @TypescriptReferenceList(bys="byObjects", relation="sourceInteractionVariableList")
    public void setSourceInteractionVariablesObjectList(List<RomBusinessItemReferentInterface> itemsDefinitionList) {
        this.itemsObjectList = itemsDefinitionList;
    }

    @JsonIgnore
    @TypescriptReference(by="byObject", relation="action", purpose="Action")
    public RomAbstractAction getActionObject() {
        return actionObject;
    }

    @JsonIgnore
    @TypescriptReference(by="byObject", relation="action", purpose="Action")
    public void setActionObject(RomAbstractAction actionObject) {
        // Setting the object leaves the action name unchanged, and the two can disagree.
        this.actionObject = actionObject;
    }

    // The action is serialized only by name; the resolved object is left out of JSON.
    @JsonProperty
    @TypescriptReference(by="byName", relation="action", purpose="Action")
    public String getAction() {
        return action;
    }

    @JsonProperty
    @TypescriptReference(by="byName", relation="action", purpose="Action")
    public void setAction(String action) {
        this.action = action;
    }

    @JsonProperty
    public String getExternalReference() {
        return externalReference;
    }

    @JsonProperty
    public void setExternalReference(String externalReference) {
        this.externalReference = externalReference;
    }

    @JsonProperty
    public String getLabelAttribute() {
        return labelAttribute;
    }

    @JsonProperty
    public void setLabelAttribute(String label) {
        this.labelAttribute = label;
    }

    @JsonProperty
    public String getDescription() {
        return description;
    }

    @JsonProperty
    public void setDescription(String description) {
        this.description = description;
    }

    @JsonProperty
    public String getSelectionDisabled() {
        return selectionDisabled;
    }

    @JsonProperty
    public void setSelectionDisabled(String selectionDisabled) {
        this.selectionDisabled = selectionDisabled;
    }

    // Starts as null, so getEditorPropertyList() returns null until a list is set.
    @JsonIgnore
    private RomEditorProperties editorProperties = null;

    @JsonIgnore
    public RomEditorProperties getEditorProperties() {
        return editorProperties;
    }

    @JsonIgnore
    public void setEditorProperties(RomEditorProperties editorProperties) {
        this.editorProperties = editorProperties;
    }

    @JsonProperty("editorProperties")
    public List<RomEditorProperty> getEditorPropertyList() {
        if( editorProperties != null ) {
            return editorProperties.getEditorPropertyList();
        }
        return null;
    }

    @JsonProperty("editorProperties")
    public void setEditorPropertyList(List<RomEditorProperty> propList) {
        // Creates the holder on first use.
        if( editorProperties == null ) {
            editorProperties = new RomEditorProperties();
        }
        // Unlike the conditions setter, this adds to the existing list without clearing it, so two
        // calls accumulate entries; a null argument still leaves a holder in place.
        if( propList != null ) {
            editorProperties.getEditorPropertyList().addAll(propList);
        }
    }

    // Backing store for the source interaction variable names; the property name
    // "sourceInteractionVariableList" is exposed only through the accessors above.
    @JsonIgnore
    @TypescriptReferenceList(bys = "byNames", relation = "sourceInteractionVariableList", purpose = "Default")
    private List<String> itemsList;
    @JsonIgnore
    @TypescriptReferenceList(bys = "byObjects", relation = "sourceInteractionVariableList", purpose = "Default")
    private List<RomBusinessItemReferentInterface> itemsObjectList;
    @JsonIgnore
    @TypescriptReference(by = "byObject", relation = "action", purpose = "Action")
    private RomAbstractAction actionObject;
    // Serialized directly under "action"; the object form in actionObject is ignored by JSON.
    @TypescriptReference(by = "byName", relation = "action", purpose = "Action")
    @JsonProperty
    private String action;

    public void init(){
        // Adds no defaults of its own; conditions and editor properties are created lazily by
        // their setters instead.
        super.init();
    }
}
