/*
 * Represents a visual container whose JSON "@element" name is "VisualPromptContainer". It inherits
 * the nested elements, label, layout and navigation control, and adds only a button text string
 * that is written to and read from JSON.
 */
package com.ralnoro.bireport.models.rom;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.annotation.JsonTypeName;
import com.ralnoro.bireport.models.rom.iface.RomVisualPromptContainerInterface;

@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, include = JsonTypeInfo.As.PROPERTY, property = "@element")
@JsonTypeName(value = "VisualPromptContainer")
public class RomVisualPromptContainer extends RomVisualContainer implements RomVisualPromptContainerInterface {

    public static final String ElementName = "VisualPromptContainer";

    /**
     * Stored as given; no default is applied, so it is null unless JSON or a caller sets it.
     */
    @JsonProperty("buttonText")
    private String _buttonText;

    @Override
    @JsonProperty("buttonText")
    public String getButtonText() {
        return _buttonText;
    }

    @Override
    @JsonProperty("buttonText")
    public void setButtonText(String buttonText) {
        this._buttonText = buttonText;
    }

}
