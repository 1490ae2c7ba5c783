/*
 * Exposes a list of RomParameter entries, each naming a prompt, a data type and a stringified
 * value, through a getter and setter.
 */
package com.ralnoro.bireport.models.rom.iface.history.state;

import com.ralnoro.bireport.models.rom.history.state.RomParameter;

import java.util.List;

/**
 * Interface for RomParameters
 */
public interface RomParametersInterface {

	/*****************************************
	 * Begin ParameterList Declarations
	 *****************************************/
	
    List<RomParameter> getParameterList();
    
    /**
     * The element type is the concrete RomParameter.
     */
    void setParameterList(final List<RomParameter> parameterList);
	/*****************************************
	 * End ParameterList Declarations
	 *****************************************/
	
}
