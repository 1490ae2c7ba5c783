/*
 * Holder for an ordered list of RomActionParameter entries. RomNavigationAction keeps one in its
 * actionParameters field and exposes only the inner list in its JSON.
 */
package com.ralnoro.bireport.models.rom.actions;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.iface.actions.RomActionParametersInterface;

import java.util.ArrayList;
import java.util.List;

/**
 * Action Parameters
 */
public class RomActionParameters extends RomReportElement
										implements RomActionParametersInterface {

	public static final String ElementName = "Parameters";
	
	/**
	 * Null until init() runs or a list is set. The getter returns this same list object, so a
	 * caller's edits change the holder's contents.
	 */
	@JsonProperty private List<RomActionParameter> parameterList;
	
	
	/**
	 * Constructor
	 */
	public RomActionParameters() {
		super();
	}

	
	// ******************************************************************* //
	// Utility functions
	// ******************************************************************* //
	@Override
	@JsonProperty
	public List<RomActionParameter> getParameterList() {
		return this.parameterList;
	}
	
	@Override
	@JsonProperty
	public void setParameterList(List<RomActionParameter> parameterList) {
		this.parameterList = parameterList;
	}
	
	@Override
	public void init() {
		super.init();
		
		// Initiate the parameter list if needed.
		if (this.parameterList == null) {
			// Only created when absent, so a list already loaded from JSON or set by a caller is
			// kept.
			this.parameterList = new ArrayList<>();
		}
	}
	
}
