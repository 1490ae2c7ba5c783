/*
 * Groups a crosstab's measures into one list, tagged Measures in the "@element" property and
 * usable as an axis dimension. No member carries @JsonProperty, so Jackson maps the list through
 * the public getter and setter under "measureList".
 */
package com.ralnoro.bireport.models.rom.crosstab;

import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.annotation.JsonTypeName;
import com.ralnoro.bireport.models.json.JsonNoListCollapse;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.iface.crosstab.RomAxisDimensionInterface;
import com.ralnoro.bireport.models.rom.iface.crosstab.RomMeasuresInterface;

import java.util.ArrayList;
import java.util.List;

@JsonTypeInfo(use = JsonTypeInfo.Id.NAME,include = JsonTypeInfo.As.PROPERTY,property = "@element")
@JsonTypeName(value = "Measures")
@JsonNoListCollapse
public class RomMeasures extends RomReportElement implements RomMeasuresInterface,RomAxisDimensionInterface {
	public static final String ElementName = "Measures";

	
	private List<RomMeasure> measureList;


	/**
	 * Declared in interface: RomMeasuresInterface
	 */
	 @Override 
    public List<RomMeasure> getMeasureList() {
        return this.measureList;
    }

    
	/**
	 * Declared in interface: RomMeasuresInterface
	 */
	 @Override 
    public void setMeasureList(List<RomMeasure> measureList) {
        this.measureList = measureList;
    }


	@Override
	public void init() {
		super.init();
		
		// Only replaces a missing list, so measures set before init or read from JSON survive.
		// Before init, or after setMeasureList(null), the getter returns null.
		if(this.measureList == null) {
			this.measureList = new ArrayList<RomMeasure>();
		}
	}
	

	

}
