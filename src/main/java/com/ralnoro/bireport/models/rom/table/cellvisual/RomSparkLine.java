/*
 * Models a spark line chart in a table cell, adding a fill flag and a fill type to what
 * RomAbstractCellChart provides.
 */
package com.ralnoro.bireport.models.rom.table.cellvisual;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.annotation.JsonTypeName;
import com.ralnoro.bireport.models.rom.iface.table.cellvisual.RomSparkLineInterface;

@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, include = JsonTypeInfo.As.PROPERTY, property = "@element")
@JsonTypeName(value = "SparkLine")
public class RomSparkLine extends RomAbstractCellChart implements RomSparkLineInterface {
	public static final String ElementName = "SparkLine";

    /**
     * The flag is kept as a boxed Boolean so the JSON can leave it absent or null. isFill is
     * marked JsonIgnore and gives a primitive view through the inherited coerce, while
     * isFillAsBoolean is the getter Jackson uses for "fill".
     */
    @JsonProperty("fill")
    private Boolean fill;
    
    @Override
    @JsonIgnore
	public boolean isFill() { return coerce(fill); }
    
    @Override
    @JsonProperty("fill")
	public Boolean isFillAsBoolean() { return fill; }
	
    @Override
    @JsonProperty("fill")
	public void setFill(Boolean value) { this.fill = value; }
	
    @JsonProperty private String fillType;
	
    @Override
	@JsonProperty public String getFillType() { return fillType; }
	
    @Override
	@JsonProperty public void setFillType(String value) { this.fillType = value; }
	
	@Override
	public void init() {
	    super.init();
	}
}
