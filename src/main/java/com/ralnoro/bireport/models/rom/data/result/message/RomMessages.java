/*
 * Wraps the list of messages of a result and carries the project's list-collapse annotation. init
 * replaces a missing list with an empty one, so getMessageList returns non-null after init unless
 * setMessageList is later given null.
 */
package com.ralnoro.bireport.models.rom.data.result.message;

import com.ralnoro.bireport.models.json.JsonListCollapse;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.iface.data.result.message.RomMessagesInterface;

import java.util.ArrayList;
import java.util.List;

@JsonListCollapse
public class RomMessages extends RomReportElement implements RomMessagesInterface{

	public static final String ElementName = "Messages";
	
	private List<RomMessage> messageList;

	public RomMessages() {
		super();
	}

	public List<RomMessage> getMessageList() {
		return messageList;
	}

	public void setMessageList(List<RomMessage> messageList) {
		this.messageList = messageList;
	}

	@Override
	public void init() {
		super.init();
		if (messageList ==null ){
			messageList = new ArrayList<RomMessage>();
		}
	}
}
