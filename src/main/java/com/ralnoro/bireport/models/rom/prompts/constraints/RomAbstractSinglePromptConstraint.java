/*
 * Extends the base constraint with settings for prompts that take values of a single kind: whether
 * missing, all and user-entered values are allowed, whether the selection is ordered, and the
 * minimum and maximum number of values. It follows the parent's pattern: nullable fields bound to
 * JSON through boxed accessors, and primitive accessors hidden from JSON that go through coerce.
 * Its own subtype list names the date, numeric and string constraints with literal strings. The
 * numeric range constraint extends the base class directly and is not among them.
 */
package com.ralnoro.bireport.models.rom.prompts.constraints;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSubTypes;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.ralnoro.bireport.models.rom.iface.prompts.constraints.RomSinglePromptConstraintInterface;

@JsonTypeInfo(
        use = JsonTypeInfo.Id.NAME,
        include = JsonTypeInfo.As.PROPERTY,
        property = "@element"
)
@JsonSubTypes(
        value = {
                @JsonSubTypes.Type(value = RomNumericConstraint.class, name = "NumericConstraint"),
                @JsonSubTypes.Type(value = RomStringConstraint.class, name = "StringConstraint"),
                @JsonSubTypes.Type(value = RomDateConstraint.class, name = "DateConstraint")
        }
)
public abstract class RomAbstractSinglePromptConstraint extends RomAbstractPromptConstraint
        implements RomSinglePromptConstraintInterface {

    
    @JsonProperty("missingAllowed")
    private Boolean missingAllowed;

    @JsonProperty("allAllowed")
    private Boolean allAllowed;

    @JsonProperty("userValuesAllowed")
    private Boolean userValuesAllowed;

    @JsonProperty("selectionOrdered")
    private Boolean selectionOrdered;

    @JsonProperty("minValueCount")
    private Integer minValueCount;

    @JsonProperty("maxValueCount")
    private Integer maxValueCount;

    
    
    // Uses the one-argument coerce, as isAllAllowed does, whereas isUserValuesAllowed and
    // isSelectionOrdered pass true as the second argument.
    @Override
    @JsonIgnore
    public boolean isMissingAllowed() { return coerce(missingAllowed); }
    
    @Override
    @JsonProperty("missingAllowed")
    public Boolean isMissingAllowedAsBoolean() { return missingAllowed; }

    @Override
    @JsonProperty("missingAllowed")
    public void setMissingAllowed(Boolean missingAllowed) { this.missingAllowed = missingAllowed; }

    
    
    @Override
    @JsonIgnore
    public boolean isAllAllowed() { return coerce(allAllowed); }
    
    @Override
    @JsonProperty("allAllowed")
    public Boolean isAllAllowedAsBoolean() { return allAllowed; }

    @Override
    @JsonProperty("allAllowed")
    public void setAllAllowed(Boolean allAllowed) { this.allAllowed = allAllowed; }
    
    
    
    @Override
    @JsonIgnore
    public boolean isUserValuesAllowed() { return coerce(userValuesAllowed, true); }

    @Override
    @JsonProperty("userValuesAllowed")
    public Boolean isUserValuesAllowedAsBoolean() { return userValuesAllowed; }

    @Override
    @JsonProperty("userValuesAllowed")
    public void setUserValuesAllowed(Boolean userValuesAllowed) { this.userValuesAllowed = userValuesAllowed; }
    
    
    
    @Override
    @JsonIgnore
    public boolean isSelectionOrdered() { return coerce(selectionOrdered, true); }

    @Override
    @JsonProperty("selectionOrdered")
    public Boolean isSelectionOrderedAsBoolean() { return selectionOrdered; }

    @Override
    @JsonProperty("selectionOrdered")
    public void setSelectionOrdered(Boolean selectionOrdered) { this.selectionOrdered = selectionOrdered; }

    
    
    // Returns the coerced primitive. Callers that must tell an unset count from a set one should
    // use getMinValueCountAsInteger, which returns the field as stored.
    @Override
    @JsonIgnore
    public int getMinValueCount() { return coerce(minValueCount); }

    @Override
    @JsonProperty("minValueCount")
    public Integer getMinValueCountAsInteger() { return this.minValueCount; }

    @Override
    @JsonProperty("minValueCount")
    public void setMinValueCount(Integer minValueCount) { this.minValueCount = minValueCount; }

    // The int overload is hidden from JSON so that only the Integer setter is bound to
    // minValueCount, which leaves Jackson one setter per property; the int argument is autoboxed
    // into the same field.
    @Override
    @JsonIgnore
    public void setMinValueCount(int minValueCount) { this.minValueCount = minValueCount; }

    
    
    @Override
    @JsonIgnore
    public int getMaxValueCount() { return coerce(maxValueCount); }

    @Override
    @JsonProperty("maxValueCount")
    public Integer getMaxValueCountAsInteger() { return this.maxValueCount; }

    @Override
    @JsonProperty("maxValueCount")
    public void setMaxValueCount(Integer maxValueCount) { this.maxValueCount = maxValueCount; }

    @Override
    @JsonIgnore
    public void setMaxValueCount(int maxValueCount) { this.maxValueCount = maxValueCount; }


    // Only delegates to the parent init.
    @Override
    public void init() {
        super.init();
    }
}
