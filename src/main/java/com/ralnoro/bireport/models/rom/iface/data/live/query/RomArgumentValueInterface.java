/*
 * Is the common type for an argument's value, and lets Jackson pick one of nine concrete value
 * classes from the "@element" name when it reads JSON. RomArgumentInterface holds one such value,
 * and RomListArgumentInterface holds a list of them.
 */
package com.ralnoro.bireport.models.rom.iface.data.live.query;

import com.fasterxml.jackson.annotation.JsonSubTypes;
import com.fasterxml.jackson.annotation.JsonSubTypes.Type;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.annotation.JsonTypeInfo.As;
import com.fasterxml.jackson.annotation.JsonTypeInfo.Id;
import com.ralnoro.bireport.models.rom.data.live.query.RomArgumentGroup;
import com.ralnoro.bireport.models.rom.data.live.query.RomBooleanValue;
import com.ralnoro.bireport.models.rom.data.live.query.RomCoordinateValue;
import com.ralnoro.bireport.models.rom.data.live.query.RomDoubleValue;
import com.ralnoro.bireport.models.rom.data.live.query.RomExpressionValue;
import com.ralnoro.bireport.models.rom.data.live.query.RomIntValue;
import com.ralnoro.bireport.models.rom.data.live.query.RomMissingValue;
import com.ralnoro.bireport.models.rom.data.live.query.RomReferenceValue;
import com.ralnoro.bireport.models.rom.data.live.query.RomStringValue;
import com.ralnoro.bireport.models.rom.iface.RomReportElementInterface;

@JsonTypeInfo(use = Id.NAME, include = As.PROPERTY, property = "@element")
@JsonSubTypes(
{
	// ArgumentGroup is accepted as a value here as well as a group child, and the missing-value
	// class is registered under "MissingValue_Argument", not its own class name, so the JSON must
	// use exactly these strings.
	@Type(value = RomArgumentGroup.class, name = "ArgumentGroup"),
	@Type(value = RomBooleanValue.class, name = "BooleanValue"),
	@Type(value = RomCoordinateValue.class, name = "CoordinateValue"),
	@Type(value = RomDoubleValue.class, name = "DoubleValue"),
	@Type(value = RomExpressionValue.class, name = "ExpressionValue"),
	@Type(value = RomIntValue.class, name = "IntValue"),
	@Type(value = RomMissingValue.class, name = "MissingValue_Argument"),
	@Type(value = RomReferenceValue.class, name = "ReferenceValue"),
	@Type(value = RomStringValue.class, name = "StringValue")
})

public interface RomArgumentValueInterface extends RomReportElementInterface
{
	//
	// Attributes
	//
	
	//
	// Elements
	//
}
