/*
 * Describes one export request within a report state: which result definition to export, how to
 * present it, where totals go, whether aggregation labels are hidden, which variables to include
 * and the row range. The result definition is held twice, as a serialized name and as a resolved
 * RomResultDefinition object that is kept out of JSON and set separately. The flag and the row
 * bounds keep a nullable form for JSON and are turned into primitives through coerce. The
 * variables are stored as one string but exchanged in JSON as a list.
 */
package com.ralnoro.bireport.models.rom.history.state;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.annotation.JsonTypeName;
import com.ralnoro.bireport.models.Utils;
import com.ralnoro.bireport.models.history.state.ExportRequest;
import com.ralnoro.bireport.models.json.TypescriptReference;
import com.ralnoro.bireport.models.rom.RomInternallyReferringInterface;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.data.live.definition.RomResultDefinition;
import com.ralnoro.bireport.models.rom.iface.history.state.RomExportRequestInterface;

import java.util.List;

//@formatter:off
@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, include = JsonTypeInfo.As.PROPERTY, property = "@element")
@JsonTypeName("ExportRequest")
//@formatter:on
public class RomExportRequest extends RomReportElement implements RomExportRequestInterface, RomInternallyReferringInterface {
  public static final String ElementName = "ExportRequest"; // Used as value for the "@element" object-tag of the JSON object.

  /**
   * Name of the referenced result definition; the TypescriptReference on this field and on
   * resultDefinitionObject names the same relation, once by name and once by object.
   */
  @TypescriptReference(by = "byName", relation = "resultDefinition")
  @JsonProperty("resultDefinition")
  private String resultDefinition;

  //@formatter:off
  @TypescriptReference(by = "byName", relation = "resultDefinition")
  @JsonProperty("resultDefinition")
  @Override
  public String getResultDefinition() { return resultDefinition; }
  @TypescriptReference(by = "byName", relation = "resultDefinition")
  @JsonProperty("resultDefinition")
  @Override
  public void setResultDefinition(String resultDefinition) { this.resultDefinition = resultDefinition; }
  //@formatter:on

  //@formatter:off
  @TypescriptReference(by = "byObject", relation = "resultDefinition")
  @JsonIgnore()
  @Override
  public RomResultDefinition getResultDefinitionObject() { return resultDefinitionObject; }
  /**
   * Setting the name does not update this object, nor the reverse, so whoever resolves the name
   * must keep the two in step.
   */
  @TypescriptReference(by = "byObject", relation = "resultDefinition")
  @JsonIgnore()
  @Override
  public void setResultDefinitionObject(RomResultDefinition resultDefinitionObject) { this.resultDefinitionObject = resultDefinitionObject; }
  //@formatter:on
  @TypescriptReference(by = "byObject", relation = "resultDefinition")
  @JsonIgnore
  private RomResultDefinition resultDefinitionObject;

  //@formatter:off
  @JsonProperty("presentation")
  private String presentation;
  @Override
  @JsonProperty("presentation")
  public String getPresentation() { return presentation; }
  @Override
  @JsonProperty("presentation")
  public void setPresentation(String presentation) { this.presentation = presentation; }
  //@formatter:on

  //@formatter:off
  @JsonProperty("totalsPlacement")
  private String totalsPlacement;
  @Override
  @JsonProperty("totalsPlacement")
  public String getTotalsPlacement() { return totalsPlacement; }
  @Override
  @JsonProperty("totalsPlacement")
  public void setTotalsPlacement(String totalsPlacement) { this.totalsPlacement = totalsPlacement; }
  //@formatter:on

  //@formatter:off
  @JsonProperty("hideAggregationLabels")
  private Boolean hideAggregationLabels;
  /**
   * Raw nullable value used for JSON, so a flag missing from the input stays null instead of
   * becoming false.
   */
  @Override
  @JsonProperty("hideAggregationLabels")
  public Boolean isHideAggregationLabelsAsBoolean() { return hideAggregationLabels; }
  @Override
  @JsonProperty("hideAggregationLabels")
  public void setHideAggregationLabels(Boolean hideAggregationLabels) { this.hideAggregationLabels = hideAggregationLabels; }
  //@formatter:on

  //Can be null for states that do not proivde the field!
  //@formatter:off
  @JsonIgnore
  @Override
  public boolean isHideAggregationLabels() { return coerce(hideAggregationLabels); }
  //@formatter:on

  //@formatter:off
  @JsonIgnore
  private String variables;
  @JsonIgnore
  @Override
  public String getVariables() { return variables; }
  @Override
  @JsonIgnore
  public void setVariables(String variables) { this.variables = variables; }
  /**
   * The JSON list is rebuilt from the stored string through Utils.split on every call, and the
   * setter stores Utils.merge of the incoming list, so the list itself is never kept.
   */
  @Override
  @JsonProperty("variables")
  public List<String> getVariableList() { return Utils.split(variables); }
  @Override
  @JsonProperty("variables")
  public void setVariableList(List<String> variableList) { variables = Utils.merge(variableList); }
  //@formatter:on

  //@formatter:off
  @JsonIgnore
  @Override
  public long getStartRow() { return coerce(startRow, ExportRequest.getStartRowDefault()); }
  /**
   * Returns the stored value unchanged, null when unset; getStartRow above passes it together with
   * ExportRequest's start-row default to coerce for callers that need a long.
   */
  @JsonProperty("startRow")
  @Override
  public Long getStartRowAsLong() { return startRow; }
  /**
   * Jackson ignores this primitive overload and binds "startRow" to the Long setter below, which
   * keeps the two same-named setters from competing for the property.
   */
  @JsonIgnore
  @Override
  public void setStartRow(long startRow) { this.startRow = Long.valueOf(startRow); }
  @Override
  @JsonProperty("startRow")
  public void setStartRow(Long startRow) { this.startRow = startRow; }
  //@formatter:on

  //@formatter:off
  @JsonIgnore
  @Override
  public long getEndRow() { return coerce(endRow, ExportRequest.getEndRowDefault()); }
  /**
   * Same pattern as startRow: this getter returns the stored Long, and getEndRow pairs it with
   * ExportRequest's end-row default.
   */
  @JsonProperty("endRow")
  @Override
  public Long getEndRowAsLong() { return endRow; }
  @JsonIgnore
  @Override
  public void setEndRow(long endRow) { this.endRow = Long.valueOf(endRow); }
  @Override
  @JsonProperty("endRow")
  public void setEndRow(Long endRow) { this.endRow = endRow; }
  //@formatter:on

  //@formatter:off
  @JsonProperty("startRow")
  private Long startRow;
  @JsonProperty("endRow")
  private Long endRow;
  //@formatter:on

  @Override
  public void init() {
    super.init();
  }
}
