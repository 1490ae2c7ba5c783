/*
 * Describes a report view as its layout states, a list of section states and the current section.
 */
package com.ralnoro.bireport.models.rom.iface.history.state;

import com.ralnoro.bireport.models.rom.RomSection;
import com.ralnoro.bireport.models.rom.history.state.RomLayoutStates;
import com.ralnoro.bireport.models.rom.history.state.RomSectionState;

import java.util.List;

public interface RomViewInterface {
    RomLayoutStates getLayoutStates();
    void setLayoutStates(RomLayoutStates layoutStates);

    List<RomSectionState> getSectionList();
    void setSectionList(List<RomSectionState> sectionStates);

    /**
     * The current section is held both as a string key and as a RomSection object. This contract
     * does not keep the two in step.
     */
    String getCurrentSection();
    void setCurrentSection(String currentSection);

    RomSection getCurrentSectionObject();
    void setCurrentSectionObject(RomSection currentSectionObject);
}
