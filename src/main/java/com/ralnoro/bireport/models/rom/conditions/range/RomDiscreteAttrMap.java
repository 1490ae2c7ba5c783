/*
 * Holds a list of discrete categories plus one separate "other" entry. Both are serialized
 * directly, with the categories written first. init makes sure the category list exists, while
 * other may stay null.
 */
package com.ralnoro.bireport.models.rom.conditions.range;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.annotation.JsonTypeName;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.iface.conditions.range.RomDiscreteAttrMapInterface;

import java.util.ArrayList;
import java.util.List;

/**
 * Jackson writes "categoryList" before "other", whatever the field declaration order.
 */
@JsonTypeInfo( use=JsonTypeInfo.Id.NAME, include=JsonTypeInfo.As.PROPERTY, property="@element")
@JsonTypeName("DiscreteAttrMap")
@JsonPropertyOrder({ "categoryList", "other" })
public class RomDiscreteAttrMap extends RomReportElement implements RomDiscreteAttrMapInterface
{

	public static final String ElementName = "DiscreteAttrMap";

/////////////////////////////////////////////////////////////////////////  
// Fields

    @JsonProperty
	private RomOther other;
    @JsonProperty
	private List<RomCategory> categoryList;

/////////////////////////////////////////////////////////////////////////  
// Methods

	@JsonProperty
	@Override
	public RomOther getOther() {
		// May be null; init does not create a default RomOther.
		return this.other;
	}

    @JsonProperty
	@Override
	public void setOther(RomOther value) {
		this.other = value;
	}

	@JsonProperty
	@Override
	public List<RomCategory> getCategoryList() {
		return this.categoryList;
	}

    @JsonProperty
	@Override
	public void setCategoryList(List<RomCategory> value) {
		this.categoryList = value;
	}

////////////////////////////////////////////////////////////////////////  
// Constructor  

	public RomDiscreteAttrMap()
	{
		super();
	}

    @Override
    public void init()
    {
		super.init();
		// Creates an empty category list only when none is present, so a list set earlier is kept.
		if ( this.categoryList == null )
		{
			this.categoryList = new ArrayList<RomCategory>();
		}
    }
  
}
