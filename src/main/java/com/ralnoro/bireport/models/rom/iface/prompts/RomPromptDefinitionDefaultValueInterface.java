/*
 * Polymorphic contract for a default value. When reading JSON, Jackson picks the concrete class
 * from the type name it finds in an @element property.
 */
package com.ralnoro.bireport.models.rom.iface.prompts;

import com.fasterxml.jackson.annotation.JsonSubTypes;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.ralnoro.bireport.models.rom.iface.prompts.values.RomDefaultValuePromptValueInterface;
import com.ralnoro.bireport.models.rom.prompts.values.RomDefaultValue;

@JsonTypeInfo(
        use = JsonTypeInfo.Id.NAME,
        include = JsonTypeInfo.As.PROPERTY,
        property = "@element"
)
@JsonSubTypes({
        // Both registered classes are named RomDefaultValue, so the second one is fully qualified.
        // The names Prompt_DefaultValue and DefaultValue select between the two.
        @JsonSubTypes.Type(
                value = RomDefaultValue.class,
                name = "Prompt_DefaultValue"
        ),
        @JsonSubTypes.Type(
                value = com.ralnoro.bireport.models.rom.storedprocess.RomDefaultValue.class,
                name = "DefaultValue"
        )
})
public interface RomPromptDefinitionDefaultValueInterface {

    // Returns the value as the shared prompt-value interface, so callers need no concrete subtype.
    RomDefaultValuePromptValueInterface getValue();

}
