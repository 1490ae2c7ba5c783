/*
 * Holds a length as a magnitude plus a unit name and maps it to JSON with "magnitude" and "unit"
 * properties. Construction with arguments rejects negative magnitudes. Equality first compares the
 * magnitudes bit for bit. It then compares units by exact string, and for differing names compares
 * zero-magnitude Length objects built from each unit name, while "UNKNOWN" matches only itself.
 */
package com.ralnoro.bireport.models.rom.misc;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.annotation.JsonTypeName;
import com.ralnoro.bireport.extracted.measures.Length;
import com.ralnoro.bireport.models.Utils;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.iface.misc.RomLengthInterface;

@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, include = JsonTypeInfo.As.PROPERTY, property = "@element")
@JsonTypeName(RomLength.ElementName)
public class RomLength extends RomReportElement implements RomLengthInterface
{
	static public final String ElementName = "Length";

	@JsonIgnore
	private static final long serialVersionUID = 1L;

	@JsonProperty("magnitude")
	double _magnitude;

	@JsonProperty("unit")
	String _unitName;

	/**
	 * Jackson builds instances through this constructor and fills them through the annotated
	 * setters, so the defaults apply only to properties absent from the JSON.
	 */
	public RomLength()
	{
		_magnitude = 0;
		_unitName = "px";
	}

	@JsonIgnore
	public RomLength(double magnitude, String unit)
	{
		_magnitude = magnitude;
		_unitName = unit;

		// Zero is accepted and only negative values throw; the exception stops the half-built
		// object from reaching the caller even though the fields are already assigned.
		if(magnitude<0)
		{
			throw new IllegalArgumentException(Utils.processFormat("bireport.models.rom.length.magnitude.fmt",magnitude));
		}
	}

	@Override
	@JsonProperty("magnitude")
	public double getMagnitude() {
		return _magnitude;
	}

	@Override
	@JsonProperty("magnitude")
	public void setMagnitude(double magnitude) {
		this._magnitude = magnitude;
	}

	@Override
	@JsonProperty("unit")
	public String getUnitName() {
		return _unitName;
	}

	@Override
	@JsonProperty("unit")
	public void setUnitName(String unitName) {
		this._unitName = unitName;
	}

	@Override
	public String toString()
	{
		// No separator is added, so magnitude 12.5 with unit "pt" gives "12.5pt" and the default
		// instance gives "0.0px".
		return Double.toString(getMagnitude()) + getUnitName();
	}

	@Override
	public void init()
	{
		super.init();
	}
	
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		long temp;
		temp = Double.doubleToLongBits(_magnitude);
		// Folds the 64-bit pattern of the double into an int by XOR-ing its high and low halves.
		result = prime * result + (int) (temp ^ (temp >>> 32));
		result = prime * result + ((_unitName == null) ? 0 : _unitName.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this==obj) return true;
		if (obj==null) return false;
		if (getClass()!=obj.getClass()) return false;
		RomLength other = (RomLength) obj;

		// Bitwise comparison makes 0.0 and -0.0 unequal and lets NaN equal NaN.
		if (Double.doubleToLongBits(_magnitude)!=Double.doubleToLongBits(other._magnitude)) return false;
		if (_unitName==null)
		{
			if (other._unitName!=null)
				return false;
		}
		else
		{
			// Identical names succeed here, so "UNKNOWN" against "UNKNOWN" is equal before the
			// next check runs.
			if(_unitName.equals(other._unitName)) return true;
			if(other._unitName==null) return false;
			if(_unitName.equals("UNKNOWN") || other._unitName.equals("UNKNOWN")) // Non parsable units are tested for equality
				return false;
			// Magnitudes are already known equal, so zero-magnitude Length objects compare only
			// the units named by the two strings.
			if(!new Length(0,_unitName).equals(new Length(0,other._unitName)))
				return false;
		}
		return true;

		
	}
}
