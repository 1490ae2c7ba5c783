/*
 * Abstract base for conditional elements such as RomCondition, supplying a name, label, scope and
 * shareable flag. The flag is kept as a Boolean so that an absent value stays null. JSON reads and
 * writes it through isShareableAsBoolean and setShareable, while isShareable gives callers a
 * primitive by passing the field through the inherited coerce. No @JsonTypeInfo is declared here;
 * subclasses supply their own type id.
 */
package com.ralnoro.bireport.models.rom.conditions;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.iface.RomLabeledElementInterface;
import com.ralnoro.bireport.models.rom.iface.RomUniquelyNamedElementInterface;
import com.ralnoro.bireport.models.rom.iface.conditions.RomAbstractConditionalInterface;

/**
 * Writes these four properties first, ahead of any other properties a subclass adds.
 */
@JsonPropertyOrder({ "name", "label", "scope", "shareable" })
public abstract class RomAbstractConditional extends RomReportElement
        implements
        RomUniquelyNamedElementInterface,
        RomAbstractConditionalInterface,
        RomLabeledElementInterface {

    @JsonProperty
    private String name;

    @JsonProperty
    private String label;

    @JsonProperty
    private String scope;

    @JsonProperty("shareable")
    private Boolean shareable;

    @Override
    @JsonProperty
    public String getName() {
        return name;
    }

    @Override
    @JsonProperty
    public void setName(String name) {
        this.name = name;
    }

    @Override
    @JsonIgnore
    public boolean isShareable() {
        return coerce(this.shareable);
    }

    @Override
    @JsonProperty("shareable")
    public Boolean isShareableAsBoolean() {
        return this.shareable;
    }

    @Override
    @JsonProperty("shareable")
    public void setShareable(Boolean shareable) {
        this.shareable = shareable;
    }

    @Override
    @JsonProperty
    public String getLabel() {
        return label;
    }

    @Override
    @JsonProperty
    public void setLabel(String label) {
        this.label = label;
    }

    @Override
    @JsonProperty
    public String getScope() {
        return scope;
    }

    @Override
    @JsonProperty
    public void setScope(String scope) {
        this.scope = scope;
    }

    @Override
    public void init() {
        super.init();
    }

}
