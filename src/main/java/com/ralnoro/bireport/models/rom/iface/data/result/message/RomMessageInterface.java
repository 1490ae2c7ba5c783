/*
 * Declares one message: a key, a level, a text object and parameters, each with a plain getter and
 * setter.
 */
package com.ralnoro.bireport.models.rom.iface.data.result.message;

import com.ralnoro.bireport.models.rom.data.result.message.RomListParameter;
import com.ralnoro.bireport.models.rom.data.result.message.RomMessageParameter;
import com.ralnoro.bireport.models.rom.data.result.message.RomMessageParameters;
import com.ralnoro.bireport.models.rom.data.result.message.RomMessageText;

import java.util.List;

public interface RomMessageInterface {
	public String getMessageKey();
	public void setMessageKey(String messageKey);
	public String getMessageLevel();
	public void setMessageLevel(String messageLevel);
	public RomMessageText getMessageText();
	public void setMessageText(RomMessageText messageText);
	/**
	 * Parameters can be held as a RomMessageParameters wrapper, as a list of list parameters, or
	 * as a flat list of key and value parameters. The interface keeps all three apart and defines
	 * no order for filling or reading them.
	 */
	public RomMessageParameters getParameters();
	public void setParameters(RomMessageParameters parameters);
	public List<RomListParameter> getParameterList();
	public void setParameterList(List<RomListParameter> parameterList);
	public List<RomMessageParameter> getNewParameterList();
	public void setNewParameterList(List<RomMessageParameter> newParameterList);
}
