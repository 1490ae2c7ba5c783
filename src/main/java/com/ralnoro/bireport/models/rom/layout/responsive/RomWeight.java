/*
 * Single weight value within a weight set. It is held as a parsed RomLengthOrInteger and exchanged
 * with JSON as the string property value under the type name Weight.
 */
package com.ralnoro.bireport.models.rom.layout.responsive;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.annotation.JsonTypeName;
import com.ralnoro.bireport.models.json.TypescriptIgnore;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.iface.layout.responsive.RomWeightInterface;
import com.ralnoro.bireport.models.rom.layout.RomLengthOrInteger;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, include = JsonTypeInfo.As.PROPERTY, property = "@element")
@JsonTypeName(RomWeight.ElementName)
@SuppressFBWarnings("SE_BAD_FIELD")
public class RomWeight extends RomReportElement implements RomWeightInterface
{
  static public final String    ElementName = "Weight";

  /**
   * The only field of the class; the string accessors and getValue and setValue all read and write
   * it.
   */
  @JsonIgnore
  @TypescriptIgnore
  private RomLengthOrInteger    value;

  /**
   * Returns null when no value is set; otherwise returns the string form reported by the stored
   * RomLengthOrInteger.
   */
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
    // Only null clears the value, so an empty string still goes to the RomLengthOrInteger
    // constructor, unlike RomHeightWidth, which also clears on empty content.
    if (content != null) {
      this.value = new RomLengthOrInteger(content);
    }
    else {
      this.value = null;
    }
  }

  @Override
  @JsonIgnore
  @TypescriptIgnore
  public RomLengthOrInteger getValue()
  {
    return value;
  }

  @Override
  @JsonIgnore
  @TypescriptIgnore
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
