/*
 * Wraps a list of RomCompositeVisual elements under the @JsonListCollapse marker, and init ensures
 * the list is not null afterwards.
 */
package com.ralnoro.bireport.models.rom.composite;

import com.ralnoro.bireport.models.json.JsonListCollapse;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.iface.composite.RomCompositeVisualsInterface;

import java.util.ArrayList;
import java.util.List;

@JsonListCollapse
public class RomCompositeVisuals extends RomReportElement implements RomCompositeVisualsInterface {

  public static final String ElementName="CompositeVisuals";

  /**
   * Stays null until init or the setter runs. init only fills that gap and never replaces a list
   * that is already set.
   */
  private List<RomCompositeVisual> compositeVisualList;

  @Override
  public List<RomCompositeVisual> getCompositeVisualList() {
    return compositeVisualList;
  }

  @Override
  public void setCompositeVisualList(List<RomCompositeVisual> compositeVisualList) {
    this.compositeVisualList = compositeVisualList;
  }

  @Override
  public void init() {
    super.init();
    if (compositeVisualList == null) {
      compositeVisualList = new ArrayList<RomCompositeVisual>();
    }
  }

}
