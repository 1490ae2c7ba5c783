/*
 * Models a table element as a JSON-bound bean that Jackson writes with "@element":"Table" and
 * fills through the annotated setters. Most state is nullable boxed values or strings, stored
 * exactly as given. The primitive views of disabled and frozenColumnCount go through the inherited
 * coerce. After the base set-up, init only guarantees a labels list, so code that reads labels
 * should run after init. The summary and the column definitions are separate element objects held
 * by reference.
 */
package com.ralnoro.bireport.models.rom.table;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.annotation.JsonTypeName;
import com.ralnoro.bireport.models.json.TypescriptIgnore;
import com.ralnoro.bireport.models.rom.RomMultipleDataVisualElement;
import com.ralnoro.bireport.models.rom.iface.table.RomTableInterface;
import com.ralnoro.bireport.models.rom.misc.RomLength;

import java.util.ArrayList;
import java.util.List;

@JsonTypeInfo(
    use = JsonTypeInfo.Id.NAME,
    include = JsonTypeInfo.As.PROPERTY,
    property = "@element"
)
@JsonTypeName("Table")

@JsonPropertyOrder(value = {
    "summary",
    "labels",
    "replicate",
    "stylePrecedence",
    "defaultDataType",
    "auto",
    "dataList",
    "columns",
    "cellSpacing",
    "cellPadding"
})

public class RomTable extends RomMultipleDataVisualElement implements RomTableInterface {
  public final static String ElementName = "Table";
  // Kept boxed so that a missing JSON value stays null instead of taking a primitive default. Only
  // the JsonIgnore'd isDisabled turns it into a primitive.
  @JsonProperty("disabled")
  private Boolean disabled;		
  @Override
  @JsonProperty("disabled")
  public Boolean isDisabledAsBoolean() {
    return disabled;
  }
  @Override
  @JsonProperty("disabled")
  public void setDisabled(Boolean disabled) {
    this.disabled=disabled;
  }
  // Excluded from JSON so this boolean view does not produce a second "disabled" property next to
  // isDisabledAsBoolean.
  @Override
  @JsonIgnore
  public boolean isDisabled() {
    return coerce(disabled);
  }
  
  // Null until setDeprecatedVisibleRows runs. Because that setter takes an int, it can never store
  // null back.
  @TypescriptIgnore
  @JsonProperty("visibleRows")
  private Integer deprecatedVisibleRows=null;

  @TypescriptIgnore
  @JsonProperty("visibleRows")
  public void setDeprecatedVisibleRows(int val) {
    deprecatedVisibleRows=val;
  }
  
  @TypescriptIgnore
  @JsonProperty("visibleRows")
  public Integer getDeprecatedVisibleRows() {
    return deprecatedVisibleRows;
  }

  // Follows the same pattern as visibleRows, under the JSON name visibleColumns.
  @TypescriptIgnore
  @JsonProperty("visibleColumns")
  private Integer deprecatedVisibleColumns=null;
  
  @TypescriptIgnore
  @JsonProperty("visibleColumns")
  public void setDeprecatedVisibleColumns(int val) {
    deprecatedVisibleColumns=val;
  }
  @TypescriptIgnore
  @JsonProperty("visibleColumns")
  public Integer getDeprecatedVisibleColumns() {
    return deprecatedVisibleColumns;
  }



  @JsonProperty("presentation")
  private String presentation;
  @Override
  @JsonProperty("presentation")
  public String getPresentation() {
    return presentation;
  }
  @Override
  @JsonProperty("presentation")
  public void setPresentation(String presentation) {
    this.presentation = presentation;
  }

  @JsonProperty("columnSizing")
  private String columnSizing;
  @Override
  @JsonProperty("columnSizing")
  public String getColumnSizing() {
    return columnSizing;
  }
  @Override
  @JsonProperty("columnSizing")
  public void setColumnSizing(String columnSizing) {
    this.columnSizing = columnSizing;
  }

  // Boxed so an unset count can be told apart from 0. getFrozenColumnCount gives the primitive
  // view through coerce.
  @JsonProperty("frozenColumnCount")
  private Integer frozenColumnCount;
  @Override
  @JsonProperty("frozenColumnCount")
  public Integer getFrozenColumnCountAsInteger() {
    return frozenColumnCount;
  }
  
