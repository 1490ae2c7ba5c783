/*
 * Holds a list of visual element states, each entry typed by the interface so that Jackson picks
 * the concrete class from its "@element" property.
 */
package com.ralnoro.bireport.models.rom.history.state;

import com.ralnoro.bireport.models.json.JsonListCollapse;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.iface.history.state.RomVisualElementsInterface;

import java.util.ArrayList;
import java.util.List;

@JsonListCollapse
public class RomVisualElements extends RomReportElement implements RomVisualElementsInterface {

    public static final String ElementName = "VisualElements_State";

    //<editor-fold desc="Variables">    
    
    private List<RomVisualElementStateInterface> visualElementStateInterfaceList;
    
    //</editor-fold>
    
    //<editor-fold desc="Accessors">
    
    @Override
    public List<RomVisualElementStateInterface> getVisualElementStateInterfaceList() {
        return this.visualElementStateInterfaceList;
    }

    @Override
    public void setVisualElementStateInterfaceList(List<RomVisualElementStateInterface> VisualElementStateInterfaceList) {
        this.visualElementStateInterfaceList = VisualElementStateInterfaceList;
    }
    
    //</editor-fold>
    
    //<editor-fold desc="ObjectMethods">

    @Override
    public void init() {
        // Runs the base initialization first, then replaces a null list with an empty ArrayList so
        // callers can add to it without a null check; a list already set by Jackson or the setter
        // is kept.
        super.init();
        if (visualElementStateInterfaceList == null) {
            visualElementStateInterfaceList = new ArrayList<>();
        }
    }
    
    //</editor-fold>
    
}
