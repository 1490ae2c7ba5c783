/*
 * Holds the ordered list of layout states of a history state, typed by the interface so that mixed
 * layout kinds can share one list.
 */
package com.ralnoro.bireport.models.rom.history.state;

import com.ralnoro.bireport.models.json.JsonListCollapse;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.iface.history.state.RomLayoutStatesInterface;

import java.util.ArrayList;
import java.util.List;

@JsonListCollapse
public class RomLayoutStates extends RomReportElement implements RomLayoutStatesInterface {
	/** XML element Name */
	public static final String ElementName = "LayoutStates";

	private List<RomLayoutStateInterface> layoutStateInterfaceList;

	@Override
	public List<RomLayoutStateInterface> getLayoutStateInterfaceList() {
		return this.layoutStateInterfaceList;
	}

	@Override
	public void setLayoutStateInterfaceList(List<RomLayoutStateInterface> LayoutStateInterfaceList) {
		this.layoutStateInterfaceList = LayoutStateInterfaceList;
	}	
	
	/**
	 * Runs the inherited initialization first, then supplies an empty ArrayList if no list was
	 * set. After this, the getter returns a list unless a later setter call passes null.
	 */
	@Override
	public void init() {
		super.init();

		if (null == this.layoutStateInterfaceList ) {
			this.layoutStateInterfaceList = new ArrayList<RomLayoutStateInterface>();
		}
	}
}
