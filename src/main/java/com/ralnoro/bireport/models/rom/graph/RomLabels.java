/*
 * Container element holding the list of RomLabel entries for a graph, marked with the
 * list-collapse annotation.
 */
package com.ralnoro.bireport.models.rom.graph;

import com.ralnoro.bireport.models.json.JsonListCollapse;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.iface.graph.RomLabelsInterface;

import java.util.ArrayList;
import java.util.List;

@JsonListCollapse
public class RomLabels extends RomReportElement implements RomLabelsInterface {
    public static final String ElementName = "Labels";

    private List<RomLabel> labelList;
    public List<RomLabel> getLabelList() { return labelList; }
    public void setLabelList(List<RomLabel> list) { labelList = list; }

    @Override
    public void init() {
        super.init();

        // Replaces a null list with an empty one so that callers after init can add labels without
        // a null check; a list that is already set, even an empty one, is kept.
        if (labelList == null)
            labelList = new ArrayList<>();
    }
}
