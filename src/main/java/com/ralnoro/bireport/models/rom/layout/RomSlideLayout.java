/*
 * Layout element for slides whose only state is a free-form orientation string. The string is
 * stored and serialized exactly as given, with no check of its value.
 */
package com.ralnoro.bireport.models.rom.layout;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.annotation.JsonTypeName;
import com.ralnoro.bireport.models.rom.iface.layout.RomSlideLayoutInterface;

@JsonTypeInfo(use=JsonTypeInfo.Id.NAME, include=JsonTypeInfo.As.PROPERTY, property="@element")
@JsonTypeName("SlideLayout")
public class RomSlideLayout extends RomAbstractLayoutElement implements RomSlideLayoutInterface
{
  public final static String ElementName = "SlideLayout";

  /**
   * Null when the JSON omits it; any string is accepted.
   */
  @JsonProperty
  private String orientation;
  @JsonProperty
  public String getOrientation() {
    return orientation;
  }
  @JsonProperty
  public void setOrientation(String orientation) {
    this.orientation = orientation;
  }
  
  public void init()
  {
    super.init();
  }
}
