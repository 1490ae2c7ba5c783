/*
 * Wraps a list of key and value message parameters; a message exposes this wrapper through
 * getParameters.
 */
package com.ralnoro.bireport.models.rom.iface.data.result.message;

import com.ralnoro.bireport.models.rom.data.result.message.RomMessageParameter;

import java.util.List;

public interface RomMessageParametersInterface {
	public List<RomMessageParameter> getParameterList();
	public void setParameterList(List<RomMessageParameter> parameterList);
}
