/*
 * Models one discrete category: a match value, a category color, an icon string and an image. The
 * image is held both as a name that is serialized and as a resolved RomImage that is not, and
 * nothing here keeps the two in step. The icon field is private to Java: JSON reads and writes it
 * only through Utils conversion calls, while getIcon and setIcon give the unconverted form.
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
import com.ralnoro.bireport.models.rom.iface.conditions.range.RomCategoryInterface;
import com.ralnoro.bireport.models.rom.table.cellvisual.RomImage;

@JsonTypeInfo( use=JsonTypeInfo.Id.NAME, include=JsonTypeInfo.As.PROPERTY, property="@element")
@JsonTypeName("Category")
public class RomCategory extends RomReportElement implements RomCategoryInterface, RomInternallyReferringInterface
{

	public static final String ElementName = "Category";

/////////////////////////////////////////////////////////////////////////  
// Fields

    @JsonProperty
	private String categoryColor;
    @JsonProperty
	private String value;
	
	/**
	 * The field carries the "icon" name, but its own getter and setter are ignored by Jackson; the
	 * property goes through getIconForJson and setIconForJson.
	 */
	@JsonProperty("icon")
	private String icon;

    @TypescriptReference ( by="byName", relation="image" )
    @JsonProperty("image")
	private String image; // This value needs to be resolved.
	
	/**
	 * Resolved image for the image name; it is never serialized, so after reading JSON it stays
	 * null until set.
	 */
	@TypescriptReference ( by="byObject", relation="image" )
    @JsonIgnore
	private RomImage imageObject;

/////////////////////////////////////////////////////////////////////////  
// Methods

	@Override
	@JsonProperty
	public String getValue() {
		return this.value;
	}

	@Override
    @JsonProperty
	public void setValue(String value) {
		this.value = value;
	}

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
		// Output passes through Utils.htmlEncodeUnicodeCharacters, so the JSON value can differ
		// from what getIcon returns.
		return Utils.htmlEncodeUnicodeCharacters( icon );
	}
	
	@JsonProperty("icon")
	public void setIconForJson(String icon)
	{
		// Input passes through Utils.htmlDecodeUnicodeCharacters before it is stored, so the field
		// holds the decoded form.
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

	public RomCategory()
	{
		// No init override, so the base init alone runs for a category.
		super();
	}
  
}
