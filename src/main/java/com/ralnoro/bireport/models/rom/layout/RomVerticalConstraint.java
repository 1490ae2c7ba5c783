/*
 * Vertical constraint holding a single offset length, read from and written to JSON under the name
 * offset and tagged VerticalConstraint. RomRelativeConstraint keeps these in a fixed-size array
 * indexed by corner. init() only delegates to the parent.
 */
package com.ralnoro.bireport.models.rom.layout;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.annotation.JsonTypeName;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.iface.layout.RomVerticalConstraintInterface;
import com.ralnoro.bireport.models.rom.misc.RomLength;

@JsonTypeInfo(use=JsonTypeInfo.Id.NAME, include=JsonTypeInfo.As.PROPERTY, property="@element")
@JsonTypeName("VerticalConstraint")
public class RomVerticalConstraint extends RomReportElement implements RomVerticalConstraintInterface
{
  public final static String ElementName = "VerticalConstraint";

  /**
   * Null when the JSON has no offset; the setter accepts null.
   */
  @JsonProperty("offset")
  private RomLength _offset;
  
  @JsonProperty("offset")
  public RomLength getOffset()
  {
    return _offset;
  }
  @JsonProperty("offset")
  public void setOffset(RomLength offset)
  {
    this._offset = offset;
  }
  
  public void init()
  {
    super.init();
  }
  
}
