/*
 * Records a stack-layout history entry linking a container to a visual, tagged in JSON with
 * "@element": "StackLayoutState". Each link is held twice: as a name string that Jackson writes
 * and reads, and as a resolved object (RomContainer or RomContainedElement) that Jackson ignores.
 * The name setters and object setters are independent, so a deserialized instance has names but
 * null objects until they are assigned through the object setters.
 */
package com.ralnoro.bireport.models.rom.history.state;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.annotation.JsonTypeName;
import com.ralnoro.bireport.models.json.TypescriptReference;
import com.ralnoro.bireport.models.rom.RomInternallyReferringInterface;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.iface.history.state.RomStackLayoutStateInterface;
import com.ralnoro.bireport.models.rom.layout.RomContainedElement;
import com.ralnoro.bireport.models.rom.layout.RomContainer;

/**
 * JSON element with key 'StackLayoutState'.
 */
@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, include = JsonTypeInfo.As.PROPERTY, property = "@element")
@JsonTypeName("StackLayoutState")
public class RomStackLayoutState extends RomReportElement implements RomStackLayoutStateInterface, RomLayoutStateInterface, RomInternallyReferringInterface {
    public static final String ElementName = "StackLayoutState";

    @TypescriptReference(by = "byName", relation = "container") @JsonProperty
    private String container;

    @TypescriptReference(by = "byObject", relation = "container") @JsonIgnore
    private RomContainer containerObject;

    /**
     * Name of the linked visual as written in JSON; it pairs with visualObject under the "visual"
     * relation tag.
     */
    @TypescriptReference(by = "byName", relation = "visual") @JsonProperty
    private String visual;

    /**
     * Typed as RomContainedElement rather than a specific visual class, so any contained element
     * can be stored here.
     */
    @TypescriptReference(by = "byObject", relation = "visual") @JsonIgnore
    private RomContainedElement visualObject;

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
        // Stores the resolved container without checking it against the container name.
        this.containerObject = container;
    }

    @TypescriptReference(by = "byName", relation = "visual") @Override @JsonProperty
    public String getVisual() {
        return visual;
    }

    @TypescriptReference(by = "byName", relation = "visual") @Override @JsonProperty
    public void setVisual(String visual) {
        this.visual = visual;
    }

    @TypescriptReference(by = "byObject", relation = "visual") @Override @JsonIgnore
    public RomContainedElement getVisualObject() {
        return visualObject;
    }

    @TypescriptReference(by = "byObject", relation = "visual") @Override @JsonIgnore
    public void setVisualObject(RomContainedElement visual) {
        this.visualObject = visual;
    }
}
