/*
 * Adds a repeat string to a band. The value is left out of JSON in both directions, and init only
 * delegates to the band's own initialization.
 */
package com.ralnoro.bireport.models.rom;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.ralnoro.bireport.models.rom.iface.RomRepeatingBandInterface;

/**
 * See comments on {@link RomRepeatingBandInterface}.
 *
 */
public abstract class RomRepeatingBand extends RomBand implements RomRepeatingBandInterface {

	private @JsonIgnore String _repeat;

	@Override
	@JsonIgnore
	public String getRepeat() {
		return _repeat;
	}

	@Override
	@JsonIgnore
	public void setRepeat(String repeat) {
		_repeat = repeat;
	}

	@Override
	public void init() {
		super.init();
	}

}
