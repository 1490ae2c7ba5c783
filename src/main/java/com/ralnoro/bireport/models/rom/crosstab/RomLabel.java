/*
 * Crosstab label: a simple-text element plus a free-form position string, tagged Crosstab_Label in
 * the "@element" property for Jackson.
 */
package com.ralnoro.bireport.models.rom.crosstab;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.annotation.JsonTypeName;
import com.ralnoro.bireport.models.rom.iface.crosstab.RomLabelInterface;
import com.ralnoro.bireport.models.rom.text.RomAbstractSimpleText;

@JsonTypeInfo(use = JsonTypeInfo.Id.NAME,include = JsonTypeInfo.As.PROPERTY,property = "@element")
@JsonTypeName("Crosstab_Label")
public class RomLabel extends RomAbstractSimpleText implements RomLabelInterface {
	public static final String ElementName = "Crosstab_Label";

	
	/**
	 * Stored as given, with no check on its value. It is null until set or read from JSON.
	 */
	@JsonProperty
	private String position;


	/**
	 * Declared in interface: RomLabelInterface
	 */
	@Override
	@JsonProperty
    public String getPosition() {
        return this.position;
    }

    
	/**
	 * Declared in interface: RomLabelInterface
	 */
	@Override
	@JsonProperty
    public void setPosition(String position) {
        this.position = position;
    }


	@Override
	public void init() {
		// Only the parent's setup runs, so position gets no default here.
		super.init();
	}

	

}
