/*
 * Holds two optional flags for a table's total row, rowVisible and hideAggregationLabels, each
 * kept as a nullable Boolean. Jackson reads and writes the boxed value through the AsBoolean
 * getter and the setter. The JsonIgnore'd is-methods give callers a primitive view through the
 * inherited coerce, so JSON output keeps an unset flag as null.
 */
package com.ralnoro.bireport.models.rom.table;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.annotation.JsonTypeName;
import com.ralnoro.bireport.models.rom.RomViewElement;
import com.ralnoro.bireport.models.rom.iface.table.RomTotalInterface;

@JsonTypeInfo(
    use = JsonTypeInfo.Id.NAME,
    include = JsonTypeInfo.As.PROPERTY,
    property = "@element"
    )
@JsonTypeName("Table_Total")
public class RomTotal extends RomViewElement implements RomTotalInterface {
  public final static String ElementName = "Table_Total";

  @JsonProperty("rowVisible")
  private Boolean rowVisible;
  @JsonProperty("hideAggregationLabels")
  private Boolean hideAggregationLabels;

  /**
   * Marked JsonIgnore so this boolean view adds no second rowVisible property beside the boxed
   * getter.
   */
  @Override
  @JsonIgnore
  public boolean isRowVisible() {
    return coerce(rowVisible);
  }
  @Override
  @JsonProperty("rowVisible")
  public Boolean isRowVisibleAsBoolean() {
    return rowVisible;
  }
  @Override
  @JsonProperty("rowVisible")
  public void setRowVisible(Boolean rowVisible) {
    this.rowVisible = rowVisible;
  }
  @Override
  @JsonIgnore
  public boolean isHideAggregationLabels() {
    return coerce(hideAggregationLabels);
  }
  @Override
  @JsonProperty("hideAggregationLabels")
  public Boolean isHideAggregationLabelsAsBoolean() {
    return hideAggregationLabels;
  }
  @Override
  @JsonProperty("hideAggregationLabels")
  public void setHideAggregationLabels(Boolean hideAggregationLabels) {
    this.hideAggregationLabels = hideAggregationLabels;
  }
  
  @Override
  public void init() {
    super.init();
  }
}
