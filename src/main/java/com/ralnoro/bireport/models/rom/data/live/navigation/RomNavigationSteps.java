/*
 * Wraps an ordered list of navigation steps, and init turns a missing list into an empty one.
 */
package com.ralnoro.bireport.models.rom.data.live.navigation;

import com.ralnoro.bireport.models.json.JsonListCollapse;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.iface.data.live.navigation.RomNavigationStepsInterface;

import java.util.ArrayList;
import java.util.List;

@JsonListCollapse
public class RomNavigationSteps extends RomReportElement implements RomNavigationStepsInterface {
	public static final String ElementName = "NavigationSteps";

	/**
	 * Null until setStepList or init runs, so reading it before init can return null.
	 */
	private List<RomStep> stepList = null;

	@Override
	public List<RomStep> getStepList() {
		return this.stepList;
	}

	@Override
	public void setStepList(List<RomStep> v) {
		this.stepList = v;

	}

	@Override
	public void init() {
		super.init();
		// A list already supplied through the setter is kept as is; only null is swapped for a new
		// empty list.
		if (stepList == null) {
			stepList = new ArrayList<>();
		}
	}

}
