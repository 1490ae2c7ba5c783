/*
 * Models an image placed in a table cell, with its name, file, scale type, alternate text and url
 * held as plain strings. Jackson writes it under the "@element" type name "Table_Cell_Image".
 */
package com.ralnoro.bireport.models.rom.table.cellvisual;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.annotation.JsonTypeName;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.iface.RomUniquelyNamedElementInterface;
import com.ralnoro.bireport.models.rom.iface.table.cellvisual.RomImageInterface;

@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, include = JsonTypeInfo.As.PROPERTY, property = "@element")
@JsonTypeName(value = "Table_Cell_Image")
@JsonPropertyOrder({
	"name", "scaleType", "file"	
})
public class RomImage extends RomReportElement implements RomImageInterface, RomUniquelyNamedElementInterface, RomCellVisualsContentInterface {
	public static final String ElementName = "Table_Cell_Image";

    // This value is returned by getName for RomUniquelyNamedElementInterface; this class does not
    // check that it is unique.
    @JsonProperty private String name;
    
    @Override
    @JsonProperty public String getName() { return name; }
    
    @Override
    @JsonProperty public void setName(String value) { this.name = value; }
    
    @JsonProperty private String file;
    
    @Override
	@JsonProperty public String getFile() { return file; }
	
    @Override
	@JsonProperty public void setFile(String value) { this.file = value; }
	
    @JsonProperty private String scaleType;
    
    @Override
	@JsonProperty public String getScaleType() { return scaleType; }
	
    @Override
	@JsonProperty public void setScaleType(String value) { this.scaleType = value; }
    
    @JsonProperty String _alternateText;
    
    @Override
    @JsonProperty public String getAlternateText() { return _alternateText; }

    @Override
    @JsonProperty public void setAlternateText(String value) { _alternateText = value; }

    // The property name is given explicitly on the field, the getter and the setter, so all three
    // map to the same "url" key.
    @JsonProperty("url")
	private String url;

    @Override
    @JsonProperty("url")
    public String getUrl() {
    	return url;
    }

    @Override
    @JsonProperty("url")
    public void setUrl(String value) {
    	url = value;
    }
    
	// There is no setup of its own here, and every field of this class stays null unless it is set
	// or read from JSON.
	@Override
	public void init() {
	    super.init();
	}
}
