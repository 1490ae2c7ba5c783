/*
 * Stores the data part of a report state: a plain value, the export requests, the query requests
 * and the per-query states. Export requests and query states go to JSON directly. The
 * RomqueryRequests wrapper is hidden from JSON, and only its inner list is exposed under
 * "queryRequests", so the JSON carries an array while the Java side keeps a wrapper object.
 */
package com.ralnoro.bireport.models.rom.history.state;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.annotation.JsonTypeName;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.history.state.query.RomqueryRequest;
import com.ralnoro.bireport.models.rom.history.state.query.RomqueryRequests;
import com.ralnoro.bireport.models.rom.iface.history.state.RomDataInterface;

import java.util.List;

//@formatter:off
@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, include = JsonTypeInfo.As.PROPERTY, property = "@element")
@JsonTypeName("Data_State")
//@formatter:on
public class RomData extends RomReportElement implements RomDataInterface {
  public static final String ElementName = "Data_State"; // Used as value for the "@element" object-tag of the JSON object.

  //@formatter:off
  @JsonProperty()
  private String value;
  @Override
  @JsonProperty()
  public String getValue() { return value; }
  @Override
  @JsonProperty()
  public void setValue(String value) { this.value = value; }
  //@formatter:on

  //@formatter:off
  @JsonProperty("exportRequests")
  private RomExportRequests exportRequests;
  @Override
  @JsonProperty("exportRequests")
  public RomExportRequests getExportRequests() { return exportRequests; }
  @Override
  @JsonProperty("exportRequests")
  public void setExportRequests(RomExportRequests exportRequests) { this.exportRequests = exportRequests; }
  //@formatter:on

  //@formatter:off
  @JsonIgnore
  private RomqueryRequests queryRequests;
  /**
   * Java-side access to the whole wrapper; JSON goes through the list accessors below instead.
   */
  @JsonIgnore
  @Override
  public RomqueryRequests getqueryRequests() { return queryRequests; }
  @Override
  @JsonIgnore
  public void setqueryRequests(RomqueryRequests queryRequests) { this.queryRequests = queryRequests; }
  /**
   * Returns null, not an empty list, while no wrapper has been set, so reading never creates one.
   */
  @JsonProperty("queryRequests")
  public List<RomqueryRequest> getQueryRequestList() { if (queryRequests != null) return queryRequests.getqueryRequestList(); else return null; }
  /**
   * Creates the wrapper on first use and then hands the list over, so after deserialization
   * queryRequests is non-null even if the incoming list was null. The setter calls nothing else on
   * the new wrapper.
   */
  @JsonProperty("queryRequests")
  public void setQueryRequestList(List<RomqueryRequest> qrList) { if (queryRequests == null) queryRequests = new RomqueryRequests(); queryRequests.setqueryRequestList(qrList); }
  //@formatter:on

  //@formatter:off
  @JsonProperty("queryStates")
  private List<RomQueryState> queryStateList;
  @Override
  @JsonProperty("queryStates")
  public List<RomQueryState> getQueryStateList() { return queryStateList; }
  @Override
  @JsonProperty("queryStates")
  public void setQueryStateList(List<RomQueryState> queryStateList) { this.queryStateList = queryStateList; }
  //@formatter:on

}
