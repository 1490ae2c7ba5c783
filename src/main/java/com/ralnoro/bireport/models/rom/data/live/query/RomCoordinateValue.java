/*
 * Holds an x,y coordinate as an argument value. Each axis is stored as a nullable Double, so a
 * missing axis can be told apart from zero. Jackson binds only the boxed accessors under "x" and
 * "y", while code can use primitive overloads.
 */
package com.ralnoro.bireport.models.rom.data.live.query;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.annotation.JsonTypeName;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.iface.data.live.query.RomArgumentValueInterface;
import com.ralnoro.bireport.models.rom.iface.data.live.query.RomCoordinateValueInterface;

@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, include = JsonTypeInfo.As.PROPERTY, property = "@element")
@JsonTypeName("CoordinateValue")
public class RomCoordinateValue extends RomReportElement implements RomCoordinateValueInterface, RomArgumentValueInterface {
	public final static String ElementName = "CoordinateValue";

	@JsonProperty("x")
	private Double x;

	@JsonProperty("y")
	private Double y;

	@Override
	@JsonIgnore
	public double getX() {
		// Passes the boxed value through the inherited coerce to produce the primitive result; it
		// is hidden from Jackson so it does not clash with getXAsDouble.
		return this.coerce(x);
	}

	@Override
	@JsonProperty("x")
	public Double getXAsDouble() {
		// Raw stored value, may be null; this is the getter Jackson writes as "x".
		return this.x;
	}

	@Override
	@JsonProperty("x")
	public void setX(Double v) {
		this.x = v;

	}

	@Override
	@JsonIgnore
	public void setX(double v) {
		this.x = v;

	}

	@Override
	@JsonIgnore
	public double getY() {
		// Same route as getX: the stored Double goes through coerce, and this getter is kept out
		// of JSON.
		return this.coerce(y);
	}

	@Override
	@JsonProperty("y")
	public Double getYAsDouble() {
		return this.y;
	}

	@Override
	@JsonProperty("y")
	public void setY(Double v) {
		this.y = v;

	}

	@Override
	@JsonIgnore
	public void setY(double v) {
		this.y = v;

	}

}
