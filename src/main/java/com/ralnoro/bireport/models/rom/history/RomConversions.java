/*
 * Container element for the RomConversion entries, marked with the list-collapse annotation.
 */
package com.ralnoro.bireport.models.rom.history;

import com.ralnoro.bireport.models.json.JsonListCollapse;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.iface.history.RomConversionsInterface;

import java.util.ArrayList;
import java.util.List;

@JsonListCollapse
public class RomConversions extends RomReportElement implements RomConversionsInterface {
    public static final String ElementName = "Conversions";

    private List<RomConversion> conversionList;
    public List<RomConversion> getConversionList() { return conversionList; }
    public void setConversionList(List<RomConversion> conversions) { conversionList = conversions; }

    @Override
    public void init() {
        super.init();
        // After init the list is never null unless it is later set to null; an existing list is
        // left as it is, so entries read from JSON survive.
        if (conversionList == null)
            conversionList = new ArrayList<>();
    }
}