  @Override
  @JsonProperty("frozenColumnCount")
  public void setFrozenColumnCount(Integer frozenColumnCount) {
    this.frozenColumnCount = frozenColumnCount;
  }
  @Override
  @JsonIgnore
  public int getFrozenColumnCount() {
    return coerce(frozenColumnCount);
  }
  // Excluded from JSON so Jackson binds frozenColumnCount only through the Integer setter and sees
  // no conflicting overload. The int is boxed on assignment.
  @Override
  @JsonIgnore
  public void setFrozenColumnCount(int frozenColumnCount) {
    this.frozenColumnCount=frozenColumnCount;
  }
  
// Summary element, whose accessors sit near the end of the class. It stays null unless set, since
// init does not create one.
@JsonProperty("summary")
  private RomSummary _summary;

  @Override
  @JsonProperty("columns")
  public RomColumns getColumns() {
    return _columns;
  }
  @Override
  @JsonProperty("columns")
  public void setColumns(RomColumns columns) {
    _columns=columns;
  }
  
  // Column definitions. Like the summary, init does not create them, so they may stay null.
  @JsonProperty("columns")
  private RomColumns _columns;

  @JsonProperty("labels")
  private List<RomLabel> _labels;

  @JsonProperty("replicate")
  private String _replicate;

  @JsonProperty("stylePrecedence")
  private String _stylePrecedence;
  @JsonProperty("defaultDataType")
  private String _defaultDataType;

  
  @Override
  @JsonProperty
  public String getDefaultDataType() {
    return _defaultDataType;
  }

  @Override
  @JsonProperty
  public void setDefaultDataType(String defaultDataType) {
    _defaultDataType = defaultDataType;
  }

  // Left out of JSON output while it holds its default, which for this reference is null, so unset
  // spacing adds no cellSpacing property.
  @JsonProperty("cellSpacing")
  @JsonInclude(value=JsonInclude.Include.NON_DEFAULT)
  private com.ralnoro.bireport.models.rom.misc.RomLength _cellSpacing = null;

  // Same rule as cellSpacing: it is omitted from output while null.
  @JsonProperty("cellPadding")
  @JsonInclude(value=JsonInclude.Include.NON_DEFAULT)
  private com.ralnoro.bireport.models.rom.misc.RomLength _cellPadding = null;

  @Override
  public void init() {
    super.init();
    // Only fills a missing list; a list already supplied, for example by setLabels before init, is
    // kept as is. Afterwards getLabels returns a list unless setLabels(null) is called later.
    if (_labels == null) {
      _labels = new ArrayList<RomLabel>();
    }

  }

  @Override
  @JsonProperty
  public String getReplicate() {
    return _replicate;
  }

  @Override
  @JsonProperty
  public void setReplicate(String replicate) {
    _replicate = replicate;
  }

  @Override
  @JsonProperty
  public String getStylePrecedence() {
    return _stylePrecedence;
  }

  @Override
  @JsonProperty
  public void setStylePrecedence(String stylePrecedence) {
    _stylePrecedence = stylePrecedence;
  }

  @Override
  @JsonProperty
  public void setCellSpacing(RomLength cellSpacing) {
    _cellSpacing = cellSpacing;

  }

  @Override
  @JsonProperty
  public RomLength getCellPadding() {
    return _cellPadding;
  }

  @Override
  @JsonProperty
  public void setCellPadding(RomLength cellPadding) {
    _cellPadding = cellPadding;
  }

  @Override
  @JsonProperty
  public RomLength getCellSpacing() {
    return _cellSpacing;
  }

  @Override
  @JsonProperty
  public List<RomLabel> getLabels() {
    return _labels;
  }

  // Stores the given reference itself, including null, replacing any list init created.
  @Override
  @JsonProperty
  public void setLabels(List<RomLabel> labels) {
    _labels = labels;
  }

  @Override
  @JsonProperty
  public RomSummary getSummary() {
    return _summary;
  }

  @Override
  @JsonProperty
  public void setSummary(RomSummary summary) {
    _summary = summary;
  }

}
