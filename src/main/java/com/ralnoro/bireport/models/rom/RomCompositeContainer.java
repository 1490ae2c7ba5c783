/*
 * Visual container bean that refers to a composite visual, held as a name that Jackson reads and
 * writes under "composite" and as a RomCompositeVisual object left out of JSON. The two fields are
 * set separately and the setters never update each other, so after reading JSON the object is null
 * until something sets it.
 */
package com.ralnoro.bireport.models.rom;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.annotation.JsonTypeName;
import com.ralnoro.bireport.models.json.TypescriptReference;
import com.ralnoro.bireport.models.rom.composite.RomCompositeVisual;
import com.ralnoro.bireport.models.rom.iface.RomCompositeContainerInterface;

/**
 * Class-level type name "CompositeContainer" matches both ElementName and the entry in
 * RomActionSourceInterface's subtype list.
 */
@JsonTypeInfo(use=JsonTypeInfo.Id.NAME, include=JsonTypeInfo.As.PROPERTY, property="@element")
@JsonTypeName("CompositeContainer")
public class RomCompositeContainer extends RomVisualContainer implements RomCompositeContainerInterface, RomInternallyReferringInterface {
    public static final String ElementName = "CompositeContainer";
    
    @Override
    @TypescriptReference(by="byName", relation="composite")
    @JsonProperty("composite")
    public String getComposite(){ 
        return composite;
    }

    @Override
    @TypescriptReference(by="byName", relation="composite")
    @JsonProperty("composite")
    public void setComposite(String composite) {
        this.composite = composite;
    }
    
    /**
     * Object side of the composite reference; being JsonIgnore'd, it is never filled from JSON.
     */
    @Override
    @TypescriptReference(by="byObject", relation="composite")
    @JsonIgnore
    public RomCompositeVisual getCompositeObject() {
        return compositeObject;
    }

    @Override
    @TypescriptReference(by="byObject", relation="composite")
    @JsonIgnore
    public void setCompositeObject(RomCompositeVisual compositeObject) {
        this.compositeObject = compositeObject;
    }

    @TypescriptReference(by="byName", relation="composite")
    @JsonProperty("composite")
    private String composite;

    @TypescriptReference(by="byObject", relation="composite")
    @JsonIgnore
    private RomCompositeVisual compositeObject;

    /**
     * Adds nothing beyond the inherited initialization; both reference fields may stay null.
     */
    @Override
    public void init() {
        super.init();
    }
}
