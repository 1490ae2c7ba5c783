/*
 * Wraps the parameter list of one message. RomMessage keeps the wrapper out of JSON and exposes
 * only the inner list as "parameters", creating this wrapper when that list is set. It carries the
 * project's list-collapse annotation.
 */
package com.ralnoro.bireport.models.rom.data.result.message;

import com.ralnoro.bireport.models.json.JsonListCollapse;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.iface.data.result.message.RomMessageParametersInterface;

import java.util.ArrayList;
import java.util.List;

@JsonListCollapse
public class RomMessageParameters extends RomReportElement implements RomMessageParametersInterface{
	
	public static final String ElementName = "Parameters_Message";
	
	private List<RomMessageParameter> parameterList ;

	public RomMessageParameters() {
	}

	public List<RomMessageParameter> getParameterList() {
		return parameterList;
	}

	public void setParameterList(List<RomMessageParameter> parameterList) {
		this.parameterList = parameterList;
	}

	@Override
	public void init() {
		super.init();
		// Fills in an empty list only when none was set, so init can run after a setter without
		// losing data.
		if (parameterList ==null ){
			parameterList = new ArrayList<RomMessageParameter>();
		}
	}
}
