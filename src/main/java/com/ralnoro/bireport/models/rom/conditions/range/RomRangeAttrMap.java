/*
 * Holds the list of attribute ranges that RomRange exposes to JSON as its "rangeAttrMap" array.
 * The list itself is ignored by Jackson on this class, and init fills in an empty list when none
 * is set.
 */
package com.ralnoro.bireport.models.rom.conditions.range;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.annotation.JsonTypeName;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.iface.conditions.range.RomRangeAttrMapInterface;

import java.util.ArrayList;
import java.util.List;

@JsonTypeInfo( use=JsonTypeInfo.Id.NAME, include=JsonTypeInfo.As.PROPERTY, property="@element")
@JsonTypeName("RangeAttrMap")
public class RomRangeAttrMap extends RomReportElement implements RomRangeAttrMapInterface
{

	public static final String ElementName = "RangeAttrMap";

/////////////////////////////////////////////////////////////////////////  
// Fields

	// Collapsed list
	@JsonIgnore
	private List<RomAttrRange> attrRangeList;
	
/////////////////////////////////////////////////////////////////////////  
// Getters and Setters

	@Override
	@JsonIgnore
	public List<RomAttrRange> getAttrRangeList() {
		return this.attrRangeList;
	}
	@Override
	@JsonIgnore
	public void setAttrRangeList(List<RomAttrRange> value) {
		this.attrRangeList = value;
	}
	
////////////////////////////////////////////////////////////////////////  
// Constructor  

	public RomRangeAttrMap()
	{
		super();
	}

    @Override
    public void init()
    {
		super.init();
		// Guards against replacing a list that was set before init, for example through
		// RomRange.setAttrRangeList.
		if ( this.attrRangeList == null )
		{
			this.attrRangeList = new ArrayList<RomAttrRange>();
		}
    }
  
}
