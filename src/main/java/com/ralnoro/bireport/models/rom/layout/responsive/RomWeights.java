/*
 * One set of weights tied to a media target, made of a unit string and an ordered list of
 * RomWeight entries. It serializes as unit and values under the type name Weights.
 */
package com.ralnoro.bireport.models.rom.layout.responsive;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.annotation.JsonTypeName;
import com.ralnoro.bireport.models.rom.RomInternallyReferringInterface;
import com.ralnoro.bireport.models.rom.iface.layout.responsive.RomWeightsInterface;

import java.util.ArrayList;
import java.util.List;

@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, include = JsonTypeInfo.As.PROPERTY, property = "@element")
@JsonTypeName(RomWeights.ElementName)
public class RomWeights extends RomTargetSizeConstraint implements RomWeightsInterface, RomInternallyReferringInterface
{
  static public final String    ElementName = "Weights";

  @JsonProperty("unit")
  private String                unit;
  /**
   * The JSON name is values, not weights; the field is null until init runs when the property is
   * absent.
   */
  @JsonProperty("values")
  private List<RomWeight>       weightList;

  @Override
  @JsonProperty("unit")
  public String getUnit()
  {
    return unit;
  }

  @Override
  @JsonProperty("unit")
  public void setUnit(String measure)
  {
    unit = measure;
  }

  @Override
  @JsonProperty("values")
  public List<RomWeight> getWeightList()
  {
    return weightList;
  }

  @Override
  @JsonProperty("values")
  public void setWeightList(List<RomWeight> content)
  {
    weightList = content;
  }

  @Override
  public void init()
  {
    super.init();
    // Creates an empty list only when none was set, so an existing list and its entries survive
    // init.
    if (weightList == null) {
      weightList = new ArrayList<>();
    }
  }
}
