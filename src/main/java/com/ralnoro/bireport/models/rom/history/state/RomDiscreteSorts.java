package com.ralnoro.bireport.models.rom.history.state;

import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.annotation.JsonTypeName;
import com.ralnoro.bireport.models.json.JsonListCollapse;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.iface.history.state.RomDiscreteSortsInterface;

import java.util.ArrayList;
import java.util.List;

//@formatter:off
@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, include = JsonTypeInfo.As.PROPERTY, property = "@element")
@JsonTypeName("DiscreteSorts")
@JsonListCollapse()
//@formatter:on
public class RomDiscreteSorts extends RomReportElement implements RomDiscreteSortsInterface {
  public static final String ElementName = "DiscreteSorts"; // Used as value for the "@element" object-tag of the JSON object.

  private List<RomDiscreteSort> discreteSortList;

  //@formatter:off
  @Override
  public List<RomDiscreteSort> getDiscreteSortList() { return discreteSortList; }
  @Override
  public void setDiscreteSortList(List<RomDiscreteSort> discreteSortList) { this.discreteSortList = discreteSortList; }
  //@formatter:on

  @Override
  public void init() {
    // The parent setup runs first, then the list is defaulted, so callers after init never see a
    // null list.
    super.init();

    // Initialize lists as empty lists for the Java objects to be present.
    if (discreteSortList == null)
      discreteSortList = new ArrayList<RomDiscreteSort>();

  }
}
