/*
 * Models a range conditional that can carry numeric-style attribute ranges, a discrete category
 * map and a set of images. The range map and the images are wrapper objects hidden from Jackson.
 * Their inner lists are exposed instead as the "rangeAttrMap" and "images" arrays, and setting
 * either array creates the wrapper on demand. The discrete map is serialized as an object.
 */
package com.ralnoro.bireport.models.rom.conditions.range;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.annotation.JsonTypeName;
import com.ralnoro.bireport.models.rom.conditions.RomAbstractConditional;
import com.ralnoro.bireport.models.rom.iface.conditions.range.RomRangeInterface;
import com.ralnoro.bireport.models.rom.table.cellvisual.RomImage;
import com.ralnoro.bireport.models.rom.table.cellvisual.RomImages;

import java.util.List;

/**
 * Fixes output order to images, then rangeAttrMap, then discreteAttrMap, so images appear before
 * the elements that may refer to them.
 */
@JsonPropertyOrder({ "images", "rangeAttrMap", "discreteAttrMap" })
@JsonTypeInfo( use=JsonTypeInfo.Id.NAME, include=JsonTypeInfo.As.PROPERTY, property="@element")
@JsonTypeName("Range")
public class RomRange extends RomAbstractConditional implements RomRangeInterface
{

	public static final String ElementName = "Range";

/////////////////////////////////////////////////////////////////////////  
// Fields

	@JsonIgnore
	private RomRangeAttrMap rangeAttrMap;

    @JsonProperty
	private RomDiscreteAttrMap discreteAttrMap;

	// Jackson skips this wrapper and handles only its list, through getImageList and setImageList.
	@JsonIgnore
	private RomImages images;
	
	
/////////////////////////////////////////////////////////////////////////  
// Getters and Setters

	@Override
	@JsonIgnore
	public RomRangeAttrMap getRangeAttrMap() {
		return this.rangeAttrMap;
	}
	@Override
	@JsonIgnore
	public void setRangeAttrMap(RomRangeAttrMap value) {
		this.rangeAttrMap = value;
	}

	// The "rangeAttrMap" JSON value is the wrapper's list, or null when no wrapper exists.
	@JsonProperty("rangeAttrMap")	
	public List<RomAttrRange> getAttrRangeList() 
	{
		if (this.rangeAttrMap != null) {
			return this.rangeAttrMap.getAttrRangeList();
		} else {
			return null;
		}
	}
	
	@JsonProperty("rangeAttrMap")
	public void setAttrRangeList( List<RomAttrRange> attrRanges ) 
	{
		// Creates the wrapper on first use, so reading JSON needs no earlier setRangeAttrMap; a
		// wrapper that already exists keeps its identity.
		if (this.rangeAttrMap == null) {
			this.rangeAttrMap = new RomRangeAttrMap();
		}
		this.rangeAttrMap.setAttrRangeList(attrRanges);
	}

	@Override
	@JsonProperty
	public RomDiscreteAttrMap getDiscreteAttrMap() {
		return this.discreteAttrMap;
	}

	@Override
    @JsonProperty
	public void setDiscreteAttrMap(RomDiscreteAttrMap value) {
		this.discreteAttrMap = value;
	}

	@JsonIgnore
	@Override
	public RomImages getImages() {
		return images;
	}

	@Override
	@JsonIgnore	
	public void setImages(RomImages images) {
		this.images = images;
	}

    // Writes the inner image list, or null when images was never set.
    @JsonProperty("images")	
	public List<RomImage> getImageList() 
	{
		if (this.images != null) {
			return this.images.getImageList();
		} else {
			return null;
		}
	}
	
	@JsonProperty("images")
	public void setImageList( List<RomImage> images ) 
	{
		// Creates the RomImages wrapper lazily, then replaces its list with the given one.
		if (this.images == null) {
			this.images = new RomImages();
		}
		this.images.setImageList(images);
	}
	
	
////////////////////////////////////////////////////////////////////////  
// Constructor  

	public RomRange()
	{
		super();
	}

    @Override
    public void init()
    {
		// Only delegates; the wrappers stay null until their list setters or plain setters run.
		super.init();
    }
  
}
