/*
 * Describes one discrete sort entry of a graph state: the variable being sorted, its direction, a
 * usage string and the variable to sort by. All four are plain strings written to JSON under their
 * field names. No value is checked or normalized here, so any string, including null, passes
 * through unchanged in both directions. Entries are grouped by RomDiscreteSorts, whose list
 * RomGraphState exposes as its "discreteSorts" property.
 */
package com.ralnoro.bireport.models.rom.history.state;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.annotation.JsonTypeName;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.iface.history.state.RomDiscreteSortInterface;

//@formatter:off
@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, include = JsonTypeInfo.As.PROPERTY, property = "@element")
@JsonTypeName("DiscreteSort")
//@formatter:on
public class RomDiscreteSort extends RomReportElement implements RomDiscreteSortInterface {
  public static final String ElementName = "DiscreteSort"; // Used as value for the "@element" object-tag of the JSON object.

  //@formatter:off
  @JsonProperty("variable")
  private String variable;
  @Override
  @JsonProperty("variable")
  public String getVariable() { return variable; }
  @Override
  @JsonProperty("variable")
  public void setVariable(String variable) { this.variable = variable; }
  //@formatter:on

  //@formatter:off
  @JsonProperty("sortDirection")
  private String sortDirection;
  @Override
  @JsonProperty("sortDirection")
  public String getSortDirection() { return sortDirection; }
  @Override
  @JsonProperty("sortDirection")
  public void setSortDirection(String sortDirection) { this.sortDirection = sortDirection; }
  //@formatter:on

  //@formatter:off
  @JsonProperty("usage")
  private String usage;
  @Override
  @JsonProperty("usage")
  public String getUsage() { return usage; }
  @Override
  @JsonProperty("usage")
  public void setUsage(String usage) { this.usage = usage; }
  //@formatter:on

  //@formatter:off
  @JsonProperty("sortByVariable")
  private String sortByVariable;
  @Override
  @JsonProperty("sortByVariable")
  public String getSortByVariable() { return sortByVariable; }
  @Override
  @JsonProperty("sortByVariable")
  public void setSortByVariable(String sortByVariable) { this.sortByVariable = sortByVariable; }
  //@formatter:on

  @Override
  public void init() {
    // Adds nothing beyond the base initialization, since every field here is a nullable string
    // with no list to prepare.
    super.init();
  }
}
