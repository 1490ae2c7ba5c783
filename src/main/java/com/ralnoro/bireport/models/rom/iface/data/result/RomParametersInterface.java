package com.ralnoro.bireport.models.rom.iface.data.result;

import com.ralnoro.bireport.models.rom.data.result.RomParameter;

import java.util.List;

/**
 * Interface with all the methods for the RomParameters object
 *
 */
public interface RomParametersInterface {
	/**
	 * The list of RomParameter entries held by the RomParameters object; the interface sets no
	 * rule on null or an empty list.
	 */
	public List<RomParameter> getParameterList();
	public void setParameterList(List<RomParameter> parameterList);
}
