/*
 * Declares the accessors for one attribute range: string minimum and maximum bounds, an exclusion
 * flag for each bound, and a label, color, classification code and name attached to the range.
 */
package com.ralnoro.bireport.models.rom.iface.conditions.range;

public interface RomAttrRangeInterface
{
    public String getMinValue();

    public void setMinValue(String minValue);

    public String getMaxValue();

    public void setMaxValue(String maxValue);
    
    /**
     * Each exclusion flag has a primitive getter and a boxed getter; only the boxed one can report
     * null, and the setter takes a Boolean.
     */
    public boolean isMaxExclude();

    public Boolean isMaxExcludeAsBoolean();

    public void setMaxExclude(Boolean maxExclude);
    
    public boolean isMinExclude();

    public Boolean isMinExcludeAsBoolean();

    public void setMinExclude(Boolean minExclude);

    public String getLabel();

    public void setLabel(String label);

    public String getColor();

    public void setColor(String color);

    public String getClassificationCode();

    public void setClassificationCode(String classificationCode);

    public String getName();

    public void setName(String name);
}
