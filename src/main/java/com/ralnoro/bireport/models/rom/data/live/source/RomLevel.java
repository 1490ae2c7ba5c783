/*
 * Represents one level of a hierarchy, pointing to a business item by reference. The reference is
 * stored twice: as a name string that Jackson reads and writes, and as a resolved
 * RomBusinessItemReferentInterface that JSON ignores. The two fields are independent, so changing
 * the name leaves a previously set referenceObject in place, and code that resolves names must
 * update the object itself.
 */
package com.ralnoro.bireport.models.rom.data.live.source;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.annotation.JsonTypeName;
import com.ralnoro.bireport.models.json.TypescriptReference;
import com.ralnoro.bireport.models.rom.RomInternallyReferringInterface;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.iface.data.RomBusinessItemReferentInterface;
import com.ralnoro.bireport.models.rom.iface.data.live.source.RomLevelInterface;

@JsonTypeInfo(use= JsonTypeInfo.Id.NAME, include = JsonTypeInfo.As.PROPERTY, property="@element")
@JsonTypeName(RomLevel.ElementName)

public class RomLevel extends RomReportElement implements  RomLevelInterface, RomInternallyReferringInterface {

    public static final String ElementName = "DataSource_Level";


    /**
     * The TypescriptReference annotations with relation "reference" tie this name to
     * referenceObject as the by-name and by-object forms of the same link.
     */
    @TypescriptReference(by = "byName", relation = "reference")
    @JsonProperty
    private String reference;
    @TypescriptReference(by = "byObject", relation = "reference")
    @JsonIgnore
    private RomBusinessItemReferentInterface referenceObject;


    @Override
    @TypescriptReference(by = "byName", relation = "reference")
    @JsonProperty
    public String getReference() {
        return reference;
    }


    @Override
    @JsonProperty
    @TypescriptReference(by = "byName", relation = "reference")
    public void setReference(String reference) {
        this.reference = reference;
    }


    @Override
    @TypescriptReference(by = "byObject", relation = "reference")
    @JsonIgnore
    public RomBusinessItemReferentInterface getReferenceObject() {
        return referenceObject;
    }

    @Override
    @TypescriptReference(by = "byObject", relation = "reference")
    @JsonIgnore
    public void setReferenceObject(RomBusinessItemReferentInterface referenceObject) {
        this.referenceObject = referenceObject;
    }

    /**
     * Adds nothing to the parent's initialisation; neither reference field is filled here.
     */
    @Override
    public void init() {
        super.init();
    }

}
