/*
 * Describes a grid-style relative layout: overall width and height, row and column counts, row
 * height, column width, and the gutters between rows and between columns. Each value is a plain
 * field mapped to a JSON name without the leading underscore, and the setters store values with no
 * range or consistency checks. When a property is missing from the JSON, the counts stay 0 and the
 * lengths stay null.
 */
package com.ralnoro.bireport.models.rom.layout;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.annotation.JsonTypeName;
import com.ralnoro.bireport.models.rom.iface.layout.RomRelativeLayoutInterface;
import com.ralnoro.bireport.models.rom.misc.RomLength;

@JsonTypeInfo(use=JsonTypeInfo.Id.NAME, include=JsonTypeInfo.As.PROPERTY, property="@element")
@JsonTypeName("RelativeLayout")
public class RomRelativeLayout extends RomAbstractLayoutElement implements RomRelativeLayoutInterface
{
  public final static String ElementName = "RelativeLayout";

  @JsonProperty("width")
  private RomLength _width;
  @JsonProperty("height")
  private RomLength _height;
  /**
   * Defaults to 0 when absent; nothing here relates it to rowHeight or height.
   */
  @JsonProperty("rows")
  private int _rows;
  @JsonProperty("columns")
  private int _columns;
  @JsonProperty("rowHeight")
  private RomLength _rowHeight;
  @JsonProperty("columnWidth")
  private RomLength _columnWidth;
  /**
   * Null when absent.
   */
  @JsonProperty("rowGutter")
  private RomLength _rowGutter;
  @JsonProperty("columnGutter")
  private RomLength _columnGutter;
  
  @JsonProperty("width")
  public RomLength getWidth()
  {
    return _width;
  }
  @JsonProperty("width")
  public void setWidth(RomLength width)
  {
    this._width = width;
  }
  @JsonProperty("height")
  public RomLength getHeight()
  {
    return _height;
  }
  @JsonProperty("height")
  public void setHeight(RomLength height)
  {
    this._height = height;
  }
  @JsonProperty("rows")
  public int getRows()
  {
    return _rows;
  }
  @JsonProperty("rows")
  public void setRows(int rows)
  {
    this._rows = rows;
  }
  @JsonProperty("columns")
  public int getColumns()
  {
    return _columns;
  }
  @JsonProperty("columns")
  public void setColumns(int columns)
  {
    this._columns = columns;
  }
  @JsonProperty("rowHeight")
  public RomLength getRowHeight()
  {
    return _rowHeight;
  }
  @JsonProperty("rowHeight")
  public void setRowHeight(RomLength rowHeight)
  {
    this._rowHeight = rowHeight;
  }
  @JsonProperty("columnWidth")
  public RomLength getColumnWidth()
  {
    return _columnWidth;
  }
  @JsonProperty("columnWidth")
  public void setColumnWidth(RomLength columnWidth)
  {
    this._columnWidth = columnWidth;
  }
  @JsonProperty("rowGutter")
  public RomLength getRowGutter()
  {
    return _rowGutter;
  }
  @JsonProperty("rowGutter")
  public void setRowGutter(RomLength rowGutter)
  {
    this._rowGutter = rowGutter;
  }
  @JsonProperty("columnGutter")
  public RomLength getColumnGutter()
  {
    return _columnGutter;
  }
  @JsonProperty("columnGutter")
  public void setColumnGutter(RomLength columnGutter)
  {
    this._columnGutter = columnGutter;
  }
  
  public void init()
  {
    super.init();
  }
}
