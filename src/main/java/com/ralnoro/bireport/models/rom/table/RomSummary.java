/*
 * Holds a table's summary settings, a position string and a RomTotal, as plain Jackson properties.
 * The object is tagged with an "@element" value of Table_Summary so it can be told apart from
 * other report elements in the same JSON.
 */
package com.ralnoro.bireport.models.rom.table;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.annotation.JsonTypeName;
import com.ralnoro.bireport.models.rom.RomViewElement;
import com.ralnoro.bireport.models.rom.iface.table.RomSummaryInterface;

@JsonTypeInfo(
    use = JsonTypeInfo.Id.NAME,
    include = JsonTypeInfo.As.PROPERTY,
    property = "@element"
)
@JsonTypeName("Table_Summary")
public class RomSummary extends RomViewElement implements RomSummaryInterface {
  public final static String ElementName = "Table_Summary";
  @Override
  public void init() {
    super.init();
  }

  @JsonProperty
  private String position;
  @Override
  @JsonProperty
  public String getPosition() {
    return position;
  }
  @Override
  @JsonProperty
  public void setPosition(String position) {
    this.position = position;
  }
  /**
   * May be null: this class creates no default RomTotal, in init or anywhere else.
   */
  @JsonProperty
  private RomTotal total;
  @Override
  @JsonProperty
  public RomTotal getTotal() {
    return total;
  }
  @Override
  @JsonProperty
  public void setTotal(RomTotal total) {
    this.total = total;
  }

}
