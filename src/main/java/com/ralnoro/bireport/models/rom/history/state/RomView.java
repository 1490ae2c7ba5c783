/*
 * Captures the view part of a history state, tagged "View_State" in JSON: a set of layout states,
 * one state per section and the name of the current section. Layout states live in a
 * RomLayoutStates wrapper that Jackson ignores. The JSON "layoutStates" array is read and written
 * through getLayoutStateList and setLayoutStateList, which delegate to that wrapper. The current
 * section is held both as a name in JSON and as a RomSection object that is not serialized, and
 * init guarantees a non-null section list.
 */
package com.ralnoro.bireport.models.rom.history.state;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.annotation.JsonTypeName;
import com.ralnoro.bireport.models.json.TypescriptReference;
import com.ralnoro.bireport.models.rom.RomInternallyReferringInterface;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.RomSection;
import com.ralnoro.bireport.models.rom.iface.history.state.RomViewInterface;

import java.util.ArrayList;
import java.util.List;

/**
 * JSON element with key 'View_State'.
 */
@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, include = JsonTypeInfo.As.PROPERTY, property = "@element")
@JsonTypeName("View_State")
public class RomView extends RomReportElement implements RomViewInterface, RomInternallyReferringInterface {
    public static final String ElementName = "View_State";

    @JsonIgnore
    private RomLayoutStates layoutStates;

    @JsonProperty("sections")
    private List<RomSectionState> sectionList;

    @TypescriptReference(by = "byName", relation = "currentSection") @JsonProperty("currentSection")
    private String currentSection;

    @TypescriptReference(by = "byObject", relation = "currentSection") @JsonIgnore
    private RomSection currentSectionObject;

    @JsonIgnore @Override
    public RomLayoutStates getLayoutStates() {
        return layoutStates;
    }

    @JsonIgnore @Override
    public void setLayoutStates(RomLayoutStates layoutStates) {
        this.layoutStates = layoutStates;
    }

    @JsonProperty("layoutStates")
    public List<RomLayoutStateInterface> getLayoutStateList() {
        // With no wrapper, the JSON property is null rather than an empty array.
        if (layoutStates != null) {
            return layoutStates.getLayoutStateInterfaceList();
        }
        else {
            return null;
        }
    }

    @JsonProperty("layoutStates")
    public void setLayoutStateList(List<RomLayoutStateInterface> layoutStateList) {
        // Builds the wrapper on first use, because deserialization may call this before anything
        // else has created it; the incoming list, null included, is passed straight to the
        // wrapper.
        if (layoutStates == null) {
            layoutStates = new RomLayoutStates();
        }
        layoutStates.setLayoutStateInterfaceList(layoutStateList);
    }

    @JsonProperty("sections") @Override
    public List<RomSectionState> getSectionList() {
        return sectionList;
    }

    @JsonProperty("sections") @Override
    public void setSectionList(List<RomSectionState> sections) {
        this.sectionList = sections;
    }

    @TypescriptReference(by = "byName", relation = "currentSection") @JsonProperty("currentSection") @Override
    public String getCurrentSection() {
        return currentSection;
    }

    @TypescriptReference(by = "byName", relation = "currentSection") @JsonProperty("currentSection") @Override
    public void setCurrentSection(String currentSection) {
        this.currentSection = currentSection;
    }

    @TypescriptReference(by = "byObject", relation = "currentSection") @JsonIgnore @Override
    public RomSection getCurrentSectionObject() {
        return currentSectionObject;
    }

    @TypescriptReference(by = "byObject", relation = "currentSection") @JsonIgnore @Override
    public void setCurrentSectionObject(RomSection currentSection) {
        this.currentSectionObject = currentSection;
    }

    @Override
    public void init() {
        super.init();
        // Only the section list gets a default here; layoutStates and the current section may
        // still be null after init.
        if (sectionList == null) {
            sectionList = new ArrayList<>();
        }
    }
}
