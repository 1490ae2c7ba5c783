/*
 * Stores per-section state: which section it belongs to, and the order in which visual elements
 * are picked for automatic interaction selection. Both the section and the ordered elements exist
 * as names and as resolved objects. When JSON is written, the order list goes through
 * getAutoInteractionSelectionOrderNames, which prefers names taken from the resolved elements.
 * When JSON is read, only the name list is filled; the resolved objects are never serialized and
 * must be set separately.
 */
package com.ralnoro.bireport.models.rom.history.state;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.annotation.JsonTypeName;
import com.ralnoro.bireport.models.Utils;
import com.ralnoro.bireport.models.json.TypescriptIgnore;
import com.ralnoro.bireport.models.json.TypescriptReference;
import com.ralnoro.bireport.models.json.TypescriptReferenceList;
import com.ralnoro.bireport.models.rom.RomInternallyReferringInterface;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.RomSection;
import com.ralnoro.bireport.models.rom.RomVisualElement;
import com.ralnoro.bireport.models.rom.iface.history.state.RomSectionStateInterface;

import java.util.ArrayList;
import java.util.List;

@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, include = JsonTypeInfo.As.PROPERTY, property = "@element")
@JsonTypeName(value = "Section_State")
public class RomSectionState extends RomReportElement implements RomSectionStateInterface, RomInternallyReferringInterface {

    public static final String ElementName = "Section_State";

    @TypescriptReference(by = "byName", relation = "section")
    @JsonProperty("section")
    private String section;

    @Override
    @TypescriptReference(by = "byName", relation = "section")
    @JsonProperty("section")
    public String getSection() {
        return this.section;
    }

    @Override
    @TypescriptReference(by = "byName", relation = "section")
    @JsonProperty("section")
    public void setSection(String section) {
        this.section = section;
    }

    /**
     * The resolved section is held beside the name, and setting either field leaves the other
     * untouched.
     */
    @TypescriptReference(by = "byObject", relation = "section")
    @JsonIgnore
    private RomSection sectionObject;

    @Override
    @TypescriptReference(by = "byObject", relation = "section")
    @JsonIgnore
    public RomSection getSectionObject() {
        return this.sectionObject;
    }

    @Override
    @TypescriptReference(by = "byObject", relation = "section")
    @JsonIgnore
    public void setSectionObject(RomSection sectionObject) {
        this.sectionObject = sectionObject;
    }

    @TypescriptReferenceList(bys = "byNames", relation = "autoInteractionSelectionOrderList", purpose = "Default")
    @JsonIgnore
    private List<String> autoInteractionSelectionOrderList;

    /**
     * Excluded from JSON, so this list is written through getAutoInteractionSelectionOrderNames
     * instead, whose result may differ from what this returns.
     */
    @Override
    @TypescriptIgnore
    @JsonIgnore
    public List<String> getAutoInteractionSelectionOrderList() {
        return this.autoInteractionSelectionOrderList;
    }

    /**
     * Names of the resolved visual elements when available, otherwise the stored name list.
     */
    @TypescriptReferenceList(bys = "byNames", relation = "autoInteractionSelectionOrderList", purpose = "Default")
    @JsonProperty("autoInteractionSelectionOrderList")
    public List<String> getAutoInteractionSelectionOrderNames() {
        // Resolved elements take priority over stored names. For example, elements named "v1",
        // null and "v3" give ["v1", "v3"], whatever the name list holds.
        List<RomVisualElement> ds = this.getAutoInteractionSelectionOrderObjectList();
        if (!Utils.isEmpty(ds)) {
            // A new list is built on each call, so editing the result does not change this state.
            // Null names are skipped, which can make the result shorter than the element list.
            List<String> names = new ArrayList<String>();
            for (RomVisualElement dd : ds) {
                String name = dd.getName();
                if (name != null) {
                    names.add(name);
                }
            }
            return names;
        }
        // Reached when Utils.isEmpty accepts the element list; it returns the stored name list
        // itself rather than a copy.
        return this.getAutoInteractionSelectionOrderList();
    }

    @Override
    @TypescriptReferenceList(bys = "byNames", relation = "autoInteractionSelectionOrderList")
    @JsonProperty("autoInteractionSelectionOrderList")
    public void setAutoInteractionSelectionOrderList(List<String> autoInteractionSelectionOrderList) {
        // Jackson calls this when reading "autoInteractionSelectionOrderList". The resolved object
        // list is not changed, so any objects already set still take priority on the next write.
        this.autoInteractionSelectionOrderList = autoInteractionSelectionOrderList;
    }

    @TypescriptReferenceList(bys = "byObjects", relation = "autoInteractionSelectionOrderList", purpose = "Default")
    @JsonIgnore
    private List<RomVisualElement> autoInteractionSelectionOrderObjectList;

    @Override
    @TypescriptReferenceList(bys = "byObjects", relation = "autoInteractionSelectionOrderList")
    @JsonIgnore
    public List<RomVisualElement> getAutoInteractionSelectionOrderObjectList() {
        return this.autoInteractionSelectionOrderObjectList;
    }

    @Override
    @TypescriptReferenceList(bys = "byObjects", relation = "autoInteractionSelectionOrderList")
    @JsonIgnore
    public void setAutoInteractionSelectionOrderObjectList(List<RomVisualElement> autoInteractionSelectionOrderDefinitionList) {
        // The parameter name differs from the field, but the list is stored as given, not copied.
        this.autoInteractionSelectionOrderObjectList = autoInteractionSelectionOrderDefinitionList;
    }

    @Override
    public void init() {
        super.init();
    }

}
