/*
 * Wraps the list of grouping parameters for a RomGroupedItem, which creates this wrapper lazily
 * when its parameter list is set.
 */
package com.ralnoro.bireport.models.rom.data.live.source;

import com.ralnoro.bireport.models.json.JsonListCollapse;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.iface.data.live.source.RomGroupingParametersInterface;

import java.util.ArrayList;
import java.util.List;

@JsonListCollapse

public class RomGroupingParameters extends RomReportElement implements RomGroupingParametersInterface {

    public static final String ElementName = "GroupingParameters";

    /**
     * Starts as null and stays null until it is set or until init runs.
     */
    private  List<RomGroupingParameter> groupingParameterList = null;

    @Override
    public  List<RomGroupingParameter> getGroupingParameterList() {
        return groupingParameterList;
    }

    @Override
    public  void setGroupingParameterList(List<RomGroupingParameter> groupingParameterList) {
        this.groupingParameterList = groupingParameterList;
    }


    @Override
    public void init() {
        super.init();
        // Guarantees a non-null list after init when none was set, for example in a fresh wrapper;
        // a later setGroupingParameterList(null) can still restore null.
        if (this.groupingParameterList == null) {
            this.groupingParameterList = new ArrayList<>();
        }
    }

}
