/*
 * Groups the per-element settings of a responsive layout: a stacking order and up to four optional
 * constraints for width, height, vertical and horizontal placement. Each constraint is its own
 * JSON object carrying its @element type name, and any of them may be null. zIndex is boxed so an
 * absent value stays null in JSON, while getZIndex offers a coerced primitive.
 */
package com.ralnoro.bireport.models.rom.layout.responsive;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.annotation.JsonTypeName;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.iface.layout.responsive.RomResponsiveConstraintInterface;

@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, include = JsonTypeInfo.As.PROPERTY, property = "@element")
@JsonTypeName(RomResponsiveConstraint.ElementName)
public class RomResponsiveConstraint extends RomReportElement implements RomResponsiveConstraintInterface
{
  static public final String    ElementName = "ResponsiveConstraint";

  /**
   * Null when the JSON omits zIndex; only the boxed accessors are bound to JSON.
   */
  @JsonProperty("zIndex")
  private Integer               zIndex;
  @JsonProperty("widthConstraint")
  private RomWidthConstraint    widthConstraint;
  @JsonProperty("heightConstraint")
  private RomHeightConstraint   heightConstraint;
  @JsonProperty("verticalConstraint")
  private RomVerticalConstraint verticalConstraint;
  @JsonProperty("horizontalConstraint")
  private RomHorizontalConstraint horizontalConstraint;

  /**
   * Primitive view through the inherited coerce helper, hidden from JSON so that reading and
   * writing keep the null case.
   */
  @Override
  @JsonIgnore
  public int getZIndex()
  {
    return coerce(zIndex);
  }

  @Override
  @JsonProperty("zIndex")
  public Integer getZIndexAsInteger()
  {
    return zIndex;
  }

  @Override
  @JsonProperty("zIndex")
  public void setZIndex(Integer content)
  {
    zIndex = content;
  }

  /**
   * Overload for Java callers; Jackson uses the Integer setter because this one is ignored.
   */
  @Override
  @JsonIgnore
  public void setZIndex(int content)
  {
    zIndex = content;
  }

  @Override
  @JsonProperty("widthConstraint")
  public RomWidthConstraint getWidthConstraint()
  {
    return widthConstraint;
  }

  @Override
  @JsonProperty("widthConstraint")
  public void setWidthConstraint(RomWidthConstraint content)
  {
    widthConstraint = content;
  }

  @Override
  @JsonProperty("heightConstraint")
  public RomHeightConstraint getHeightConstraint()
  {
    return heightConstraint;
  }

  @Override
  @JsonProperty("heightConstraint")
  public void setHeightConstraint(RomHeightConstraint content)
  {
    heightConstraint = content;
  }

  @Override
  @JsonProperty("verticalConstraint")
  public RomVerticalConstraint getVerticalConstraint()
  {
    return verticalConstraint;
  }

  @Override
  @JsonProperty("verticalConstraint")
  public void setVerticalConstraint(RomVerticalConstraint content)
  {
    verticalConstraint = content;
  }

  @Override
  @JsonProperty("horizontalConstraint")
  public RomHorizontalConstraint getHorizontalConstraint()
  {
    return horizontalConstraint;
  }

  @Override
  @JsonProperty("horizontalConstraint")
  public void setHorizontalConstraint(RomHorizontalConstraint content)
  {
    horizontalConstraint = content;
  }

  /**
   * Unlike the list holders, this leaves all four constraints null when they are absent, so
   * callers must check each one before use.
   */
  @Override
  public void init()
  {
    super.init();
  }
}
