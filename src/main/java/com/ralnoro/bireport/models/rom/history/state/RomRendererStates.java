/*
 * Holds an ordered list of renderer state items, each a RomRendererStatesContentsInterface, and
 * replaces a missing list with an empty one during init.
 */
package com.ralnoro.bireport.models.rom.history.state;

import com.ralnoro.bireport.models.json.JsonListCollapse;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.iface.history.state.RomRendererStatesInterface;

import java.util.ArrayList;
import java.util.List;

@JsonListCollapse
public class RomRendererStates extends RomReportElement implements RomRendererStatesInterface {

    public static final String                             ElementName      = "RendererStates";

    /**
     * Stays null until it is set or until init() runs, so code that adds items before init must
     * set a list first.
     */
    private List<RomRendererStatesContentsInterface> rendererStatesContentsInterfaceList;

    @Override
    public List<RomRendererStatesContentsInterface> getRendererStatesContentsInterfaceList() {
        return this.rendererStatesContentsInterfaceList;
    }

    @Override
    public void setRendererStatesContentsInterfaceList(List<RomRendererStatesContentsInterface> rendererStatesContentsInterfaceList) {
        this.rendererStatesContentsInterfaceList = rendererStatesContentsInterfaceList;
    }

    @Override
    public void init() {
        super.init();
        // An existing list, even an empty one, is kept and only null is replaced, so init can run
        // more than once without losing items.
        if (this.rendererStatesContentsInterfaceList == null) {
            this.rendererStatesContentsInterfaceList = new ArrayList<RomRendererStatesContentsInterface>();
        }
    }
}
