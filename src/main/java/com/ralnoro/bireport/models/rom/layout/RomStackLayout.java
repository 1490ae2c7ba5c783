/*
 * Layout element with no fields of its own; JSON whose @element is StackLayout deserializes to
 * this class.
 */
package com.ralnoro.bireport.models.rom.layout;

import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.annotation.JsonTypeName;
import com.ralnoro.bireport.models.rom.iface.layout.RomStackLayoutInterface;

@JsonTypeInfo(use=JsonTypeInfo.Id.NAME, include=JsonTypeInfo.As.PROPERTY, property="@element")
@JsonTypeName("StackLayout")
public class RomStackLayout extends RomAbstractLayoutElement implements RomStackLayoutInterface
{
  public final static String ElementName = "StackLayout";

}
