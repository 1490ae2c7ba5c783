/*
 * Holds the list of height entries that constrain an element's height. The list is read from and
 * written to the JSON property heights, and the class uses the type name
 * Responsive_HeightConstraint.
 */
package com.ralnoro.bireport.models.rom.layout.responsive;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.annotation.JsonTypeName;
import com.ralnoro.bireport.models.json.JsonNoListCollapse;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.iface.layout.responsive.RomHeightConstraintInterface;

import java.util.ArrayList;
import java.util.List;

@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, include = JsonTypeInfo.As.PROPERTY, property = "@element")
@JsonTypeName(RomHeightConstraint.ElementName)
@JsonNoListCollapse
public class RomHeightConstraint extends RomReportElement implements RomHeightConstraintInterface
{
  static public final String     ElementName = "Responsive_HeightConstraint";

  /**
   * Stays null after deserialization when heights is absent, until init runs.
   */
  @JsonProperty("heights")
  private List<RomHeight>        heightList;

  @Override
  @JsonProperty("heights")
  public List<RomHeight> getHeightList()
  {
    return heightList;
  }

  @Override
  @JsonProperty("heights")
  public void setHeightList(List<RomHeight> content)
  {
    heightList = content;
  }

  @Override
  public void init()
  {
    super.init();
    // Replaces a missing list with an empty one so later code can iterate without a null check; a
    // list that was already set is kept, even if it is empty.
    if (heightList == null) {
      heightList = new ArrayList<>();
    }
  }
}
