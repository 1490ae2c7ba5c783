/*
 * Container element for the RomVersion entries, marked with the list-collapse annotation;
 * RomHistory reaches it through its versions list.
 */
package com.ralnoro.bireport.models.rom.history;

import com.ralnoro.bireport.models.json.JsonListCollapse;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.iface.history.RomVersionsInterface;

import java.util.ArrayList;
import java.util.List;

@JsonListCollapse
public class RomVersions extends RomReportElement implements RomVersionsInterface {
    public static final String ElementName = "Versions";

    private List<RomVersion> versionList;
    public List<RomVersion> getVersionList() { return versionList; }
    public void setVersionList(List<RomVersion> versions) { versionList = versions; }

    @Override
    public void init() {
        super.init();
        // Fills a null list with an empty one after the parent init, so later additions need no
        // null check.
        if (versionList == null)
            versionList = new ArrayList<>();
    }
}
