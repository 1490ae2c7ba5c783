/*
 * Holds a list of visual elements that starts out empty. init() runs the base setup and then
 * replaces a null list with an empty one, which undoes a prior setVisualElementList(null).
 */
package com.ralnoro.bireport.models.rom;

import com.ralnoro.bireport.models.json.JsonListCollapse;
import com.ralnoro.bireport.models.rom.iface.RomVisualElementsInterface;

import java.util.ArrayList;
import java.util.List;

@JsonListCollapse()
public class RomVisualElements extends RomReportElement implements RomVisualElementsInterface {

    public static final String ElementName = "VisualElements";
    /**
     * Initialized at construction, so a new instance has a usable list even before init().
     */
    private List<RomVisualElement> visualElementList = new ArrayList<>();

    public List<RomVisualElement> getVisualElementList() {
        return visualElementList;
    }

    public void setVisualElementList(List<RomVisualElement> visualElementList) {
        this.visualElementList = visualElementList;
    }

    public void init(){
        super.init();
        // Existing entries are kept; only a null list is replaced.
        if(visualElementList == null){
            visualElementList = new ArrayList<>();
        }
    }

}
