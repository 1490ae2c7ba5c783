package com.ralnoro.bireport.models.rom.data.live;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSubTypes;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.ralnoro.bireport.models.rom.data.live.definition.RomPluggableQuery;
import com.ralnoro.bireport.models.rom.data.live.query.RomProceduralQuery;

import java.util.List;

/**
 * This class represents the base query types.
 */
@JsonTypeInfo(use=JsonTypeInfo.Id.NAME, include=JsonTypeInfo.As.PROPERTY, property="@element")
@JsonSubTypes(value = {
		@JsonSubTypes.Type(value = RomMultidimensionalQuery.class, name = "MultidimensionalQuery"),
		@JsonSubTypes.Type(value = RomRelationalQuery.class, name = "RelationalQuery"),
		@JsonSubTypes.Type(value = RomPluggableQuery.class, name = "PluggableQuery"),
		@JsonSubTypes.Type(value = RomProceduralQuery.class, name = "ProceduralQuery")
})
public abstract class RomAbstractQuery extends RomBaseAbstractQuery
{

	// Ignored by Jackson; the axis list inside it is exposed as "axes" through getAxisList and
	// setAxisList.
	@JsonIgnore
	private RomAxes axes;
	// A primitive boolean, so an absent "detail" reads as false.
	@JsonProperty
	private boolean detail;
	 
    /**
     * The child RomAxes object for the RomAbstractQuery object. 
     * @return The RomAxes object
     */
    @JsonIgnore
    public RomAxes getAxes() {
        return axes;
    }
    
    /**
     * The child RomAxes object for the
     * RomAbstractQuery object.
     * @param axes the RomAxes object 
     */
    @JsonIgnore
    public void setAxes(RomAxes axes) {
       this.axes = axes;
    }   
    
    /**
     * 
     * @return The list of axes for the query.
     */
    @JsonProperty("axes")
    public List<RomAxis> getAxisList() {
        // Returns null, not an empty list, when no RomAxes exists yet.
        if (axes != null)
        	return axes.getAxisList();
        else
        	return null;
    }
    
    
    /**
     * Sets the list of axes for the query, creating the RomAxes
     * object if needed.
     * @param axisList The list of RomAxis objects
     */ 
    @JsonProperty("axes")
    public void setAxisList(List<RomAxis> axisList) {
        // Creates the wrapper on first use so deserializing "axes" works even when nothing set it
        // beforehand.
        if (axes == null)
        	axes = new RomAxes();
        axes.setAxisList(axisList);
    }

	/**
	 * The detail flag of the query.
	 * @return the detail
	 */
	@JsonProperty
	public boolean isDetail() {
		return detail;
	}

	/**
	 * The detail flag of the query.
	 * @param detail the detail to set
	 */
	@JsonProperty
	public void setDetail(boolean detail) {
		this.detail = detail;
	}
    
    @Override
    public void init(){
    	super.init();
    }
}
