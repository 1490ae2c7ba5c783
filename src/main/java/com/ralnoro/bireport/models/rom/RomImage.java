/*
 * Image bean usable both as a visual element and as table cell visual content, holding five
 * independent string properties: url, variable, scaleType, file and alternateText. Each has the
 * same explicit JSON name on field, getter and setter, and none is checked or defaulted, so any
 * mix of them, including all null, is accepted.
 */
package com.ralnoro.bireport.models.rom;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.annotation.JsonTypeName;
import com.ralnoro.bireport.models.rom.iface.RomImageInterface;
import com.ralnoro.bireport.models.rom.table.cellvisual.RomCellVisualsContentInterface;

@JsonTypeInfo(use=JsonTypeInfo.Id.NAME, include=JsonTypeInfo.As.PROPERTY, property="@element")
@JsonTypeName("Image")
public class RomImage extends RomVisualElement implements RomImageInterface,RomCellVisualsContentInterface  
{
    @Override
    @JsonProperty("url")
    public String getUrl() {
        return url;
    }

    @Override
    @JsonProperty("url")
    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * The explicit name on both setter and getter keeps Jackson binding them, and the _variable
     * field, to one "variable" property.
     */
    @Override
    @JsonProperty("variable")
    public void setVariable(String variable) {
        _variable = variable;
    }

    @Override
    @JsonProperty("variable")
    public String getVariable() {
        return _variable;
    }

    @Override
    @JsonProperty("scaleType")
    public void setScaleType(String scaleType) {
        _scaleType = scaleType;
    }

    @Override
    @JsonProperty("scaleType")
    public String getScaleType() {
        return _scaleType;
    }

    @Override
    @JsonProperty("file")
    public void setFile(String file) {
        _file = file;
    }

    @Override
    @JsonProperty("file")
    public String getFile() {
        return _file;
    }

    @Override
    @JsonProperty("alternateText")
    public void setAlternateText(String alternateText) {
        _alternateText = alternateText;
    }

    @Override
    @JsonProperty("alternateText")
    public String getAlternateText() {
        return _alternateText;
    }

    /**
     * Only url lacks the underscore prefix; the JsonProperty values give all five fields
     * un-prefixed JSON names.
     */
    @JsonProperty("url")
    private String url;

    @JsonProperty("variable")
    private String _variable;

    @JsonProperty("scaleType")
    private String _scaleType;

    @JsonProperty("file")
    private String _file;

    @JsonProperty("alternateText")
    private String _alternateText;
    
    /**
     * Matches the JSON type name "Image" used on this class and in RomActionSourceInterface.
     */
    public static final String ElementName = "Image";

    /**
     * Sets no defaults; only the inherited initialization runs.
     */
    @Override
    public void init() {
        super.init();
    }
}
