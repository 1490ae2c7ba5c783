/*
 * Places an element vertically relative to an anchor. It holds the anchor's name, the anchor
 * element that name resolves to, the anchor position, the element's own position and an offset.
 * Only the name, the two position strings and the offset string cross JSON; Jackson ignores the
 * anchor object, so after reading it stays null until setAnchorObject is called. The name and the
 * object are stored separately, and setting one never updates the other.
 */
package com.ralnoro.bireport.models.rom.layout.responsive;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.annotation.JsonTypeName;
import com.ralnoro.bireport.models.json.TypescriptIgnore;
import com.ralnoro.bireport.models.json.TypescriptReference;
import com.ralnoro.bireport.models.rom.RomInternallyReferringInterface;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.iface.layout.responsive.RomVerticalConstraintInterface;
import com.ralnoro.bireport.models.rom.layout.RomAbstractAnchoredConstraint;
import com.ralnoro.bireport.models.rom.layout.RomLengthOrInteger;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, include = JsonTypeInfo.As.PROPERTY, property = "@element")
@JsonTypeName(RomVerticalConstraint.ElementName)
@SuppressFBWarnings("SE_BAD_FIELD")
public class RomVerticalConstraint extends RomAbstractAnchoredConstraint implements RomVerticalConstraintInterface, RomInternallyReferringInterface
{
  static public final String    ElementName = "Responsive_VerticalConstraint";

  /**
   * Key used to look up the anchor element; it is kept as given and is not checked against
   * anchorObject.
   */
  @TypescriptReference(by = "byName", relation = "anchor")
  @JsonProperty("anchor")
  private String                anchor;
  @TypescriptReference(by = "byObject", relation = "anchor")
  @JsonIgnore
  private RomReportElement      anchorObject;
  @JsonProperty("anchorPosition")
  private String                anchorPosition;
  @JsonProperty("position")
  private String                position;
  /**
   * Parsed offset. It reaches JSON as the offset property through getStringValue and
   * setStringValue, and reaches Java callers through getOffset and setOffset, which all share this
   * one field.
   */
  @JsonIgnore
  @TypescriptIgnore
  private RomLengthOrInteger    value;

  @TypescriptReference(by = "byName", relation = "anchor")
  @Override
  @JsonProperty("anchor")
  public String getAnchor()
  {
    return anchor;
  }

  @TypescriptReference(by = "byName", relation = "anchor")
  @Override
  @JsonProperty("anchor")
  public void setAnchor(String meas)
  {
    anchor = meas;
  }

  @TypescriptReference(by = "byObject", relation = "anchor")
  @Override
  @JsonIgnore
  public RomReportElement getAnchorObject()
  {
    return anchorObject;
  }

  @TypescriptReference(by = "byObject", relation = "anchor")
  @Override
  @JsonIgnore
  public void setAnchorObject(RomReportElement content)
  {
    anchorObject = content;
  }

  @Override
  @JsonProperty("anchorPosition")
  public String getAnchorPosition()
  {
    return anchorPosition;
  }

  @Override
  @JsonProperty("anchorPosition")
  public void setAnchorPosition(String meas)
  {
    anchorPosition = meas;
  }

  @Override
  @JsonProperty("position")
  public String getPosition()
  {
    return position;
  }

  @Override
  @JsonProperty("position")
  public void setPosition(String meas)
  {
    position = meas;
  }

  /**
   * Returns null when no offset is set; otherwise returns the string form reported by the stored
   * RomLengthOrInteger.
   */
  @JsonProperty("offset")
  public String getStringValue()
  {
    if (value != null) {
      return value.getString();
    }
    return null;
  }

  @JsonProperty("offset")
  public void setStringValue(String content)
  {
    // Only null clears the offset; any other string, including an empty one, is handed to the
    // RomLengthOrInteger constructor, which decides how it is parsed.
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
  public RomLengthOrInteger getOffset()
  {
    return value;
  }

  @Override
  @JsonIgnore
  @TypescriptIgnore
  public void setOffset(RomLengthOrInteger content)
  {
    value = content;
  }

  @Override
  public void init()
  {
    super.init(); 
  }
}
