/*
 * Models the "other" entry of a discrete map, with a category color, an icon and an image but no
 * match value. Its icon and image handling matches RomCategory. The icon goes to JSON through
 * Utils encode and decode calls, and Java reads it unconverted. The image is kept as a serialized
 * name and as an ignored resolved RomImage that must be set separately.
 */
package com.ralnoro.bireport.models.rom.conditions.range;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.annotation.JsonTypeName;
import com.ralnoro.bireport.models.Utils;
import com.ralnoro.bireport.models.json.TypescriptReference;
import com.ralnoro.bireport.models.rom.RomInternallyReferringInterface;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.iface.conditions.range.RomOtherInterface;
import com.ralnoro.bireport.models.rom.table.cellvisual.RomImage;

@JsonTypeInfo( use=JsonTypeInfo.Id.NAME, include=JsonTypeInfo.As.PROPERTY, property="@element")
@JsonTypeName("Other")
public class RomOther extends RomReportElement implements RomInternallyReferringInterface, RomOtherInterface
{

	public static final String ElementName = "Other";

/////////////////////////////////////////////////////////////////////////  
// Fields

    @JsonProperty
	private String categoryColor;
	
	/**
	 * Jackson uses getIconForJson and setIconForJson for this property, because the plain
	 * accessors below are ignored.
	 */
	@JsonProperty("icon")
	private String icon;

    @TypescriptReference ( by="byName", relation="image" )
    @JsonProperty("image")
	private String image; // This value needs to be resolved.
	
	/**
	 * Not serialized; only the image name in the "image" property survives a JSON round trip.
	 */
	@TypescriptReference ( by="byObject", relation="image" )
	@JsonIgnore
	private RomImage imageObject;
	
/////////////////////////////////////////////////////////////////////////  
// Getters and Setters

	@Override
    @JsonProperty
	public String getCategoryColor() {
		return this.categoryColor;
	}

	@Override
    @JsonProperty
	public void setCategoryColor(String value) {
		this.categoryColor = value;
	}

	@Override
	@JsonIgnore
	public String getIcon() {
		return this.icon;
	}
	@Override
	@JsonIgnore
	public void setIcon(String value) {
		this.icon = value;
	}

	@JsonProperty("icon")
	public String getIconForJson()
	{
		// Encodes on the way out so the stored icon and the JSON "icon" value may differ.
		return Utils.htmlEncodeUnicodeCharacters( icon );
	}
	
	@JsonProperty("icon")
	public void setIconForJson(String icon)
	{
		// Decodes on the way in; the field always holds the result of the decode call.
		this.icon = Utils.htmlDecodeUnicodeCharacters( icon );
	}
	
	@Override
	@TypescriptReference ( by="byName", relation="image" )
	@JsonProperty("image")
	public String getImage() {
		return image;
	}

	@Override
	@TypescriptReference ( by="byName", relation="image" )
	@JsonProperty("image")
	public void setImage(String image) {
		this.image = image;
	}

	@Override
	@TypescriptReference ( by="byObject", relation="image" )
	@JsonIgnore
	public RomImage getImageObject() {
		return imageObject;
	}


	@Override
	@TypescriptReference ( by="byObject", relation="image" )
	@JsonIgnore
	public void setImageObject(RomImage imageObject) {
		this.imageObject = imageObject;
	}
	
////////////////////////////////////////////////////////////////////////  
// Constructor  

	public RomOther()
	{
		// The base init is inherited unchanged, since this class defines none.
		super();
	}
  
}
