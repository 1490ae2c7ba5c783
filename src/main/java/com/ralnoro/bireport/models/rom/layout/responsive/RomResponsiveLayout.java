/*
 * Describes a responsive layout through an orientation string, an overflow string and a list of
 * weight sets. Each RomWeights in the list is tied to a media target through
 * RomTargetSizeConstraint. The class serializes under the type name ResponsiveLayout, with the
 * list in the weights property.
 */
package com.ralnoro.bireport.models.rom.layout.responsive;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.annotation.JsonTypeName;
import com.ralnoro.bireport.models.rom.iface.layout.responsive.RomResponsiveLayoutInterface;
import com.ralnoro.bireport.models.rom.layout.RomAbstractLayoutElement;

import java.util.ArrayList;
import java.util.List;

@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, include = JsonTypeInfo.As.PROPERTY, property = "@element")
@JsonTypeName(RomResponsiveLayout.ElementName)
public class RomResponsiveLayout extends RomAbstractLayoutElement implements RomResponsiveLayoutInterface
{
  static public final String         ElementName = "ResponsiveLayout";

  @JsonProperty("orientation")
  private String                     orientation;
  @JsonProperty("overflow")
  private String                     overflow;
  /**
   * Null until init runs when weights is absent in JSON.
   */
  @JsonProperty("weights")
  private List<RomWeights>           weightsList;

  @Override
  @JsonProperty("orientation")
  public String getOrientation()
  {
    return orientation;
  }

  @Override
  @JsonProperty("orientation")
  public void setOrientation(String content)
  {
    orientation = content;
  }

  @Override
  @JsonProperty("overflow")
  public String getOverflow()
  {
    return overflow;
  }

  @Override
  @JsonProperty("overflow")
  public void setOverflow(String content)
  {
    overflow = content;
  }

  @Override
  @JsonProperty("weights")
  public List<RomWeights> getWeightsList()
  {
    return weightsList;
  }

  @Override
  @JsonProperty("weights")
  public void setWeightsList(List<RomWeights> content)
  {
    weightsList = content;
  }

  @Override
  public void init()
  {
    super.init();
    // Ensures an empty list rather than null so callers can add or iterate weight sets after init;
    // a list that is already present is kept as it is.
    if (weightsList == null) {
      weightsList = new ArrayList<>();
    }
  }
}
