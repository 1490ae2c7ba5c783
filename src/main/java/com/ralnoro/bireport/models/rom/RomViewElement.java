/*
 * Serves as the shared base for view-level report elements, adding styling. Only the style class
 * name is written to JSON; the style object and the style list are runtime-only. init() runs the
 * base setup and then guarantees a non-null style list.
 */
package com.ralnoro.bireport.models.rom;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.ralnoro.bireport.models.rom.iface.RomViewElementInterface;

import java.util.ArrayList;
import java.util.List;

abstract public class RomViewElement extends RomReportElement implements RomViewElementInterface {

    public void init() {
        super.init();
        // Only a null list is replaced, so styles already added survive repeated init() calls.
        if (_styleList == null) {
            _styleList = new ArrayList<>();
        }
    }

    /**
     * The only styling value that is serialized; _style and _styleList are never written to or
     * read from JSON.
     */
    @JsonProperty("styleClass")
    private String _styleClass;
    @JsonIgnore
    private RomStyle _style;
    @JsonIgnore
    private List<RomStyle> _styleList;

    @JsonProperty("styleClass")
    public String getStyleClass(){
        return _styleClass;
    }

    @JsonProperty("styleClass")
    public void setStyleClass(String styleClass){
        this._styleClass = styleClass;
    }

    @JsonIgnore
    public RomStyle getStyle(){
        return _style;
    }

    @JsonIgnore
    public void setStyle(RomStyle style){
        this._style = style;
    }


    @JsonIgnore
    @Override
    public List getStyleList() {
        return _styleList;
    }

    @JsonIgnore
    @Override
    public void setStyleList(List styleList) {
        _styleList = styleList;
    }
}
