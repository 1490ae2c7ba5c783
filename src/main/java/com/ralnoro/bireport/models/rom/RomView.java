/*
 * Models a report view as JSON under the "@element" name "View", carrying a header, an ordered
 * list of sections, fixed body width and height strings, and a representative visual. The
 * representative visual is kept in two forms: a name that is written to and read from JSON, and an
 * object reference that JSON skips. The setters store whatever they are given, and neither form of
 * the representative visual updates the other. init() runs the base setup first and then makes
 * sure the section list exists, so callers that need a list to add to should call it after
 * deserialization.
 */
package com.ralnoro.bireport.models.rom;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.fasterxml.jackson.annotation.JsonSubTypes;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.annotation.JsonTypeName;
import com.ralnoro.bireport.models.json.TypescriptReference;
import com.ralnoro.bireport.models.rom.iface.RomViewInterface;
import com.ralnoro.bireport.models.rom.layout.RomRepresentativeVisualInterface;

import java.util.ArrayList;
import java.util.List;

@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, include = JsonTypeInfo.As.PROPERTY, property = "@element")
@JsonTypeName(value = "View")
@JsonPropertyOrder({"representativeVisual", "header", "sections"})
public class RomView extends RomReportElement implements RomViewInterface, RomInternallyReferringInterface {

    // Matches the @JsonTypeName value, so code can refer to this element's name without the string
    // literal.
    public static final String ElementName = "View";

    @JsonProperty("header")
    private RomHeader _header;
    // Each list entry carries its own "@element" value: "Section" yields RomSection and
    // "HiddenSection" yields RomHiddenSection; both are stored as RomSection.
    @JsonTypeInfo(use = JsonTypeInfo.Id.NAME, include = JsonTypeInfo.As.PROPERTY, property = "@element")
    @JsonSubTypes({
            @JsonSubTypes.Type(value = RomSection.class, name = "Section"),
            @JsonSubTypes.Type(value = RomHiddenSection.class, name = "HiddenSection")
    })
    @JsonProperty("sections")
    private List<RomSection> _sections;
    // Width and height are kept as strings exactly as given; no unit or number parsing happens
    // here.
    @JsonProperty("fixedBodyWidth")
    private String fixedBodyWidth;
    @JsonProperty("fixedBodyHeight")
    private String fixedBodyHeight;
    // Only this name form reaches JSON, so after deserialization the name is set and
    // representativeVisualObject stays null until something assigns it.
    @TypescriptReference(by = "byName", relation = "representativeVisual")
    @JsonProperty("representativeVisual")
    private String representativeVisual;
    // Excluded from JSON; setting it leaves the representativeVisual name unchanged, and the
    // reverse also holds.
    @TypescriptReference(by = "byObject", relation = "representativeVisual")
    @JsonIgnore
    private RomRepresentativeVisualInterface representativeVisualObject;

    @Override
    public void init() {
        // Base initialization runs before the local default so the parent's state is ready first.
        super.init();
        // Keeps an existing list, including one filled by deserialization; only a null list is
        // replaced with an empty one.
        if ( _sections == null ) {
            _sections = new ArrayList<>();
        }
    }

    @JsonProperty
    public RomHeader getHeader(){
        return _header;
    }

    @JsonProperty
    public void setHeader(RomHeader header){
        this._header = header;
    }

    @JsonProperty
    public List<RomSection> getSections(){
        return _sections;
    }

    @JsonProperty
    public void setSections(List<RomSection> sections){
        // Stores the given list itself, null included, so a later init() is needed to get back to
        // an empty list.
        this._sections = sections;
    }

    @Override
    @JsonProperty("fixedBodyWidth")
    public String getFixedBodyWidth() {
        return fixedBodyWidth;
    }

    @Override
    @JsonProperty("fixedBodyWidth")
    public void setFixedBodyWidth(String fixedBodyWidth) {
        this.fixedBodyWidth = fixedBodyWidth;
    }

    @Override
    @JsonProperty("fixedBodyHeight")
    public String getFixedBodyHeight() {
        return fixedBodyHeight;
    }

    @Override
    @JsonProperty("fixedBodyHeight")
    public void setFixedBodyHeight(String fixedBodyHeight) {
        this.fixedBodyHeight = fixedBodyHeight;
    }

    @Override
    @TypescriptReference(by = "byName", relation = "representativeVisual")
    @JsonProperty("representativeVisual")
    public String getRepresentativeVisual() {
        return representativeVisual;
    }

    @Override
    @TypescriptReference(by = "byName", relation = "representativeVisual")
    @JsonProperty("representativeVisual")
    public void setRepresentativeVisual(String representativeVisual) {
        this.representativeVisual = representativeVisual;
    }

    @Override
    @TypescriptReference(by = "byObject", relation = "representativeVisual")
    @JsonIgnore
    public RomRepresentativeVisualInterface getRepresentativeVisualObject() {
        return representativeVisualObject;
    }

    @Override
    @TypescriptReference(by = "byObject", relation = "representativeVisual")
    @JsonIgnore
    public void setRepresentativeVisualObject(RomRepresentativeVisualInterface representativeVisualObject) {
        this.representativeVisualObject = representativeVisualObject;
    }
}
