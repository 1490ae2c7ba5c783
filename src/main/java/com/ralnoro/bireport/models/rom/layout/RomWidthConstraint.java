/*
 * Width constraint holding an explicit width and a default width, both RomLength, serialized as
 * width and defaultWidth. RomRelativeConstraint holds at most one of these in its single width
 * slot. Nothing here chooses between the two values or checks them.
 */
package com.ralnoro.bireport.models.rom.layout;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.annotation.JsonTypeName;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.iface.layout.RomWidthConstraintInterface;
import com.ralnoro.bireport.models.rom.misc.RomLength;

@JsonTypeInfo(use=JsonTypeInfo.Id.NAME, include=JsonTypeInfo.As.PROPERTY, property="@element")
@JsonTypeName("WidthConstraint")
public class RomWidthConstraint extends RomReportElement implements RomWidthConstraintInterface
{
  public final static String ElementName = "WidthConstraint";

  @JsonProperty("width")
  private RomLength _width;
  /**
   * Kept apart from _width; either field may be null on its own when missing from the JSON.
   */
  @JsonProperty("defaultWidth")
  private RomLength _defaultWidth;
  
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
  @JsonProperty("defaultWidth")
  public RomLength getDefaultWidth()
  {
    return _defaultWidth;
  }
  @JsonProperty("defaultWidth")
  public void setDefaultWidth(RomLength defaultWidth)
  {
    this._defaultWidth = defaultWidth;
  }
  
  public void init()
  {
    super.init();
  }
}
