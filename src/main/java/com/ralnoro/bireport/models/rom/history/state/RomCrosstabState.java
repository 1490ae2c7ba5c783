/*
 * Holds the saved state of a crosstab: the inherited visual-element state plus the visible-cells
 * selection, which is serialized under its field name. The element it refers to is read back
 * through a narrowed getElementObject that casts the inherited elementObject to RomCrosstab.
 * Callers get the crosstab type without their own cast, but a state whose elementObject holds some
 * other type throws ClassCastException there.
 */
package com.ralnoro.bireport.models.rom.history.state;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.annotation.JsonTypeName;
import com.ralnoro.bireport.models.json.TypescriptIgnore;
import com.ralnoro.bireport.models.rom.RomInternallyReferringInterface;
import com.ralnoro.bireport.models.rom.crosstab.RomCrosstab;
import com.ralnoro.bireport.models.rom.iface.history.state.RomCrosstabStateInterface;

//@formatter:off
@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, include = JsonTypeInfo.As.PROPERTY, property = "@element")
@JsonTypeName("CrosstabState")
//@formatter:on
public class RomCrosstabState extends RomVisualElementState implements RomCrosstabStateInterface, RomVisualElementStateInterface, RomInternallyReferringInterface {
  public static final String ElementName = "CrosstabState"; // Used as value for the "@element" object-tag of the JSON object.

  //@formatter:off
  @JsonIgnore()
  @TypescriptIgnore() // Ignore this concrete setter/getter method, rather use the child methods.
  @Override
  public RomCrosstab getElementObject() { return (RomCrosstab)elementObject; }
  //@formatter:on

  //@formatter:off
  @JsonProperty()
  private RomVisibleCells visibleCells;
  /**
   * Getter, setter and field carry the same annotation, so Jackson binds all three to one
   * visibleCells property; a null value is stored and returned as is.
   */
  @JsonProperty()
  @Override
  public RomVisibleCells getVisibleCells() { return visibleCells; }
  @Override
  @JsonProperty()
  public void setVisibleCells(RomVisibleCells visibleCells) { this.visibleCells = visibleCells; }
  //@formatter:on
}
