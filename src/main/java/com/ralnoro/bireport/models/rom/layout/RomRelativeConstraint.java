/*
 * Models a relative constraint as a z-index, fixed-size arrays of horizontal and vertical
 * constraints, and single optional height and width constraints. The constructor allocates both
 * arrays at their maximum lengths from RomRelativeConstraintConstants, and neither array is ever
 * replaced afterwards. The array setters copy entries into the existing arrays, dropping extras
 * and nulling unused slots, so the array lengths stay at those maximums. The getters hand out the
 * internal arrays themselves, so writes through them change this object. fetch and put address one
 * slot directly by corner index, which must lie between zero and the maximum minus one, or the
 * array access throws.
 */
package com.ralnoro.bireport.models.rom.layout;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.annotation.JsonTypeName;
import com.ralnoro.bireport.models.rom.constants.RomRelativeConstraintConstants;
import com.ralnoro.bireport.models.rom.iface.layout.RomRelativeConstraintInterface;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

@JsonTypeInfo(use=JsonTypeInfo.Id.NAME, include=JsonTypeInfo.As.PROPERTY, property="@element")
@JsonTypeName("RelativeConstraint")
public class RomRelativeConstraint extends RomAbstractConstraintElement implements RomRelativeConstraintInterface
{
  private static final long serialVersionUID = 1L;
  public final static String ElementName = "RelativeConstraint";

  @JsonProperty("zIndex")
  private int _zIndex;
  
  @JsonProperty("horizontalConstraints")
  // type = HorizontalConstraint
  private RomHorizontalConstraint _horizontalConstraints[];

  @JsonProperty("verticalConstraints")
  // type = VerticalConstraint
  private RomVerticalConstraint _verticalConstraints[];
  
  @JsonProperty("heightConstraint")
  // type = HeightConstraint
  private RomHeightConstraint _heightConstraint;

  @JsonProperty("widthConstraint")
  // type = WidthConstraint
  private RomWidthConstraint _widthConstraint;

  public RomRelativeConstraint()
  {
     super();
    _horizontalConstraints = new RomHorizontalConstraint[RomRelativeConstraintConstants.MAX_HORIZONTAL_CONSTRAINTS];
    _verticalConstraints = new RomVerticalConstraint[RomRelativeConstraintConstants.MAX_VERTICAL_CONSTRAINTS];


    // Java already fills new object arrays with null; these loops only restate that every slot
    // starts empty.
    for (int n = 0; n < _horizontalConstraints.length; n++)
      _horizontalConstraints[n] = null;
    for (int n = 0; n < _verticalConstraints.length; n++)
       _verticalConstraints[n] = null;
  }
  @JsonProperty("zIndex")
  public int getZIndex()
  {
    return _zIndex;
  }
  @JsonProperty("zIndex")
  public void setZIndex(int zIndex)
  {
    this._zIndex = zIndex;
  }
  
  /**
   * Returns the live array, not a copy; its length is always MAX_HORIZONTAL_CONSTRAINTS.
   */
  @JsonProperty("horizontalConstraints")
  @SuppressFBWarnings(value="EI_EXPOSE_REP")
  public RomHorizontalConstraint[] getHorizontalConstraints()
  {
    return _horizontalConstraints;
  }
  @JsonProperty("horizontalConstraints")
  public void setHorizontalConstraints(RomHorizontalConstraint[] horizontalConstraints)
  {
    int k;
    
    // The argument must be non-null because its length is read here. With a maximum of, say, 4 and
    // an incoming array of 2, slots 0 and 1 are copied and the next loop clears slots 2 and 3;
    // with an incoming array of 6, the last 2 entries are dropped.
    for (k = 0; k < horizontalConstraints.length && k < RomRelativeConstraintConstants.MAX_HORIZONTAL_CONSTRAINTS; k++)
      {
        _horizontalConstraints[k] = horizontalConstraints[k];
      }
    
    // Continues from where copying stopped, so entries left by an earlier, longer array do not
    // survive.
    for (; k < RomRelativeConstraintConstants.MAX_HORIZONTAL_CONSTRAINTS; k++)
      {
        _horizontalConstraints[k] = null;
      }

  }

  @JsonProperty("verticalConstraints")
  @SuppressFBWarnings(value="EI_EXPOSE_REP")
  public RomVerticalConstraint[] getVerticalConstraints()
  {
    return _verticalConstraints;
  }
  @JsonProperty("verticalConstraints")
  public void setVerticalConstraints(RomVerticalConstraint[] verticalConstraints)
  {
    int k;
    
    // Same copy-then-clear scheme as the horizontal setter, bounded by MAX_VERTICAL_CONSTRAINTS.
    for (k = 0; k < verticalConstraints.length && k < RomRelativeConstraintConstants.MAX_VERTICAL_CONSTRAINTS; k++)
      {
        _verticalConstraints[k] = verticalConstraints[k];
      }
    
    for (; k < RomRelativeConstraintConstants.MAX_VERTICAL_CONSTRAINTS; k++)
      {
        _verticalConstraints[k] = null;
      }

  }

  @JsonProperty("widthConstraint")
  public RomWidthConstraint getWidthConstraint()
  {
    return _widthConstraint;
  }
  @JsonProperty("widthConstraint")
  public void setWidthConstraint(RomWidthConstraint widthConstraint)
  {
    this._widthConstraint = widthConstraint;
  }
  @JsonProperty("heightConstraint")
  public RomHeightConstraint getHeightConstraint()
  {
    return _heightConstraint;
  }
  @JsonProperty("heightConstraint")
  public void setHeightConstraint(RomHeightConstraint heightConstraint)
  {
    this._heightConstraint = heightConstraint;
  }
  
  /**
   * Returns null for an empty slot; the index is not range-checked beyond Java's own array bounds
   * check.
   */
  @JsonIgnore
  public RomHorizontalConstraint fetchHorizontalConstraint(int cornerIndex)
  {
    return _horizontalConstraints[cornerIndex];
  }

  @JsonIgnore
  public RomVerticalConstraint fetchVerticalConstraint(int cornerIndex)
  {
    return _verticalConstraints[cornerIndex];
  }

  @JsonIgnore
  public void putHorizontalConstraint(int cornerIndex, RomHorizontalConstraint bean)
  {
    _horizontalConstraints[cornerIndex] = bean;
  }

  @JsonIgnore
  public void putVerticalConstraint(int cornerIndex, RomVerticalConstraint bean)
  {
    _verticalConstraints[cornerIndex] = bean;
  }
  
  public void init()
  {
    super.init();
  }
}
