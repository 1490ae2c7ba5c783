/*
 * Holds the saved state of an image element: the inherited visual-element state plus horizontal
 * and vertical offsets as RomLength values, each written to JSON under its field name. The
 * inherited elementObject is narrowed to RomImage by a cast. A state whose element is some other
 * type therefore throws ClassCastException when getElementObject is called.
 */
package com.ralnoro.bireport.models.rom.history.state;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.annotation.JsonTypeName;
import com.ralnoro.bireport.models.json.TypescriptIgnore;
import com.ralnoro.bireport.models.rom.RomImage;
import com.ralnoro.bireport.models.rom.RomInternallyReferringInterface;
import com.ralnoro.bireport.models.rom.iface.history.state.RomImageStateInterface;
import com.ralnoro.bireport.models.rom.misc.RomLength;

//@formatter:off
@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, include = JsonTypeInfo.As.PROPERTY, property = "@element")
@JsonTypeName("ImageState")
//@formatter:on
public class RomImageState extends RomVisualElementState implements RomImageStateInterface, RomVisualElementStateInterface, RomInternallyReferringInterface {
  public static final String ElementName = "ImageState"; // Used as value for the "@element" object-tag of the JSON object.

  //@formatter:off
  @JsonIgnore()
  @TypescriptIgnore() // Ignore this concrete setter/getter method, rather use the child methods.
  @Override
  public RomImage getElementObject() { return (RomImage)elementObject; }
  //@formatter:on

  //@formatter:off
  @JsonProperty()
  private RomLength horizontalOffset;
  /**
   * Offsets are stored exactly as given, with no check or default, so an unset offset is returned
   * to callers as null.
   */
  @Override
  @JsonProperty()
  public RomLength getHorizontalOffset() { return horizontalOffset; }
  @Override
  @JsonProperty()
  public void setHorizontalOffset(RomLength horizontalOffset) { this.horizontalOffset = horizontalOffset; }
  //@formatter:on

  //@formatter:off
  @JsonProperty()
  private RomLength verticalOffset;
  @Override
  @JsonProperty()
  public RomLength getVerticalOffset() { return verticalOffset; }
  @Override
  @JsonProperty()
  public void setVerticalOffset(RomLength verticalOffset) { this.verticalOffset = verticalOffset; }
  //@formatter:on

}
