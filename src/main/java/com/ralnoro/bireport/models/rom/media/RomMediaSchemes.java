/*
 * Holds the report's list of MediaScheme elements. The list is JsonIgnore'd on the field and on
 * both accessors, and the class carries JsonListCollapse in place of a type tag, so no JSON
 * property for it is declared here.
 */
package com.ralnoro.bireport.models.rom.media;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.ralnoro.bireport.models.json.JsonListCollapse;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.iface.media.RomMediaSchemesInterface;

import java.util.ArrayList;
import java.util.List;

@JsonListCollapse
public class RomMediaSchemes extends RomReportElement implements RomMediaSchemesInterface {
	public static final String ElementName = "MediaSchemes";
	@JsonIgnore
	List<RomMediaScheme> mediaSchemeList;
	
	@Override
	@JsonIgnore
	public List<RomMediaScheme> getMediaSchemeList() { return mediaSchemeList; }

	@Override
	@JsonIgnore
	public void setMediaSchemeList(List<RomMediaScheme> mediaSchemeList) {
		this.mediaSchemeList = mediaSchemeList;
	}
	
	@Override
	public void init() {
		super.init();
		// Only a missing list is replaced; one already set through setMediaSchemeList is kept.
		if (mediaSchemeList == null) { mediaSchemeList = new ArrayList<RomMediaScheme>(); }
	}

}
