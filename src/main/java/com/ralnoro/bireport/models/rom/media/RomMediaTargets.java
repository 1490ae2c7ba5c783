/*
 * Holds the report's list of MediaTarget elements under JsonListCollapse. Unlike RomMediaSchemes,
 * its list carries no Jackson annotations, and it has no type tag.
 */
package com.ralnoro.bireport.models.rom.media;

import com.ralnoro.bireport.models.json.JsonListCollapse;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.iface.media.RomMediaTargetsInterface;

import java.util.ArrayList;
import java.util.List;

@JsonListCollapse
public class RomMediaTargets extends RomReportElement implements RomMediaTargetsInterface {
	public static final String ElementName = "MediaTargets";
	private List<RomMediaTarget> mediaTargetList;

	@Override
	public List<RomMediaTarget> getMediaTargetList() { return mediaTargetList; }

	@Override
	public void setMediaTargetList(List<RomMediaTarget> mediaTargetList) {
		this.mediaTargetList = mediaTargetList;
	}
	
	@Override
	public void init() {
		super.init();
		// Turns a missing list into an empty one, so code that walks the targets after init need
		// not test for null unless setMediaTargetList(null) is called later.
		if (mediaTargetList == null) { mediaTargetList = new ArrayList<RomMediaTarget>(); }
	}

}
