/*
 * Width entry of a responsive layout, with the same fields as RomHeight through RomHeightWidth;
 * only the type name Width written to the @element property tells the two apart in JSON.
 */
package com.ralnoro.bireport.models.rom.layout.responsive;

import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.annotation.JsonTypeName;
import com.ralnoro.bireport.models.rom.iface.layout.responsive.RomHeightWidthInterface;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, include = JsonTypeInfo.As.PROPERTY, property = "@element")
@JsonTypeName(RomWidth.ElementName)
@SuppressFBWarnings("SE_BAD_FIELD")
public class RomWidth extends RomHeightWidth implements RomHeightWidthInterface
{
  static public final String    ElementName = "Width";

  @Override
  public void init()
  {
    super.init(); 
  }
}
