/*
 * Describes a numeric prompt constraint: lower and upper bounds and a maximum digit count, on top
 * of the single-value settings from its parent. Each value is a nullable field that Jackson fills
 * and writes through the boxed accessors. The primitive getters and setters are hidden from JSON
 * and give code a double or int view of the fields through the inherited coerce helper. The
 * numeric range constraint declares the same three properties under the same JSON names, but it
 * does not share this class's parent.
 */
package com.ralnoro.bireport.models.rom.prompts.constraints;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.annotation.JsonTypeName;
import com.ralnoro.bireport.models.rom.iface.prompts.constraints.RomNumericConstraintInterface;

@JsonTypeInfo( use = JsonTypeInfo.Id.NAME, include = JsonTypeInfo.As.PROPERTY, property = "@element" )
@JsonTypeName(RomNumericConstraint.ElementName)
public class RomNumericConstraint extends RomAbstractSinglePromptConstraint
        implements RomNumericConstraintInterface {

    public static final String ElementName = "NumericConstraint";

    /* *********************************************************************************************
    Assigned during the deserialization process
    * *********************************************************************************************/

    @JsonProperty("doubleMin")
    private Double doubleMin;

    @JsonProperty("doubleMax")
    private Double doubleMax;

    @JsonProperty("maxDigits")
    private Integer maxDigits;



    /**
     * Passes the field to coerce. Use getDoubleMinAsDouble to see whether a bound was actually
     * given.
     */
    @Override
    @JsonIgnore
    public double getDoubleMin() { return coerce(doubleMin); }

    @Override
    @JsonProperty("doubleMin")
    public Double getDoubleMinAsDouble() { return doubleMin; }

    @Override
    @JsonProperty("doubleMin")
    public void setDoubleMin(Double doubleMin) { this.doubleMin = doubleMin; }

    /**
     * Hidden so that Jackson binds doubleMin only through the Double overload; the primitive
     * argument is boxed into the same field.
     */
    @Override
    @JsonIgnore
    public void setDoubleMin(double doubleMin) { this.doubleMin = doubleMin; }
    
    
    
    @Override
    @JsonIgnore
    public double getDoubleMax() { return coerce(doubleMax); }

    @Override
    @JsonProperty("doubleMax")
    public Double getDoubleMaxAsDouble() { return doubleMax; }

    @Override
    @JsonProperty("doubleMax")
    public void setDoubleMax(Double doubleMax) { this.doubleMax = doubleMax; }

    @Override
    @JsonIgnore
    public void setDoubleMax(double doubleMax) { this.doubleMax = doubleMax; }

    
    
    @Override
    @JsonIgnore
    public int getMaxDigits() { return coerce(maxDigits); }

    @Override
    @JsonProperty("maxDigits")
    public Integer getMaxDigitsAsInteger() { return maxDigits; }

    @Override
    @JsonProperty("maxDigits")
    public void setMaxDigits(Integer maxDigits) { this.maxDigits = maxDigits; }

    @Override
    @JsonIgnore
    public void setMaxDigits(int maxDigits) { this.maxDigits = maxDigits; }


    @Override
    public void init() {
        super.init();
    }
}
