package com.ralnoro.bireport.models.rom;

import com.fasterxml.jackson.annotation.JsonIgnoreType;
import com.ralnoro.bireport.models.json.TypescriptIgnoreType;
import com.ralnoro.bireport.models.rom.data.live.RomDataDefinition;

/**
 * Jackson ignores any property declared with this interface type, so implementors must serialize
 * their primary data through their own annotated members.
 */
@JsonIgnoreType
@TypescriptIgnoreType
public interface RomPrimaryDataConsumerInterface {
	/**
	 * Gets the name of the {@link RomDataDefinition} object that is used as the 
	 * primary data by this object.
	 * @return The name of the {@link RomDataDefinition} object that is used as the 
	 * primary data by this object.
	 */
	public String getPrimaryData();
	
	/**
	 * Sets the name of the {@link RomDataDefinition} object that is used as the 
	 * primary data by this object.
	 * @param primaryData The name of the {@link RomDataDefinition} object that is used as the 
	 * primary data by this object.
	 */
	public void setPrimaryData(String primaryData);
	
	/**
	 * Gets the {@link RomDataDefinition} object  used as the preferred data source for 
	 * this object.
	 * @return The preferred data source.
	 */
	public RomDataDefinition getPrimaryDataObject();
	/**
	 * Sets the {@link RomDataDefinition} object  used as the preferred data source for 
	 * this object.
	 * @param dataObject The {@link RomDataDefinition} object  used as the preferred data
	 *                 source for this object.
	 */
	public void setPrimaryDataObject(RomDataDefinition dataObject);
}
