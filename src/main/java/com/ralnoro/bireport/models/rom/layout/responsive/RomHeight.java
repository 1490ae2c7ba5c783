/*
 * Height entry of a responsive layout with no fields of its own; all its data comes from
 * RomHeightWidth, and the type name Height in the @element property lets Jackson pick this class
 * when reading.
 */
package com.ralnoro.bireport.models.rom.layout.responsive;

import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.annotation.JsonTypeName;
import com.ralnoro.bireport.models.rom.iface.layout.responsive.RomHeightWidthInterface;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, include = JsonTypeInfo.As.PROPERTY, property = "@element")
@JsonTypeName(RomHeight.ElementName)
@SuppressFBWarnings("SE_BAD_FIELD")
public class RomHeight extends RomHeightWidth implements RomHeightWidthInterface
{
  static public final String    ElementName = "Height";

  @Override
  public void init()
  {
    super.init(); 
  }
}
