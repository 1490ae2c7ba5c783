/*
 * Describes the state of one section as a string key plus its RomSection object, along with an
 * auto-interaction selection order.
 */
package com.ralnoro.bireport.models.rom.iface.history.state;

import com.ralnoro.bireport.models.rom.RomSection;
import com.ralnoro.bireport.models.rom.RomVisualElement;

import java.util.List;

public interface RomSectionStateInterface {
    String getSection();
    void setSection(String section);

    RomSection getSectionObject();
    void setSectionObject(RomSection sectionObject);

    /**
     * The order is kept twice, as string keys here and as RomVisualElement objects below. Nothing
     * in this contract ties the two lists together, so a caller that changes one should keep the
     * other consistent.
     */
    List<String> getAutoInteractionSelectionOrderList();
    void setAutoInteractionSelectionOrderList(List<String> autoInteractionSelectionOrderList);

    List<RomVisualElement> getAutoInteractionSelectionOrderObjectList();
    void setAutoInteractionSelectionOrderObjectList(List<RomVisualElement> autoInteractionSelectionOrderObjectList);
}
