/*
 * Represents a title element as simple text with its own paragraph list and an optional auto flag,
 * serialized with "@element" "Title" and "auto" placed first. init adds nothing beyond the
 * superclass.
 */
package com.ralnoro.bireport.models.rom.text;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.annotation.JsonTypeName;
import com.ralnoro.bireport.models.rom.iface.text.RomTitleInterface;

import java.util.List;

@JsonTypeInfo(    use = JsonTypeInfo.Id.NAME,   include = JsonTypeInfo.As.PROPERTY,  property = "@element") 
@JsonTypeName(RomTitle.ElementName)				
@JsonPropertyOrder("auto")
public class RomTitle extends RomAbstractSimpleText implements RomTitleInterface {
	public static final String ElementName    = "Title";
	
	/**
	 * The field is boxed, so an unset flag stays null instead of false. isAutoAsBoolean passes
	 * that null through to JSON, while isAuto reduces it to a primitive through coerce.
	 */
	@JsonProperty("auto") private Boolean auto;    
	@JsonIgnore  @Override public boolean isAuto() { return coerce(auto); }

	@JsonProperty("auto")        public Boolean isAutoAsBoolean() { return auto; }
	@Override    @JsonProperty("auto")        public void setAuto(final Boolean auto) { this.auto = auto; }
	
	
	/**
	 * Unlike RomText, init does not fill this list, so it stays null unless it is set.
	 */
	@JsonProperty("paragraphList") private List<RomParagraph> paragraphList;
	@Override @JsonProperty("paragraphList") public List<RomParagraph>         getParagraphList() { return paragraphList; }
	@Override @JsonProperty("paragraphList") public void                       setParagraphList(final List<RomParagraph> paragraphList) { this.paragraphList = paragraphList; }
	
	@Override public void   init() {
		super.init();
	}
}
