/*
 * Abstract base for view beans bound to one data definition, held as a name serialized as "data"
 * and as a RomDataDefinition object that Jackson skips. Both forms carry relation "data" and
 * purpose "Data" so they read as two sides of one reference; neither setter updates the other.
 */
package com.ralnoro.bireport.models.rom;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.ralnoro.bireport.models.json.TypescriptReference;
import com.ralnoro.bireport.models.rom.data.live.RomDataDefinition;
import com.ralnoro.bireport.models.rom.iface.RomDataViewElementInterface;

public abstract class RomDataViewElement extends RomViewElement implements RomDataViewElementInterface, RomInternallyReferringInterface{


    @Override
    @TypescriptReference(by="byName", relation="data", purpose="Data")
    @JsonProperty("data")
    public String getDataName() {
        return _dataName;
    }

    @Override
    @TypescriptReference(by="byName", relation="data", purpose="Data")
    @JsonProperty("data")
    public void setDataName(String dataName) {
        _dataName = dataName;
    }

    /**
     * Null after JSON is read, since this form is ignored by Jackson; it is set only through
     * setDataDefinition.
     */
    @Override
    @TypescriptReference(by="byObject", relation="data", purpose="Data")
    @JsonIgnore
    public RomDataDefinition getDataDefinition() {
        return _dataDefinition;
    }

    @Override
    @TypescriptReference(by="byObject", relation="data", purpose="Data")
    @JsonIgnore
    public void setDataDefinition(RomDataDefinition dataDefinition) {
        _dataDefinition = dataDefinition;
    }

    /**
     * Only the inherited initialization runs; the data name and definition are not checked.
     */
    @Override
    public void init(){
        super.init();
    }

    @TypescriptReference(by="byName", relation="data", purpose="Data")
    @JsonProperty("data")
    private String _dataName;
    
    @TypescriptReference(by="byObject", relation="data", purpose="Data")
    @JsonIgnore
    private RomDataDefinition _dataDefinition;
}
