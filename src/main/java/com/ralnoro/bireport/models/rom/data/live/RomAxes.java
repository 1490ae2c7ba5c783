/*
 * Holds the ordered list of RomAxis children for a query, marked with JsonListCollapse. The list
 * starts empty, and init restores an empty list when a setter or deserializer has left it null.
 */
package com.ralnoro.bireport.models.rom.data.live;

import com.ralnoro.bireport.models.json.JsonListCollapse;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.iface.data.live.RomAxesInterface;

import java.util.ArrayList;
import java.util.List;

@JsonListCollapse
public class RomAxes extends RomReportElement implements RomAxesInterface {

    public static final String ElementName = "Query_Axes";

    private List<RomAxis> axisList = new ArrayList<RomAxis>();

    @Override
    public List<RomAxis> getAxisList() {
        return axisList;
    }

    @Override
    public void setAxisList(List<RomAxis> axisList) {
        this.axisList = axisList;
    }

    @Override
    public void init() {
        super.init();
        // After setAxisList(null), this lets later code iterate the axes without a null check.
        if (axisList == null) {
            axisList = new ArrayList<RomAxis>();
        }
    }
}
