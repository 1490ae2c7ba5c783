/*
 * Holds one slide-layout history entry that ties a container, a section and an offset together,
 * and Jackson reads and writes it as an object whose "@element" property is "SlideLayoutState".
 * Container and section each appear twice. One copy is a name string that goes into the JSON, and
 * the other is a resolved object that Jackson skips via @JsonIgnore. The two halves of each pair
 * are plain independent fields, so setting a name leaves the matching object untouched, and the
 * object must be assigned separately through its own setter.
 */
package com.ralnoro.bireport.models.rom.history.state;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.annotation.JsonTypeName;
import com.ralnoro.bireport.models.json.TypescriptReference;
import com.ralnoro.bireport.models.rom.RomInternallyReferringInterface;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.RomSection;
import com.ralnoro.bireport.models.rom.iface.history.state.RomSlideLayoutStateInterface;
import com.ralnoro.bireport.models.rom.layout.RomContainer;
import com.ralnoro.bireport.models.rom.misc.RomLength;

/**
 * JSON element with key 'SlideLayoutState'.
 */
@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, include = JsonTypeInfo.As.PROPERTY, property = "@element")
@JsonTypeName("SlideLayoutState")
public class RomSlideLayoutState extends RomReportElement implements RomSlideLayoutStateInterface, RomLayoutStateInterface, RomInternallyReferringInterface {
    public static final String ElementName = "SlideLayoutState";

    @TypescriptReference(by = "byName", relation = "container") @JsonProperty
    private String container;

    /**
     * Never serialized; after a load it stays null until setContainerObject is called, whatever
     * the container name holds.
     */
    @TypescriptReference(by = "byObject", relation = "container") @JsonIgnore
    private RomContainer containerObject;

    @TypescriptReference(by = "byName", relation = "section", purpose = "Section") @JsonProperty("section")
    private String section;

    @TypescriptReference(by = "byObject", relation = "section", purpose = "Section") @JsonIgnore
    private RomSection sectionObject;

    /**
     * Serialized under its field name "offset"; no default is set in this class, so it stays null
     * when the JSON has no offset.
     */
    @JsonProperty
    private RomLength offset;

    @TypescriptReference(by = "byName", relation = "container") @Override @JsonProperty
    public String getContainer() {
        return container;
    }

    @TypescriptReference(by = "byName", relation = "container") @Override @JsonProperty
    public void setContainer(String container) {
        this.container = container;
    }

    @TypescriptReference(by = "byObject", relation = "container") @Override @JsonIgnore
    public RomContainer getContainerObject() {
        return containerObject;
    }

    @TypescriptReference(by = "byObject", relation = "container") @Override @JsonIgnore
    public void setContainerObject(RomContainer container) {
        this.containerObject = container;
    }

    @TypescriptReference(by = "byName", relation = "section") @Override @JsonProperty("section")
    public String getSection() {
        return section;
    }

    @TypescriptReference(by = "byName", relation = "section") @Override @JsonProperty("section")
    public void setSection(String section) {
        this.section = section;
    }

    @TypescriptReference(by = "byObject", relation = "section") @Override @JsonIgnore
    public RomSection getSectionObject() {
        return sectionObject;
    }

    @TypescriptReference(by = "byObject", relation = "section") @Override @JsonIgnore
    public void setSectionObject(RomSection section) {
        this.sectionObject = section;
    }

    @Override @JsonProperty
    public RomLength getOffset() {
        return offset;
    }

    @Override @JsonProperty
    public void setOffset(RomLength offset) {
        this.offset = offset;
    }
}
