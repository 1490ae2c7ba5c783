/*
 * Stores the rectangular viewport of an overlay map as four bounds: top, bottom, left and right.
 * Each bound is a nullable Double, exposed to JSON under its own name through a Double getter and
 * setter. Primitive getters and setters offer the same values to Java callers and are excluded
 * from JSON. The JSON type id written into @element is LayoutOverlayMapViewport.
 */
package com.ralnoro.bireport.models.rom.history.state;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.annotation.JsonTypeName;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.iface.history.state.RomLayoutOverlayMapViewportInterface;

@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, include = JsonTypeInfo.As.PROPERTY, property = "@element")
@JsonTypeName(value = "LayoutOverlayMapViewport")
public class RomLayoutOverlayMapViewport extends RomReportElement implements RomLayoutOverlayMapViewportInterface, RomGraphStateViewportsInterface {
	/** XML element Name */
	public static final String ElementName = "LayoutOverlayMapViewport";
    
	/**
	 * Boxed so that a bound absent from the input stays null instead of becoming 0.0. The field
	 * annotation and the Double accessors share each JSON name.
	 */
	@JsonProperty("top")
	private Double top;
	@JsonProperty("bottom")
	private Double bottom;	
	@JsonProperty("left")	
	private Double left;	
	@JsonProperty("right")	
	private Double right;	
	
	/**
	 * Converts the nullable field through coerce for callers that need a primitive. It is hidden
	 * from JSON so that top has a single getter, getTopAsDouble.
	 */
	@JsonIgnore	
	@Override
	public double getTop() {
		return coerce(this.top);
	}	
	@JsonProperty("top")	
	@Override
	public Double getTopAsDouble() {
		return this.top;
	}	
	
	@JsonProperty("top")	
	@Override
	public void setTop(Double newTop) {
		this.top = newTop;
	}	
	
	/**
	 * Autoboxes the primitive into the same field as setTop(Double). It is ignored by Jackson so
	 * the two overloads do not both claim the top property.
	 */
	@JsonIgnore	
	@Override	
	public void setTop(double dtop) {
		this.top = dtop;
	}		

	@JsonIgnore	
	@Override
	public double getBottom() {
		return coerce(this.bottom);
	}	
	@JsonProperty("bottom")	
	@Override
	public Double getBottomAsDouble() {
		return this.bottom;
	}	

	@JsonProperty("bottom")	
	@Override
	public void setBottom(Double newBottom) {
		this.bottom = newBottom;

	}		
	
	@JsonIgnore	
	@Override	
	public void setBottom(double dbottom) {
		this.bottom = dbottom;

	}					
	
	@JsonIgnore	
	@Override
	public double getLeft() {
		return coerce(this.left);
	}	
	@JsonProperty("left")	
	@Override
	public Double getLeftAsDouble() {
		return this.left;
	}	
	
	@JsonProperty("left")	
	@Override
	public void setLeft(Double newLeft) {
		this.left = newLeft;

    }
	
	@JsonIgnore	
	@Override	
	public void setLeft(double dleft) {
		this.left = dleft;

    }	
	
	@JsonIgnore	
	@Override
	public double getRight() {
		return coerce(this.right);
	}
	
	@JsonProperty("right")	
	@Override
	public Double getRightAsDouble() {
		return this.right;
	}
	
	@JsonProperty("right")	
	@Override
	public void setRight(Double newRight) {
		this.right = newRight;


    }
	
 	@JsonIgnore	
 	@Override
 	public void setRight(double dright) {
 		this.right = dright;
 
 
     }					
}
