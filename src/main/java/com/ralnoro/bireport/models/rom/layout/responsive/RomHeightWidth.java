/*
 * Shared base for height and width entries. Each holds optional min and max integers, a grow flag,
 * flexibility and preferred size behavior strings, and a length-or-integer value, plus the media
 * target inherited from RomTargetSizeConstraint. Numeric and boolean fields are boxed so JSON can
 * leave them absent, and primitive getters pass them through the inherited coerce helper for
 * callers that want plain values. The value is kept parsed and crosses JSON only as its string
 * form.
 */
package com.ralnoro.bireport.models.rom.layout.responsive;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.ralnoro.bireport.models.Utils;
import com.ralnoro.bireport.models.rom.RomInternallyReferringInterface;
import com.ralnoro.bireport.models.rom.iface.layout.responsive.RomHeightWidthInterface;
import com.ralnoro.bireport.models.rom.layout.RomLengthOrInteger;

abstract public class RomHeightWidth extends RomTargetSizeConstraint implements RomHeightWidthInterface, RomInternallyReferringInterface
{
  @JsonProperty("preferredSizeBehavior")
  private String                 preferredSizeBehavior;
  @JsonProperty("min")
  protected Integer              min;
  @JsonProperty("max")
  protected Integer              max;
  @JsonProperty("grow")
  protected Boolean              grow;
  @JsonProperty("flexibility")
  protected String               flexibility;
  /**
   * Not serialized directly; the JSON value property goes through getStringValue and
   * setStringValue instead.
   */
  @JsonIgnore
  private RomLengthOrInteger     value;

  @Override
  @JsonProperty("preferredSizeBehavior")
  public String getPreferredSizeBehavior()
  {
    return preferredSizeBehavior;
  }

  @Override
  @JsonProperty("preferredSizeBehavior")
  public void setPreferredSizeBehavior(String preferred)
  {
    preferredSizeBehavior = preferred;
  }

  /**
   * JSON ignores this primitive view, so an absent min is written and read as null through
   * getMinAsInteger and setMin(Integer) rather than as a coerced number.
   */
  @Override
  @JsonIgnore
  public int getMin()
  {
    return coerce(min);
  }

  @Override
  @JsonProperty("min")
  public Integer getMinAsInteger()
  {
    return min;
  }

  @Override
  @JsonProperty("min")
  public void setMin(Integer meas)
  {
    min = meas;
  }

  /**
   * Autoboxes the primitive; Jackson binds the Integer overload because this one is ignored.
   */
  @Override
  @JsonIgnore
  public void setMin(int meas)
  {
    min = meas;
  }

  @Override
  @JsonIgnore
  public int getMax()
  {
    return coerce(max);
  }

  @Override
  @JsonProperty("max")
  public Integer getMaxAsInteger()
  {
    return max;
  }

  @Override
  @JsonProperty("max")
  public void setMax(Integer meas)
  {
    max = meas;
  }

  @Override
  @JsonIgnore
  public void setMax(int meas)
  {
    max = meas;
  }

  @Override
  @JsonIgnore
  public boolean isGrow()
  {
    return coerce(grow);
  }

  @Override
  @JsonProperty("grow")
  public Boolean isGrowAsBoolean()
  {
    return grow;
  }

  @Override
  @JsonProperty("grow")
  public void setGrow(Boolean grow)
  {
    this.grow = grow;
  }

  @Override
  @JsonProperty("flexibility")
  public String getFlexibility()
  {
    return flexibility;
  }

  @Override
  @JsonProperty("flexibility")
  public void setFlexibility(String flexibility)
  {
    this.flexibility = flexibility;
  }

  @JsonProperty("value")
  public String getStringValue()
  {
    if (value != null) {
      return value.getString();
    }
    return null;
  }

  @JsonProperty("value")
  public void setStringValue(String content)
  {
    // Both empty and null content clear the value, as judged by Utils.isNotEmpty, whereas the
    // offset setters of the anchored constraints test only for null.
    if (Utils.isNotEmpty(content)) {
      this.value = new RomLengthOrInteger(content);
    }
    else {
      this.value = null;
    }
  }

  @Override
  @JsonIgnore
  public RomLengthOrInteger getValue()
  {
    return value;
  }

  @Override
  @JsonIgnore
  public void setValue(RomLengthOrInteger content)
  {
    value = content;
  }

  @Override
  public void init()
  {
    super.init(); 
  }
}
