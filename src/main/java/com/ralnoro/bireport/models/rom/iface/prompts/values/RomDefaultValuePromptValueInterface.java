/*
 * Declares the polymorphic root for prompt default values. When Jackson reads JSON into this type,
 * the @element property names which concrete class to build, and that name is written back on
 * output. The interaction value interface extends this one, so those values are accepted here as
 * well.
 */
package com.ralnoro.bireport.models.rom.iface.prompts.values;

import com.fasterxml.jackson.annotation.JsonSubTypes;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.ralnoro.bireport.models.rom.iface.RomReportElementInterface;
import com.ralnoro.bireport.models.rom.prompts.values.RomDefaultValueCollection;
import com.ralnoro.bireport.models.rom.prompts.values.RomDefaultValueDateRange;
import com.ralnoro.bireport.models.rom.prompts.values.RomDefaultValueDateValue;
import com.ralnoro.bireport.models.rom.prompts.values.RomMissingValue;
import com.ralnoro.bireport.models.rom.prompts.values.RomNumberValue;
import com.ralnoro.bireport.models.rom.prompts.values.RomNumericRange;
import com.ralnoro.bireport.models.rom.prompts.values.RomStringRange;
import com.ralnoro.bireport.models.rom.prompts.values.RomStringValue;

/**
 * Defines the base <code>value</code> type used for prompt default values. The concrete type is
 * selected by the <code>@element</code> property.
 */
@JsonTypeInfo(
	use=JsonTypeInfo.Id.NAME, 
	include=JsonTypeInfo.As.PROPERTY, 
	property="@element"
)
@JsonSubTypes({
	// For example, {"@element":"Date_DefaultValue"} is built as RomDefaultValueDateValue; the
	// range, number, string and missing-value names map to the same classes as the interaction
	// list.
	@JsonSubTypes.Type(value=RomStringRange.class, name="StringRange"),
	@JsonSubTypes.Type(value=RomNumberValue.class, name="Number"),
	@JsonSubTypes.Type(value=RomDefaultValueDateValue.class, name="Date_DefaultValue"),
	@JsonSubTypes.Type(value=RomStringValue.class, name="String"),
	@JsonSubTypes.Type(value=RomDefaultValueCollection.class, name="Collection_DefaultValue"),
	@JsonSubTypes.Type(value=RomDefaultValueDateRange.class, name="DateRange_DefaultValue"),
	@JsonSubTypes.Type(value=RomNumericRange.class, name="NumericRange"),
	@JsonSubTypes.Type(value=RomMissingValue.class, name="MissingValue")
})
public interface RomDefaultValuePromptValueInterface extends RomReportElementInterface {
}
