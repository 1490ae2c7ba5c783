/*
 * Models a data item whose values come from code. It extends RomDataItem and refers to a CodeBlock
 * and to a GeneratedColumn. Each reference is held in two forms: a name, which is what JSON reads
 * and writes, and a resolved object, which JSON ignores. Every accessor only reads or stores its
 * own field, so nothing here keeps a name and its object in step. Whoever resolves references must
 * set both forms. The TypescriptReference annotations pair each name field with its object field
 * under a shared relation key.
 */
package com.ralnoro.bireport.models.rom.data.live.code;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.annotation.JsonTypeName;
import com.ralnoro.bireport.models.json.TypescriptReference;
import com.ralnoro.bireport.models.rom.RomInternallyReferringInterface;
import com.ralnoro.bireport.models.rom.data.live.RomDataItem;
import com.ralnoro.bireport.models.rom.iface.RomUniquelyNamedElementInterface;
import com.ralnoro.bireport.models.rom.iface.data.live.code.RomCodeDataItemInterface;

/**
 * <p>
 * <b>ROM Model Class:</b> The model class for the CodeDataItem report element.
 * </p>
 */
@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, include = JsonTypeInfo.As.PROPERTY, property = "@element")
@JsonTypeName(RomCodeDataItem.ElementName)
public class RomCodeDataItem extends RomDataItem implements RomCodeDataItemInterface, RomUniquelyNamedElementInterface, RomInternallyReferringInterface {
    /**
     * {@code CodeDataItem}
     */
    public static final String ElementName = "CodeDataItem";

    /**
     * Name of the referenced CodeBlock. This is the only form of that reference that is
     * serialized.
     */
    @TypescriptReference(by = "byName", relation = "codeBlock")
    @JsonProperty("codeBlock")
    private String codeBlock;

    /**
     * Resolved CodeBlock for the same relation. Because it is not serialized, it stays null after
     * reading JSON until setCodeBlockObject is called.
     */
    @TypescriptReference(by = "byObject", relation = "codeBlock")
    @JsonIgnore
    private RomCodeBlock codeBlockObject;

    /**
     * Name of the referenced GeneratedColumn. This is the serialized form of that relation.
     */
    @TypescriptReference(by = "byName", relation = "generatedColumn")
    @JsonProperty("generatedColumn")
    private String generatedColumn;

    /**
     * Resolved GeneratedColumn. Like codeBlockObject, it is never filled from JSON.
     */
    @TypescriptReference(by = "byObject", relation = "generatedColumn")
    @JsonIgnore
    private RomGeneratedColumn generatedColumnObject;

    @TypescriptReference(by = "byName", relation = "codeBlock")
    @JsonProperty("codeBlock")
    @Override
    public String getCodeBlock() {
        return this.codeBlock;
    }

    @TypescriptReference(by = "byName", relation = "codeBlock")
    @JsonProperty("codeBlock")
    @Override
    public void setCodeBlock(String codeBlock) {
        // Changing the name leaves codeBlockObject as it was, so the two can point at different
        // blocks until the object is set again.
        this.codeBlock = codeBlock;
    }

    @TypescriptReference(by = "byObject", relation = "codeBlock")
    @JsonIgnore
    @Override
    public RomCodeBlock getCodeBlockObject() {
        return this.codeBlockObject;
    }

    @TypescriptReference(by = "byObject", relation = "codeBlock")
    @JsonIgnore
    @Override
    public void setCodeBlockObject(RomCodeBlock codeBlockObject) {
        // Setting the object does not update the codeBlock name, so what is written to JSON still
        // reflects the old name.
        this.codeBlockObject = codeBlockObject;
    }

    @TypescriptReference(by = "byName", relation = "generatedColumn")
    @JsonProperty("generatedColumn")
    @Override
    public String getGeneratedColumn() {
        return this.generatedColumn;
    }

    @TypescriptReference(by = "byName", relation = "generatedColumn")
    @JsonProperty("generatedColumn")
    @Override
    public void setGeneratedColumn(String generatedColumn) {
        // Does not touch generatedColumnObject; the name and the object can diverge.
        this.generatedColumn = generatedColumn;
    }

    @TypescriptReference(by = "byObject", relation = "generatedColumn")
    @JsonIgnore
    @Override
    public RomGeneratedColumn getGeneratedColumnObject() {
        return this.generatedColumnObject;
    }

    @TypescriptReference(by = "byObject", relation = "generatedColumn")
    @JsonIgnore
    @Override
    public void setGeneratedColumnObject(RomGeneratedColumn generatedColumnObject) {
        // Does not update the generatedColumn name, which remains the only form written out.
        this.generatedColumnObject = generatedColumnObject;
    }

    @Override
    public void init() {
        // Adds nothing to the superclass's initialization; neither reference is resolved here.
        super.init();
    }
}
