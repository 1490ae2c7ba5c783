/*
 * Holds the bounds and the type strings for a date prompt constraint, on top of the single-value
 * settings inherited from its parent. Unlike the numeric and string constraints, min and max are
 * exposed only through nullable Double accessors, with no coerced primitive getters, so an absent
 * bound reaches callers as null. Its "@element" name is the ElementName constant, which must match
 * the literal used in the parent's subtype list.
 */
package com.ralnoro.bireport.models.rom.prompts.constraints;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.annotation.JsonTypeName;
import com.ralnoro.bireport.models.rom.iface.prompts.constraints.RomDateConstraintInterface;

@JsonTypeInfo( use = JsonTypeInfo.Id.NAME, include = JsonTypeInfo.As.PROPERTY, property = "@element" )
@JsonTypeName(RomDateConstraint.ElementName)
public class RomDateConstraint extends RomAbstractSinglePromptConstraint 
        implements RomDateConstraintInterface {

    public static final String ElementName = "DateConstraint";

    /* *********************************************************************************************
    Assigned during the deserialization process
    * *********************************************************************************************/

    @JsonProperty
    private Double min = null;

    @JsonProperty
    private Double max = null;

    @JsonProperty
    private String dataType;
    
    /**
     * Still read and written through its accessors despite the deprecation, so documents that
     * carry it keep their value on a round trip.
     */
    @Deprecated
    @JsonProperty
    private String relativeAllowed;
    
    @Deprecated
    @JsonProperty
    private String dateType;


    
    @Override
    @JsonProperty("min")
    public Double getMinAsDouble() { return  min; }

    @Override
    @JsonProperty("min")
    public void setMin(Double min) { this.min = min; }

    @Override
    @JsonProperty("max")
    public Double getMaxAsDouble() { return  max; }

    @Override
    @JsonProperty("max")
    public void setMax(Double max) { this.max = max; }



    @Override
    @JsonProperty
    public String getDataType() { return dataType; }

    @Override
    @JsonProperty
    public void setDataType(String dataType) { this.dataType = dataType; }
    
    
    
    @Override
    @JsonProperty
    public String getRelativeAllowed() { return relativeAllowed; }

    @Override
    @JsonProperty
    public void setRelativeAllowed(String relativeAllowed) { this.relativeAllowed = relativeAllowed; }
    
    
    
    @Override
    @JsonProperty
    public String getDateType() { return dateType; }

    @Override
    @JsonProperty
    public void setDateType(String dateType) { this.dateType = dateType; }


    @Override
    public void init() {
        super.init();
    }
}
