/*
 * Bundles a crosstab summary: a free-form position plus one total and one subtotal element, tagged
 * Crosstab_Summary in "@element". The nested objects carry their own type tags. Nothing here links
 * total to subtotal or checks position, and init only runs the parent's setup, so all three fields
 * stay null until set or read.
 */
package com.ralnoro.bireport.models.rom.crosstab;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.annotation.JsonTypeName;
import com.ralnoro.bireport.models.rom.RomViewElement;
import com.ralnoro.bireport.models.rom.iface.crosstab.RomSummaryInterface;

@JsonTypeInfo(use = JsonTypeInfo.Id.NAME,include = JsonTypeInfo.As.PROPERTY,property = "@element")
@JsonTypeName("Crosstab_Summary")
public class RomSummary extends RomViewElement implements RomSummaryInterface {
	public static final String ElementName = "Crosstab_Summary";
	
	@JsonProperty
	private String position;

	/**
	 * Written as a nested object tagged Crosstab_Total. It is null if absent.
	 */
	@JsonProperty
	private RomTotal total;
	
	/**
	 * Written as a nested object tagged Subtotal. It is null if absent.
	 */
	@JsonProperty
	private RomSubtotal subtotal;

	@Override
	public void init() {
		super.init();
	}

	

	/**
	 * Declared in interface: RomSummaryInterface
	 */
	@Override
	@JsonProperty
    public String getPosition() {
        return this.position;
    }

    
	/**
	 * Declared in interface: RomSummaryInterface
	 */
	@Override
	@JsonProperty
    public void setPosition(String position) {
        this.position = position;
    }


	/**
	 * Declared in interface: RomSummaryInterface
	 */
	@Override
	@JsonProperty
    public RomTotal getTotal() {
        return this.total;
    }


	/**
	 * Declared in interface: RomSummaryInterface
	 */
	@Override
	@JsonProperty
    public void setTotal(RomTotal total) {
        this.total = total;
    }


	/**
	 * Declared in interface: RomSummaryInterface
	 */
	@Override
	@JsonProperty
    public RomSubtotal getSubtotal() {
        return this.subtotal;
    }


	/**
	 * Declared in interface: RomSummaryInterface
	 */
	@Override
	@JsonProperty
    public void setSubtotal(RomSubtotal subtotal) {
        this.subtotal = subtotal;
    }
	
	
	
	

}
