package com.ralnoro.bireport.models.rom.history.state;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.annotation.JsonTypeName;
import com.ralnoro.bireport.models.json.JsonNoListCollapse;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.iface.history.state.RomExportRequestsInterface;

import java.util.ArrayList;
import java.util.List;

//@formatter:off
@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, include = JsonTypeInfo.As.PROPERTY, property = "@element")
@JsonTypeName("ExportRequests")
@JsonNoListCollapse() // Do not flatten export-requests list into an array but always make a JSON object out of it.
//@formatter:on
public class RomExportRequests extends RomReportElement implements RomExportRequestsInterface {
  public static final String ElementName = "ExportRequests"; // Used as value for the "@element" object-tag of the JSON object.

  //@formatter:off
  @JsonProperty("exportRequestList")
  private List<RomExportRequest> exportRequestList;
  /**
   * Kept as a named property because the container keeps its own fields such as file format and
   * number format.
   */
  @Override
  @JsonProperty("exportRequestList")
  public List<RomExportRequest> getExportRequestList() { return exportRequestList; }
  @Override
  @JsonProperty("exportRequestList")
  public void setExportRequestList(List<RomExportRequest> exportRequestList) { this.exportRequestList = exportRequestList; }
  //@formatter:on

  //@formatter:off
  @JsonProperty("fileFormat")
  private String fileFormat;
  @Override
  @JsonProperty("fileFormat")
  public String getFileFormat() { return fileFormat; }
  @Override
  @JsonProperty("fileFormat")
  public void setFileFormat(String fileFormat) { this.fileFormat = fileFormat; }
  //@formatter:on

  //@formatter:off
  @JsonProperty("numberFormat")
  private String numberFormat;
  @Override
  @JsonProperty("numberFormat")
  public String getNumberFormat() { return numberFormat; }
  @Override
  @JsonProperty("numberFormat")
  public void setNumberFormat(String numberFormat) { this.numberFormat = numberFormat; }
  //@formatter:on

  //@formatter:off
  @JsonProperty("filenameHint")
  private String filenameHint;
  /**
   * Stored as given and not checked here to be a valid file name.
   */
  @Override
  @JsonProperty("filenameHint")
  public String getFilenameHint() { return filenameHint; }
  @Override
  @JsonProperty("filenameHint")
  public void setFilenameHint(String filenameHint) { this.filenameHint = filenameHint; }
  //@formatter:on

  @Override
  public void init() {
    // The parent setup runs first, then the list is defaulted, so an export with no requests still
    // holds an empty list.
    super.init();

    // Initialize lists as empty lists for the Java objects to be present.
    if (exportRequestList == null)
      exportRequestList = new ArrayList<RomExportRequest>();

  }
}
