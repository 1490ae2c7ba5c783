/*
 * Declares a list of RomMessageParameterValue entries, which a message holds apart from its key
 * and value parameters.
 */
package com.ralnoro.bireport.models.rom.iface.data.result.message;

import com.ralnoro.bireport.models.rom.data.result.message.RomMessageParameterValue;

import java.util.List;

public interface RomListParameterInterface {
	public List<RomMessageParameterValue> getValueList();
	public void setValueList(List<RomMessageParameterValue> valueList);
}
