/*
 * Contained element of type Visual with no state of its own. The constructor and init() only
 * delegate to the parent, and the @element tag Visual selects this class when reading JSON.
 */
package com.ralnoro.bireport.models.rom.layout;

import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.annotation.JsonTypeName;
import com.ralnoro.bireport.models.rom.iface.layout.RomVisualInterface;

@JsonTypeInfo(use=JsonTypeInfo.Id.NAME, include=JsonTypeInfo.As.PROPERTY, property="@element")
@JsonTypeName("Visual")
public class RomVisual extends RomContainedElement implements RomVisualInterface
{
  public final static String ElementName = "Visual";

  public RomVisual()
  {
    super();
  }
  
  public void init()
  {
    super.init();
  }
  
}
