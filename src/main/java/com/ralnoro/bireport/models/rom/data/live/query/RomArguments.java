/*
 * Holds the top-level list of query arguments. Its entries can be plain arguments, list arguments
 * or argument groups, and init guarantees a non-null list.
 */
package com.ralnoro.bireport.models.rom.data.live.query;

import com.ralnoro.bireport.models.json.JsonListCollapse;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.iface.data.live.query.RomArgumentsChildInterface;
import com.ralnoro.bireport.models.rom.iface.data.live.query.RomArgumentsInterface;

import java.util.ArrayList;
import java.util.List;

@JsonListCollapse
public class RomArguments extends RomReportElement implements RomArgumentsInterface {
	public final static String ElementName = "Arguments";

	/**
	 * Stays null until setArgInterfaceList or init is called.
	 */
	private List<RomArgumentsChildInterface> argInterfaceList;

	@Override
	public List<RomArgumentsChildInterface> getArgInterfaceList() {
		return this.argInterfaceList;
	}

	@Override
	public void setArgInterfaceList(List<RomArgumentsChildInterface> v) {
		this.argInterfaceList = v;

	}

	@Override
	public void init() {
		// A list that is already set, even an empty one, is left alone, so calling init twice does
		// no harm.
		if (argInterfaceList == null) {
			argInterfaceList = new ArrayList<>();
		}
	}
}
