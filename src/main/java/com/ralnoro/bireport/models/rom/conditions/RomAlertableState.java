/*
 * Describes a named state that can raise alerts: a clause string, how and how often it is
 * evaluated, and a hold interval with its own strategy and unit. Each interval is stored as a
 * nullable Integer. JSON goes through the Integer getter and setter, while the int getter and int
 * setter give callers a primitive view and are hidden from Jackson. The clause is held both as the
 * JSON string and as an in-memory clauseObject of any type, and neither setter updates the other.
 */
package com.ralnoro.bireport.models.rom.conditions;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.annotation.JsonTypeName;
import com.ralnoro.bireport.models.rom.RomInternallyReferringInterface;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.iface.RomUniquelyNamedElementInterface;
import com.ralnoro.bireport.models.rom.iface.conditions.RomAlertableStateInterface;

@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, include = JsonTypeInfo.As.PROPERTY, property = "@element")
@JsonTypeName("AlertableState")
@JsonPropertyOrder({"name", "label", "clause", "evaluationStrategy", "evaluationInterval", "intervalUnit", "holdIntervalStrategy", "holdInterval", "holdIntervalUnit"})
public class RomAlertableState extends RomReportElement implements RomAlertableStateInterface, RomUniquelyNamedElementInterface, RomInternallyReferringInterface {

  public static final String ElementName="AlertableState";

  @JsonProperty
  private String name;

  @JsonProperty
  private String label;

  @JsonProperty
  private String clause;

  // Held only in memory. setClause leaves it untouched, so after the clause changes this still
  // holds whatever was set before, until setClauseObject is called.
  @JsonIgnore
  private Object clauseObject;

  @JsonProperty
  private String evaluationStrategy;

  @JsonProperty
  private String intervalUnit;

  @JsonProperty
  private String holdIntervalStrategy;

  @JsonProperty
  private String holdIntervalUnit;

  @JsonProperty("evaluationInterval")
  private Integer evaluationInterval;

  @JsonProperty("holdInterval")
  private Integer holdInterval;


  // Passes the nullable field through the inherited coerce instead of auto-unboxing it.
  // @JsonIgnore keeps this view out of JSON, where the Integer getter below writes null for an
  // absent interval.
  @Override
  @JsonIgnore
  public int getEvaluationInterval() {
    return coerce(this.evaluationInterval);
  }

  @Override
  @JsonProperty("evaluationInterval")
  public Integer getEvaluationIntervalAsInteger() {
    return this.evaluationInterval;
  }

  @Override
  @JsonProperty("evaluationInterval")
  public void setEvaluationInterval(Integer evaluationInterval) {
    this.evaluationInterval = evaluationInterval;
  }

  // Overload for primitive callers: the value is boxed into the same field. @JsonIgnore leaves
  // Jackson a single setter, the Integer one, for "evaluationInterval".
  @Override
  @JsonIgnore
  public void setEvaluationInterval(int evaluationInterval) {
    this.evaluationInterval = evaluationInterval;
  }

  @Override
  @JsonIgnore
  public int getHoldInterval() {
    return coerce(this.holdInterval);
  }

  @Override
  @JsonProperty("holdInterval")
  public Integer getHoldIntervalAsInteger() {
    return this.holdInterval;
  }

  @Override
  @JsonProperty("holdInterval")
  public void setHoldInterval(Integer holdInterval) {
    this.holdInterval = holdInterval;
  }

  @Override
  @JsonIgnore
  public void setHoldInterval(int holdInterval) {
    this.holdInterval = holdInterval;
  }

  @Override
  @JsonProperty
  public String getName() {
    return name;
  }

  @Override
  @JsonProperty
  public void setName(String name) {
    this.name = name;
  }

  @Override
  @JsonProperty
  public String getLabel() {
    return label;
  }

  @Override
  @JsonProperty
  public void setLabel(String label) {
    this.label = label;
  }

  @Override
  @JsonProperty
  public String getClause() {
    return this.clause;
  }

  @Override
  @JsonProperty
  public void setClause(String clause) {
    this.clause = clause;
  }

  @Override
  @JsonIgnore
  public Object getClauseObject() {
    return clauseObject;
  }

  @Override
  @JsonIgnore
  public void setClauseObject(Object clauseObj) {
    this.clauseObject = clauseObj;
  }

  @Override
  @JsonProperty
  public String getEvaluationStrategy() {
    return evaluationStrategy;
  }

  @Override
  @JsonProperty
  public void setEvaluationStrategy(String strategy) {
    evaluationStrategy = strategy;
  }

  @Override
  @JsonProperty
  public String getIntervalUnit() {
    return intervalUnit;
  }

  @Override
  @JsonProperty
  public void setIntervalUnit(String unit) {
    intervalUnit = unit;
  }

  @Override
  @JsonProperty
  public String getHoldIntervalStrategy() {
    return holdIntervalStrategy;
  }

  @Override
  @JsonProperty
  public void setHoldIntervalStrategy(String strategy) {
    holdIntervalStrategy = strategy;
  }

  @Override
  @JsonProperty
  public String getHoldIntervalUnit() {
    return holdIntervalUnit;
  }

  @Override
  @JsonProperty
  public void setHoldIntervalUnit(String unit) {
    holdIntervalUnit = unit;
  }

  @Override
  public void init() {
    super.init();
  }
}
