/*
 * Holds one viewport rectangle as four edge values, top, bottom, left and right, which Jackson
 * reads and writes under the "@element" type tag. Each edge is stored as a nullable Double. The
 * boxed getter and setter carry the JSON property. The primitive getter returns the edge through
 * the inherited coerce, and the primitive setter boxes its argument.
 */
package com.ralnoro.bireport.models.rom.graph;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.annotation.JsonTypeName;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.iface.graph.RomGeoViewportInterface;

/* 
 * <GeoViewports>
      <GeoViewport left=$, top=$, right=$, bottom=$, ... ></GeoViewport>
   </GeoViewports>
*/

@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, 
include = JsonTypeInfo.As.PROPERTY, 
property = "@element")
@JsonTypeName(RomGeoViewport.ElementName)

public class RomGeoViewport extends RomReportElement implements RomGeoViewportInterface {

	static final public String ElementName = "GeoViewport";

	/**
	 * A null value means the edge was never set.
	 */
	@JsonProperty("top")
    private Double top;


	/**
	 * Jackson ignores this getter so that only getTopAsDouble supplies the "top" property; two
	 * getters bound to one name would conflict.
	 */
	@JsonIgnore
    @Override
    public double getTop() { return coerce(top); }
	@JsonProperty("top")
	@Override
	public Double getTopAsDouble() { return top; }
	@JsonProperty("top")
	@Override
	public void setTop(Double top) { this.top = top; }
	/**
	 * Boxes the primitive on assignment, so the field is never null after this call.
	 */
	@JsonIgnore
	@Override
	public void setTop(double top) { this.top = top; }

	/**
	 * The bottom, left and right edges follow the same pattern as top: a nullable field, boxed
	 * JSON accessors, and ignored primitive accessors.
	 */
	@JsonProperty("bottom")
    private Double bottom;


	@JsonIgnore
    @Override
    public double getBottom() { return coerce(bottom); }
	@JsonProperty("bottom")
	@Override
	public Double getBottomAsDouble() { return bottom; }
	@JsonProperty("bottom")
	@Override
	public void setBottom(Double bottom) { this.bottom = bottom; }
	@JsonIgnore
	@Override
	public void setBottom(double bottom) { this.bottom = bottom; }

	@JsonProperty("left")
    private Double left;


	@JsonIgnore
    @Override
    public double getLeft() { return coerce(left); }
	@JsonProperty("left")
	@Override
	public Double getLeftAsDouble() { return left; }
	@JsonProperty("left")
	@Override
	public void setLeft(Double left) { this.left = left; }
	@JsonIgnore
	@Override
	public void setLeft(double left) { this.left = left; }

	@JsonProperty("right")
    private Double right;


	@JsonIgnore
    @Override
    public double getRight() { return coerce(right); }
	@JsonProperty("right")
	@Override
	public Double getRightAsDouble() { return right; }
	@JsonProperty("right")
	@Override
	public void setRight(Double right) { this.right = right; }
	@JsonIgnore
	@Override
	public void setRight(double right) { this.right = right; }


 
}
