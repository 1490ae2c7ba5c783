/*
 * Holds a map of named RomStyle entries that drive general report formatting. Both getStyles and
 * init replace a null map with an empty HashMap, so getStyles never returns null, even right after
 * setStyles(null).
 */
package com.ralnoro.bireport.models.rom;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.ralnoro.bireport.models.json.TypescriptCustom;
import com.ralnoro.bireport.models.rom.iface.RomSchemeInterface;

import java.util.HashMap;
import java.util.Map;

/**
 * Models the manner in which a report is displayed for general report formatting.
 */
@TypescriptCustom(noGetter = "styles", noSetter = "styles", noDeepCopy = "styles")
public abstract class RomScheme extends RomReportElement implements RomSchemeInterface {

	private @JsonProperty("styles") Map<String, RomStyle> _styles;

	@Override
	@JsonProperty("styles")
	public Map<String, RomStyle> getStyles() {
		// This lazy creation lets callers put styles into the returned map before init has run;
		// the map returned is the live field, so changes to it change this scheme.
		if (_styles == null) {
			_styles = new HashMap<String, RomStyle>();
		}
		return _styles;
	}

	@Override
	@JsonProperty("styles")
	public void setStyles(Map<String, RomStyle> styles) {
		_styles = styles;
	}

	@Override
	public void init() {
		super.init();
		if (_styles == null) {
			_styles = new HashMap<>();
		}
	}
}
