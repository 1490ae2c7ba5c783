/*
 * Base type for prompt constraints that Jackson reads and writes as JSON, holding the required,
 * minInclusive and maxInclusive flags shared by every constraint kind. A property named "@element"
 * carries the type name that picks which of the four registered subclasses to build. Each flag is
 * stored as a nullable Boolean, and Jackson reads and writes it through the boxed accessors. The
 * primitive is-methods are hidden from JSON and pass the field through the inherited coerce
 * helper.
 */
package com.ralnoro.bireport.models.rom.prompts.constraints;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSubTypes;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.iface.prompts.constraints.RomAbstractPromptConstraintInterface;

@JsonTypeInfo( use = JsonTypeInfo.Id.NAME, include = JsonTypeInfo.As.PROPERTY, property = "@element" )
@JsonSubTypes(value = {
        @JsonSubTypes.Type(value = RomNumericConstraint.class, name = RomNumericConstraint.ElementName),
        @JsonSubTypes.Type(value = RomStringConstraint.class, name = RomStringConstraint.ElementName),
        @JsonSubTypes.Type(value = RomDateConstraint.class, name = RomDateConstraint.ElementName),
        @JsonSubTypes.Type(value = RomNumericRangeConstraint.class, name = RomNumericRangeConstraint.ElementName)
})
public abstract class RomAbstractPromptConstraint extends RomReportElement implements RomAbstractPromptConstraintInterface {

    @JsonProperty("required")
    private Boolean required;

    @JsonProperty("minInclusive")
    private Boolean minInclusive;

    @JsonProperty("maxInclusive")
    private Boolean maxInclusive;
    
    
    
    // Hidden from JSON so that output reflects only the stored field; this uses the one-argument
    // coerce, while the two inclusive flags below pass true as a second argument.
    @Override
    @JsonIgnore
    public boolean isRequired() { return coerce(required); }
    
    // Bound to the "required" name, so a flag that was never set is written as its raw null rather
    // than as a coerced value.
    @Override
    @JsonProperty("required")
    public Boolean isRequiredAsBoolean() { return required; }
    
    @Override
    @JsonProperty("required")
    public void setRequired(Boolean required) { this.required = required; }
    
    
    
    @Override
    @JsonIgnore
    public boolean isMinInclusive() { return coerce(minInclusive, true); }
    
    @Override
    @JsonProperty("minInclusive")
    public Boolean isMinInclusiveAsBoolean() { return minInclusive; }
    
    @Override
    @JsonProperty("minInclusive")
    public void setMinInclusive(Boolean minInclusive) { this.minInclusive = minInclusive; }
    
    
    
    @Override
    @JsonIgnore
    public boolean isMaxInclusive() { return coerce(maxInclusive, true); }
    
    @Override
    @JsonProperty("maxInclusive")
    public Boolean isMaxInclusiveAsBoolean() { return maxInclusive; }
    
    @Override
    @JsonProperty("maxInclusive")
    public void setMaxInclusive(Boolean maxInclusive) { this.maxInclusive = maxInclusive; }

    
    // Adds nothing beyond the parent's init; subclasses call up through here so that the chain
    // reaches RomReportElement.
    @Override
    public void init() { 
    	super.init();
    }

}
