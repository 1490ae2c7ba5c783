package com.ralnoro.bireport.models.rom.history.state;

import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.annotation.JsonTypeName;
import com.ralnoro.bireport.models.json.JsonListCollapse;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.iface.history.state.RomColumnsInterface;

import java.util.ArrayList;
import java.util.List;

//@formatter:off
@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, include = JsonTypeInfo.As.PROPERTY, property = "@element")
@JsonTypeName("Columns_State")
@JsonListCollapse()
//@formatter:on
public class RomColumns extends RomReportElement implements RomColumnsInterface {
  public static final String ElementName = "Columns_State"; // Used as value for the "@element" object-tag of the JSON object.

  private List<RomColumn> columnList;

  //@formatter:off
  @Override
  public List<RomColumn> getColumnList() { return columnList; }
  @Override
  public void setColumnList(List<RomColumn> columnList) { this.columnList = columnList; }
  //@formatter:on

  @Override
  public void init() {
    // The parent setup runs first, then the list is defaulted, so callers after init never see a
    // null list.
    super.init();

    // Initialize lists as empty lists for the Java objects to be present.
    if (columnList == null)
      columnList = new ArrayList<RomColumn>();

  }
}
