/*
 * Marks the root of the values exchanged during prompt interaction. It adds no methods; its
 * Jackson annotations make reading JSON pick a concrete class from the @element property, and
 * writing adds that name back. Because it extends the default-value root, any such value can also
 * stand where a default value is expected.
 */
package com.ralnoro.bireport.models.rom.iface.prompts.values;

import com.fasterxml.jackson.annotation.JsonSubTypes;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.ralnoro.bireport.models.rom.prompts.values.RomCollection;
import com.ralnoro.bireport.models.rom.prompts.values.RomDateRange;
import com.ralnoro.bireport.models.rom.prompts.values.RomDateValue;
import com.ralnoro.bireport.models.rom.prompts.values.RomMissingValue;
import com.ralnoro.bireport.models.rom.prompts.values.RomNumberValue;
import com.ralnoro.bireport.models.rom.prompts.values.RomNumericRange;
import com.ralnoro.bireport.models.rom.prompts.values.RomStringRange;
import com.ralnoro.bireport.models.rom.prompts.values.RomStringValue;

/**
 * Defines the base <code>value</code> type used in prompt interaction. The concrete type is
 * selected by the <code>@element</code> property.
 */
@JsonTypeInfo(
	use=JsonTypeInfo.Id.NAME, 
	include=JsonTypeInfo.As.PROPERTY, 
	property="@element"
)
@JsonSubTypes({
	// Each name is an @element tag; five match the default-value list, while dates, date ranges
	// and collections use their own names and classes.
	@JsonSubTypes.Type(value=RomStringRange.class, name="StringRange"),
	@JsonSubTypes.Type(value=RomNumberValue.class, name="Number"),
	@JsonSubTypes.Type(value=RomDateValue.class, name="Prompt_Date"),
	@JsonSubTypes.Type(value=RomStringValue.class, name="String"),
	@JsonSubTypes.Type(value=RomCollection.class, name="Collection"),
	@JsonSubTypes.Type(value=RomDateRange.class, name="DateRange"),
	@JsonSubTypes.Type(value=RomNumericRange.class, name="NumericRange"),
	@JsonSubTypes.Type(value=RomMissingValue.class, name="MissingValue")
})
public interface RomAbstractPromptValueInterface extends RomDefaultValuePromptValueInterface {
}
