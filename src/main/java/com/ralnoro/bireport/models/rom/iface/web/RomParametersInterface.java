/*
 * Declares a container holding a list of parameters, read and replaced as one list.
 */
package com.ralnoro.bireport.models.rom.iface.web;

import com.ralnoro.bireport.models.rom.web.RomParameter;

import java.util.List;

public interface RomParametersInterface {
	List<RomParameter> getParameterList();
	void setParameterList(List<RomParameter> list);
	
}
