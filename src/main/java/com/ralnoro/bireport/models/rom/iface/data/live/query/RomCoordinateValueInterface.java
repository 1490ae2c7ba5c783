/*
 * Declares a two-number coordinate; each axis can be read as a primitive double or a boxed Double,
 * and set from either form.
 */
package com.ralnoro.bireport.models.rom.iface.data.live.query;

public interface RomCoordinateValueInterface
{
	//
	// Attributes
	//
	double getX();
	Double getXAsDouble();
	void setX(Double x);
	void setX(double x);
	double getY();
	Double getYAsDouble();
	void setY(Double y);
	void setY(double y);
	
	//
	// Elements
	//
}
