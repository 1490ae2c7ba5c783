/*
 * Wraps a list of RomMessage entries; a result exposes this wrapper through getMessages.
 */
package com.ralnoro.bireport.models.rom.iface.data.result.message;

import com.ralnoro.bireport.models.rom.data.result.message.RomMessage;

import java.util.List;

public interface RomMessagesInterface {
	public List<RomMessage> getMessageList();
	public void setMessageList(List<RomMessage> messageList);
}
