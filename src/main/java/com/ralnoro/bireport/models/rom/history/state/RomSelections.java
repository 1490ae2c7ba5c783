/*
 * Wraps an ordered list of RomSelection items, and init replaces a missing list with an empty one.
 */
package com.ralnoro.bireport.models.rom.history.state;

import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.annotation.JsonTypeName;
import com.ralnoro.bireport.models.json.JsonListCollapse;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.iface.history.state.RomSelectionsInterface;

import java.util.ArrayList;
import java.util.List;

@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, include = JsonTypeInfo.As.PROPERTY, property = "@element")
@JsonTypeName(value = "Selections")
@JsonListCollapse
public class RomSelections extends RomReportElement implements RomSelectionsInterface {

    public static final String    ElementName      = "Selections";

    private List<RomSelection>    selectionList;

    @Override
    public List<RomSelection> getSelectionList() {
        return this.selectionList;
    }

    @Override
    public void setSelectionList(List<RomSelection> selectionList) {
        this.selectionList = selectionList;
    }

    @Override
    public void init() {
        super.init();
        // Only null is replaced, so items already present survive repeated init calls; before
        // init, the list may still be null.
        if (this.selectionList == null) {
            this.selectionList = new ArrayList<RomSelection>();
        }
    }
}
