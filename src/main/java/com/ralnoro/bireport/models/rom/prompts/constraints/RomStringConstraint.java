/*
 * Describes a string prompt constraint with a minimum and maximum length, on top of the
 * single-value settings from its parent. Lengths are nullable Integers that Jackson reads and
 * writes through the boxed accessors. The primitive getters are hidden from JSON and pass the
 * lengths through coerce, and the int setters store into the same fields without being bound to
 * JSON. Its "@element" name must match the StringConstraint literal in the parent's subtype list.
 */
package com.ralnoro.bireport.models.rom.prompts.constraints;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.annotation.JsonTypeName;
import com.ralnoro.bireport.models.rom.iface.prompts.constraints.RomStringConstraintInterface;

@JsonTypeInfo( use = JsonTypeInfo.Id.NAME, include = JsonTypeInfo.As.PROPERTY, property = "@element" )
@JsonTypeName(RomStringConstraint.ElementName)
public class RomStringConstraint extends RomAbstractSinglePromptConstraint 
        implements RomStringConstraintInterface {
    
    public static final String ElementName = "StringConstraint";
    
    /* *********************************************************************************************
    Assigned during the deserialization process
    * *********************************************************************************************/
    
    @JsonProperty("minLength")
    private Integer minLength;
    
    @JsonProperty("maxLength")
    private Integer maxLength;

    

    /**
     * To tell an unset length from a given one, use getMinLengthAsInteger, which returns the
     * stored field unchanged.
     */
    @Override
    @JsonIgnore
    public int getMinLength() { return coerce(minLength); }

    @Override
    @JsonProperty("minLength")
    public Integer getMinLengthAsInteger() { return minLength; }

    @Override
    @JsonProperty("minLength")
    public void setMinLength(Integer minLength) { this.minLength = minLength; }
    
    @Override
    @JsonIgnore
    public void setMinLength(int minLength) { this.minLength = minLength; }
    
    
    
    @Override
    @JsonIgnore
    public int getMaxLength() { return coerce(maxLength); }

    @Override
    @JsonProperty("maxLength")
    public Integer getMaxLengthAsInteger() { return maxLength; }

    @Override
    @JsonProperty("maxLength")
    public void setMaxLength(Integer maxLength) { this.maxLength = maxLength; }
    
    @Override
    @JsonIgnore
    public void setMaxLength(int maxLength) { this.maxLength = maxLength; }


    /**
     * Only delegates to the parent init.
     */
    @Override
    public void init() {
        super.init();
    }
}
