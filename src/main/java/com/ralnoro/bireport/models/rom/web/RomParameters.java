/*
 * Wraps the list of web parameters and is marked with JsonListCollapse. init creates an empty list
 * only when none was set, which is why RomWebContent calls init before clearing and refilling the
 * list.
 */
package com.ralnoro.bireport.models.rom.web;

import com.ralnoro.bireport.models.json.JsonListCollapse;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.iface.web.RomParametersInterface;

import java.util.ArrayList;
import java.util.List;

@JsonListCollapse
public class RomParameters extends RomReportElement implements RomParametersInterface {
	public static final String ElementName    = "Parameters_Web";

	private List<RomParameter> parameterList;

	@Override public List<RomParameter> getParameterList() {
		return parameterList;
	}
	
	@Override public void setParameterList(List<RomParameter> parameterList) {
		this.parameterList = parameterList;
	}

	@Override public void init() {
		super.init();
		if(parameterList == null) { parameterList = new ArrayList<RomParameter>(); }
	}
}
