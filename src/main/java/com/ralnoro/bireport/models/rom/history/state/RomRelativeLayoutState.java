/*
 * Records where an element is laid out relative to a section and a container, as horizontal and
 * vertical RomLength offsets. Each of the two targets is held twice: as a name that Jackson reads
 * and writes, and as a resolved object (RomSection, RomContainer) that is excluded from JSON. The
 * setters store each field independently, so a name and its object only agree if the caller sets
 * both.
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
import com.ralnoro.bireport.models.rom.iface.history.state.RomRelativeLayoutStateInterface;
import com.ralnoro.bireport.models.rom.layout.RomContainer;
import com.ralnoro.bireport.models.rom.misc.RomLength;

@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, include = JsonTypeInfo.As.PROPERTY, property = "@element")
@JsonTypeName(value = "RelativeLayoutState")
public class RomRelativeLayoutState extends RomReportElement implements RomRelativeLayoutStateInterface, RomLayoutStateInterface, RomInternallyReferringInterface {

    public static final String ElementName                                 = "RelativeLayoutState";

    /**
     * The field, its getter and its setter are all annotated with the default name, so they merge
     * into one JSON property, horizontalOffset.
     */
    @JsonProperty
    private RomLength         horizontalOffset;

    @JsonProperty
    private RomLength         verticalOffset;

    /**
     * The section reaches JSON only through this name; sectionObject carries the resolved element
     * and is never serialized.
     */
    @TypescriptReference(by = "byName", relation = "section", purpose = "Element")
    @JsonProperty
    private String            section;

    @Override
    @TypescriptReference(by = "byName", relation = "section")
    @JsonProperty
    public String getSection() {
        return this.section;
    }

    @Override
    @TypescriptReference(by = "byName", relation = "section", accessor = "name")
    @JsonProperty
    public void setSection(String section) {
        // Replacing the name does not clear sectionObject. After a rename the two can point at
        // different sections until setSectionObject is called as well.
        this.section = section;
    }

    @TypescriptReference(by = "byObject", relation = "section", purpose = "Element")
    @JsonIgnore
    private RomSection        sectionObject;

    @Override
    @TypescriptReference(by = "byObject", relation = "section")
    @JsonIgnore
    public RomSection getSectionObject() {
        return this.sectionObject;
    }

    @Override
    @TypescriptReference(by = "byObject", relation = "section")
    @JsonIgnore
    public void setSectionObject(RomSection sectionObject) {
        this.sectionObject = sectionObject;
    }

    /**
     * Written to JSON as "container"; unlike the section name field, its reference annotation
     * gives no purpose.
     */
    @TypescriptReference(by = "byName", relation = "container")
    @JsonProperty("container")
    private String            container;

    @Override
    @TypescriptReference(by = "byName", relation = "container")
    @JsonProperty("container")
    public String getContainer() {
        return this.container;
    }

    @Override
    @TypescriptReference(by = "byName", relation = "container")
    @JsonProperty("container")
    public void setContainer(String container) {
        this.container = container;
    }

    @TypescriptReference(by = "byObject", relation = "container")
    @JsonIgnore
    private RomContainer      containerObject;

    @Override
    @TypescriptReference(by = "byObject", relation = "container")
    @JsonIgnore
    public RomContainer getContainerObject() {
        return this.containerObject;
    }

    @Override
    @TypescriptReference(by = "byObject", relation = "container")
    @JsonIgnore
    public void setContainerObject(RomContainer containerObject) {
        // Like setSectionObject, this leaves the container name as it was.
        this.containerObject = containerObject;
    }

    @Override
    @JsonProperty
    public RomLength getHorizontalOffset() {
        return this.horizontalOffset;
    }

    @Override
    @JsonProperty
    public void setHorizontalOffset(RomLength horizontalOffset) {
        this.horizontalOffset = horizontalOffset;
    }

    @Override
    @JsonProperty
    public RomLength getVerticalOffset() {
        return this.verticalOffset;
    }

    @Override
    @JsonProperty
    public void setVerticalOffset(RomLength verticalOffset) {
        this.verticalOffset = verticalOffset;
    }

}
