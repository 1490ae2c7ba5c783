package com.ralnoro.bireport.models.rom.iface.data.live.source;

import com.ralnoro.bireport.models.rom.data.live.source.RomGroupingParameter;

import java.util.List;

/** 
This interface contains the attributes and association role names for the <b>GroupingParameters</b> business class.

@see com.ralnoro.bireport.models.rom.data.live.source.RomGroupingParameters
*/
public interface RomGroupingParametersInterface {

	/**
	 * The grouping parameters in list form, and the only member of this interface.
	 */
	public List<RomGroupingParameter> getGroupingParameterList();

	public void setGroupingParameterList(List<RomGroupingParameter> value);

}
