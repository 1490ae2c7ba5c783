/*
 * Holds the list of RomParameter entries of a history state, under the element name
 * Parameters_State.
 */
package com.ralnoro.bireport.models.rom.history.state;

import com.ralnoro.bireport.models.json.JsonListCollapse;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.iface.history.state.RomParametersInterface;

import java.util.ArrayList;
import java.util.List;

@JsonListCollapse
public class RomParameters extends RomReportElement implements RomParametersInterface {
	/** XML element Name */
	public static final String ElementName = "Parameters_State";

	private List<RomParameter> parameterList;

	@Override
	public List<RomParameter> getParameterList() {
		return this.parameterList;
	}

	@Override
	public void setParameterList(List<RomParameter> parameterList) {
		this.parameterList = parameterList;
	}
	
	/**
	 * Calls the inherited init, then replaces a missing list with an empty ArrayList. Code that
	 * runs after init can then add to the list without a null check, unless the list is later set
	 * to null.
	 */
	@Override
	public void init() {
		super.init();

		if (this.parameterList == null) {
			this.parameterList = new ArrayList<RomParameter>(); 
		}
		
	}
}
